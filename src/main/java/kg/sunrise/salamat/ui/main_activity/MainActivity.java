/*
 * Hosts the app's four main screens in one container and switches between them from a bottom
 * navigation bar. The selection listener swaps in a fresh fragment on each tap. onCreate picks the
 * first fragment from the launching intent: the bell screen when the "notification" extra is "1",
 * and the category screen otherwise. Back presses send the whole task to the background instead of
 * closing the activity.
 */
package kg.sunrise.salamat.ui.main_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ui.main_activity.category.CategoryFragment;
import kg.sunrise.salamat.ui.main_activity.child.ChildFragment;
import kg.sunrise.salamat.ui.main_activity.notification.BellFragment;
import kg.sunrise.salamat.ui.main_activity.profile.ProfileFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds the "notification" extra read in onCreate; it is cleared once the bell screen has been
     * shown.
     */
    String in;


    /**
     * Each tap builds a new fragment instance and replaces whatever occupies nav_host_container.
     * Returning true lets the bar mark the item as selected, while an unknown id returns false and
     * leaves the selection as it was.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        switch (item.getItemId()) {
            case R.id.home:
                fragmentTransaction.replace(R.id.nav_host_container, new CategoryFragment()).commit();
                return true;
            case R.id.bell:
                fragmentTransaction.replace(R.id.nav_host_container,new BellFragment()).commit();
                return true;
            case R.id.baby:
                fragmentTransaction.replace(R.id.nav_host_container,new ChildFragment()).commit();
                return true;
            case R.id.profile:
                fragmentTransaction.replace(R.id.nav_host_container,new ProfileFragment()).commit();
                return true;
        }
        return false;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR, WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR);
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout picks up its
        // attributes.
        setTheme(R.style.AppTheme2);
        setContentView(R.layout.activity_category);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        Intent intent = getIntent();
        in = intent.getStringExtra("notification");
        // A missing extra and any value other than "1" both lead to the category screen.
        if (in != null){
            if (in.equals("1")) {
                fragmentTransaction.replace(R.id.nav_host_container,new BellFragment()).commit();
                in = null;
            } else {
                fragmentTransaction.replace(R.id.nav_host_container, new CategoryFragment()).commit();
            }
        } else {
            fragmentTransaction.replace(R.id.nav_host_container, new CategoryFragment()).commit();
        }

    }

    @Override
    public void onBackPressed() {
        // Moving the task back keeps this activity and its current fragment alive, so returning to
        // the app shows the same screen.
        moveTaskToBack(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
