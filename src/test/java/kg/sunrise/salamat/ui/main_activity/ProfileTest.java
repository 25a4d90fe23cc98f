/*
 * Robolectric tests of the profile tab and the screens it leads to: the saved sound and language
 * settings, the help and about pages, region change, content refresh and sign-out. Each test signs
 * in and opens the main activity on the profile tab through profileTab. It drives items with tap
 * and follows launched screens by passing the intent from nextStarted into start. Results are read
 * back from the settings helpers, the latest toast or dialog, the database held by App, and
 * Firebase's current user.
 */
package kg.sunrise.salamat.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ServerTestSupport;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.DownloadActivity;
import kg.sunrise.salamat.ui.main_activity.profile.profile_point.AboutAppActivity;
import kg.sunrise.salamat.ui.main_activity.profile.profile_point.EditRegionActivity;
import kg.sunrise.salamat.ui.main_activity.profile.profile_point.HelpActivity;
import kg.sunrise.salamat.ui.start.AuthActivity;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.SoundSetting;

public class ProfileTest extends ServerTestSupport {

    /**
     * Selects the profile item in the bottom navigation and lets pending work run. It returns the
     * same activity, so calls chain as profileTab(downloadAndOpenMain()).
     */
    private static MainActivity profileTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.profile);
        idle();
        return main;
    }

    /** A tap as the profile's touch listeners see it: down, then up. */
    private static void tap(MainActivity main, int id) {
        View view = main.findViewById(id);
        // Both events use one timestamp as down time and event time and touch the point (1, 1)
        // with no meta state. Dispatching them straight to the view reaches an OnTouchListener,
        // which performClick would not.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Fewer than half of the drawn button is its label's colour: the label stands out from what is behind it. */
    private static void assertLabelStandsOut(TextView button) {
        // Every pixel of the rendered button is compared exactly with the label colour. For
        // example, a 200×48 button has 9600 pixels, so 4800 or more matching pixels fails the
        // check.
        Bitmap drawn = drawn(button);
        int same = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                if (drawn.getPixel(x, y) == button.getCurrentTextColor()) {
                    same++;
                }
            }
        }
        // The message starts with the button's text, so a failure names which dialog button was
        // unreadable.
        assertTrue(button.getText() + " hidden", same < drawn.getWidth() * drawn.getHeight() / 2);
    }

    /**
     * Native graphics mode gives the drawn bitmap real pixel colours for assertLabelStandsOut to
     * compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void languageAndSoundAreSavedAndHelpAndAboutFollowTheLanguage() throws Exception {
        String phone = signInAndRegister("ru");
        MainActivity main = profileTab(downloadAndOpenMain());
        // The profile header must show the phone number that signInAndRegister returned.
        assertEquals(phone, ((TextView) main.findViewById(R.id.username)).getText().toString());

        ((CheckBox) main.findViewById(R.id.check)).setChecked(true);
        // Checking the box stores "on" and unchecking it stores "of", read back through
        // SoundSetting from the application context.
        assertEquals("on", SoundSetting.getSound(app));
        ((CheckBox) main.findViewById(R.id.check)).setChecked(false);
        assertEquals("of", SoundSetting.getSound(app));

        tap(main, R.id.help);
        // The help picture loads asynchronously, so the test idles until the scale view reports an
        // image rather than asserting at once.
        HelpActivity help = start(HelpActivity.class, nextStarted(main, HelpActivity.class));
        SubsamplingScaleImageView picture = help.findViewById(R.id.helpim);
        idleUntil(picture::hasImage);
        tap(main, R.id.about_app);
        AboutAppActivity about = start(AboutAppActivity.class, nextStarted(main, AboutAppActivity.class));
        // With ru selected, the about page's HTML, loaded with a base URL, ends with the text held
        // in Constants.ru.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.webAbout)).getLastLoadDataWithBaseURL().data.endsWith(Constants.ru));

        tap(main, R.id.textLanguare);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both language-dialog buttons are checked for a readable label before the negative one is
        // clicked. With ru set, clicking the negative button saves "ky".
        assertLabelStandsOut(languages.getButton(DialogInterface.BUTTON_POSITIVE));
        assertLabelStandsOut(languages.getButton(DialogInterface.BUTTON_NEGATIVE));
        languages.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("ky", LanguageSettings.getLang(app));
        // The language change launches a new MainActivity, whose profile label comes out in
        // Kyrgyz. A fresh AboutAppActivity started with an empty intent also loads Kyrgyz text, so
        // both screens read the saved language when they are created.
        MainActivity kyrgyz = profileTab(start(MainActivity.class, nextStarted(main, MainActivity.class)));
        assertEquals("Жеке бөлмө", ((TextView) kyrgyz.findViewById(R.id.profile)).getText().toString());
        about = start(AboutAppActivity.class, new Intent());
        assertTrue(shadowOf((WebView) about.findViewById(R.id.webAbout)).getLastLoadDataWithBaseURL().data.contains("Урматтуу ата-энелер"));
    }

    @Test
    public void regionChangeReachesTheServerAndReturnsToMain() throws Exception {
        signInAndRegister("ru");
        MainActivity main = profileTab(downloadAndOpenMain());
        tap(main, R.id.editRegion);
        EditRegionActivity edit = start(EditRegionActivity.class, nextStarted(main, EditRegionActivity.class));
        click(edit, R.id.regnext);
        // Pressing next before any region is chosen gives the unchanged-region toast.
        assertEquals("вы не меняли регион", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.Edregion);
        ListView regions = edit.findViewById(R.id.Lw1);
        // Clicking the region field fills list Lw1. Clicking position 1 picks the second entry,
        // and its name is written into the field.
        regions.performItemClick(regions.getChildAt(1), 1, 1);
        assertEquals("г.Ош", ((TextView) edit.findViewById(R.id.Edregion)).getText().toString());
        click(edit, R.id.regnext);
        // With a new region chosen, next leads to MainActivity with the success toast. The intent
        // that nextStarted returns is not used here.
        nextStarted(edit, MainActivity.class);
        assertEquals("вы успешно изменили регион", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshDownloadsAgainThroughTheLauncher() throws Exception {
        signInAndRegister("ru");
        MainActivity main = profileTab(downloadAndOpenMain());
        tap(main, R.id.upgrede);
        Intent refresh = nextStarted(main, DownloadActivity.class);
        // The refresh item launches DownloadActivity with "upgrade" = "up". The stored categories
        // are already empty before that download runs.
        assertEquals("up", refresh.getStringExtra("upgrade"));
        assertTrue(App.getInstance().getDatabase().categoryDao().getCategories().isEmpty());
        DownloadActivity download = start(DownloadActivity.class, refresh);
        nextStarted(download, MainActivity.class);
        // Running the download from that intent refills the database with six categories and then
        // hands over to MainActivity.
        assertEquals(6, App.getInstance().getDatabase().categoryDao().getCategories().size());
    }

    @Test
    public void signOutLeavesNoUserAndOpensAuth() throws Exception {
        signInAndRegister("ru");
        MainActivity main = profileTab(downloadAndOpenMain());
        tap(main, R.id.exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("exit", nextStarted(main, AuthActivity.class).getStringExtra("exit"));
        assertTrue(App.getInstance().getDatabase().categoryDao().getCategories().isEmpty());
    }
}
