/*
 * Shows one item's tabbed screen. It reads slug, slugchild and notification from the launching
 * intent, builds the tab strip, and hands the tab count and those three strings to
 * SectionsPagerAdapter, so the pager has one page per tab. Tabs and pager are linked both ways:
 * the pager listener moves the tab indicator on swipe, and the tab listener moves the pager on
 * tap. The heading comes from the Room row looked up by slug. Both the back icon and the system
 * back close the screen unless CheckedBCKSetting reports "start".
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.ui.main.SectionsPagerAdapter;
import kg.sunrise.salamat.utils.Settings.CheckedBCKSetting;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class TabsActivity extends AppCompatActivity {
    ConstraintLayout clt;
    String slug;
    String slugChild;
    String notification;
    TextView title, current;
    private AppDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabed);
        database = App.getInstance().getDatabase();
        clt = findViewById(R.id.clt);
        title = findViewById(R.id.title);
        current = findViewById(R.id.current);
         slug = getIntent().getStringExtra("slug");
         slugChild = getIntent().getStringExtra("slugchild");
         notification= getIntent().getStringExtra("notification");
        // A null slugchild means there is no child item, so the extra label is hidden and only
        // three tabs are built below.
        if (slugChild == null) {
            current.setVisibility(View.GONE);
        } else {
            current.setVisibility(View.VISIBLE);
        }
        TabLayout tabs = findViewById(R.id.tabs);
        // Without a child there are three tabs. With a child a fourth, parameters tab is added,
        // and when a notification extra is present the first three come in reverse order, so the
        // check list comes first. Kyrgyz uses literal titles and other languages use string
        // resources in the same order. If no language is set, no tabs are added and the pager gets
        // a count of zero.
        if (slugChild == null) {

            if (LanguageSettings.isLang(this)) {

                if (LanguageSettings.getLang(this).equals("ky")) {
                    tabs.addTab(tabs.newTab().setText("Өнүгүүдөгү нормалар"));
                    tabs.addTab(tabs.newTab().setText("Ата-энелердин милдеттери"));
                    tabs.addTab(tabs.newTab().setText("Медициналык коштоо"));


                } else {
                    tabs.addTab(tabs.newTab().setText(R.string.shw));
                    tabs.addTab(tabs.newTab().setText(R.string.pr));
                    tabs.addTab(tabs.newTab().setText(R.string.сhecklist));


                }
            }

        } else {
            if (notification != null) {
                if (LanguageSettings.isLang(this)) {

                    if (LanguageSettings.getLang(this).equals("ky")) {
                        tabs.addTab(tabs.newTab().setText("Медициналык коштоо"));
                        tabs.addTab(tabs.newTab().setText("Ата-энелердин милдеттери"));
                        tabs.addTab(tabs.newTab().setText("Өнүгүүдөгү нормалар"));
                        tabs.addTab(tabs.newTab().setText("Баланын көрсөткүчтөрү"));


                    } else {
                        tabs.addTab(tabs.newTab().setText(R.string.сhecklist));
                        tabs.addTab(tabs.newTab().setText(R.string.pr));
                        tabs.addTab(tabs.newTab().setText(R.string.shw));
                        tabs.addTab(tabs.newTab().setText(R.string.parameters));


                    }
                }
            } else {
                if (LanguageSettings.isLang(this)) {

                    if (LanguageSettings.getLang(this).equals("ky")) {
                        tabs.addTab(tabs.newTab().setText("Өнүгүүдөгү нормалар"));
                        tabs.addTab(tabs.newTab().setText("Ата-энелердин милдеттери"));
                        tabs.addTab(tabs.newTab().setText("Медициналык коштоо"));
                        tabs.addTab(tabs.newTab().setText("Баланын көрсөткүчтөрү"));


                    } else {
                        tabs.addTab(tabs.newTab().setText(R.string.shw));
                        tabs.addTab(tabs.newTab().setText(R.string.pr));
                        tabs.addTab(tabs.newTab().setText(R.string.сhecklist));
                        tabs.addTab(tabs.newTab().setText(R.string.parameters));

                    }
                }
            }

        }


        final ViewPager viewPager = findViewById(R.id.view_pager);

        // The pager is built after the tabs, so tabs.getTabCount() reflects the set just chosen.
        // That count decides how many pages the adapter offers.
        SectionsPagerAdapter pagerAdapter = new SectionsPagerAdapter(tabs.getTabCount(), getSupportFragmentManager(), slug, slugChild,notification);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

        getActivity(slug);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                    Bundle bundle = new Bundle();
                    bundle.putString("slug", slug);
                    bundle.putString("slugchild", slugChild);
                    bundle.putString("notification", notification);

                // Smooth scrolling is used only when both slug and slugchild parse as true, that
                // is, equal "true" ignoring case. Otherwise the pager jumps straight to the page.
                viewPager.setCurrentItem(tab.getPosition(), Boolean.parseBoolean(slug) && Boolean.parseBoolean(slugChild));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Click handler for the back icon. It makes the same "start" check as onBackPressed.
     */
    public void onBack(View view) {

        String back=CheckedBCKSetting.getBack(this);
        if (!back.equals("start")){
            finish();
        }
    }


    /**
     * Looks up the row for the given slug on the calling thread and sets the heading to its Kyrgyz
     * or Russian title, with the matching word for the current label. Nothing is set when no
     * language has been chosen.
     */
    public void getActivity( String itemSlug) {


        if (LanguageSettings.isLang(this)) {

            if (LanguageSettings.getLang(this).equals("ky")) {
                title.setText(database.tabmodelDao().getById(itemSlug).getTitle_kg());
                current.setText("Учурдагы");
            } else {
                title.setText(database.tabmodelDao().getById(itemSlug).getTitle_ru());
                current.setText("Текущее");
            }
        }



    }

    @Override
    public void onBackPressed() {
        // As with the back icon, the screen stays while a check-list refresh is running.
        String back=CheckedBCKSetting.getBack(this);
        if (!back.equals("start")){
            super.onBackPressed();
        }
    }
}
