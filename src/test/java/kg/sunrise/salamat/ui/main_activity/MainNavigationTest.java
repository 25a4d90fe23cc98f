/*
 * Robolectric tests of the main screen's bottom navigation. Each test signs in, opens the main
 * activity through the shared support class, and then reads which fragment sits in the navigation
 * host container. That container is read either after a tab item is selected or when the activity
 * is started with a notification extra.
 */
package kg.sunrise.salamat.ui.main_activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ServerTestSupport;
import kg.sunrise.salamat.ui.main_activity.category.CategoryFragment;
import kg.sunrise.salamat.ui.main_activity.child.ChildFragment;
import kg.sunrise.salamat.ui.main_activity.notification.BellFragment;
import kg.sunrise.salamat.ui.main_activity.profile.ProfileFragment;

public class MainNavigationTest extends ServerTestSupport {

    /**
     * Calls idle() first so that work posted by the tab change has run before the container is
     * read. The fragment returned is whichever one the host container holds at that moment.
     */
    private static Fragment shown(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }

    @Test
    public void tabItemsOpenTheirFragments() throws Exception {
        signInAndRegister("ru");
        MainActivity main = downloadAndOpenMain();
        // The home tab's CategoryFragment is shown on opening, before any item is selected. The
        // walk through bell, baby, profile and back to home checks each switch, including the
        // return to the first tab.
        assertTrue(shown(main) instanceof CategoryFragment);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.bell);
        assertTrue(shown(main) instanceof BellFragment);
        nav.setSelectedItemId(R.id.baby);
        assertTrue(shown(main) instanceof ChildFragment);
        nav.setSelectedItemId(R.id.profile);
        assertTrue(shown(main) instanceof ProfileFragment);
        nav.setSelectedItemId(R.id.home);
        assertTrue(shown(main) instanceof CategoryFragment);
    }

    @Test
    public void notificationExtraOpensTheBellTab() throws Exception {
        signInAndRegister("ru");
        downloadAndOpenMain();
        // The first open sets up the signed-in data. A second MainActivity is then started with
        // the extra "notification" set to "1" and must open on the bell tab instead of home.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("notification", "1"));
        assertTrue(shown(main) instanceof BellFragment);
    }
}
