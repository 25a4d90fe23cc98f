/*
 * Archive screen made of a TabLayout over a ViewPager. It reads slug, slugchild and slugname from
 * the launching Intent, shows slugname as the title, adds two tabs and passes the tab count and
 * both slugs to an SPA pager adapter. Selecting a tab moves the pager, and a
 * TabLayoutOnPageChangeListener moves the tab indicator when the user swipes, which keeps the two
 * in step.
 */
package kg.sunrise.salamat.ui.main_activity.child.archive;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ui.main_activity.child.archive.tab_archive.ui.main.SPA;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class ArchiveTabActivity extends AppCompatActivity {
    TextView title, current;

    String slug, slugChild, slugName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archiv_tab);

        title=findViewById(R.id.title);
        current=findViewById(R.id.current);

        // A missing extra comes back null, and a null slugchild is passed on to SPA as is.
        slug=getIntent().getStringExtra("slug");
        slugChild=getIntent().getStringExtra("slugchild");
        slugName=getIntent().getStringExtra("slugname");

        title.setText(slugName);
        // Fixed Cyrillic subtitle that is set whatever language is saved.
        current.setText("Архив");

        TabLayout tabs = findViewById(R.id.tabs);

        // The tab labels depend only on the saved language. "ky" gives a fixed Cyrillic second
        // label, any other language gives the parameters resource, and with no saved language no
        // tabs are added.
        if(slugChild==null){

            if (LanguageSettings.isLang(ArchiveTabActivity.this)) {
                if (LanguageSettings.getLang(ArchiveTabActivity.this).equals("ky")) {
                    tabs.addTab(tabs.newTab().setText(R.string.archive));
                    tabs.addTab(tabs.newTab().setText("көрсөткүчтөр бала"));
                } else {
                    tabs.addTab(tabs.newTab().setText(R.string.archive));
                    tabs.addTab(tabs.newTab().setText(R.string.parameters));
                }
            }
        }else {
            if (LanguageSettings.isLang(ArchiveTabActivity.this)) {
                if (LanguageSettings.getLang(ArchiveTabActivity.this).equals("ky")) {
                    tabs.addTab(tabs.newTab().setText(R.string.archive));
                    tabs.addTab(tabs.newTab().setText("көрсөткүчтөр бала"));
                } else {
                    tabs.addTab(tabs.newTab().setText(R.string.archive));
                    tabs.addTab(tabs.newTab().setText(R.string.parameters));
                }
            }
        }

        final ViewPager viewPager =  findViewById(R.id.view_pager);
        // The tab count is read after the tabs are added. With no saved language it is 0, and SPA
        // receives 0.
        final SPA adapter = new SPA(tabs.getTabCount(), getSupportFragmentManager(),slug,slugChild);
        viewPager.setAdapter(adapter);
        // Selects the matching tab when the user swipes the pager.
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                Bundle bundle=new Bundle();
                bundle.putString("slug", slug);
                bundle.putString("slugchild", slugChild);



                // Scrolling is smooth only when both slug and slugChild parse as true, meaning a
                // case-insensitive "true". Any other value, null included, makes the pager jump
                // instantly.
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
     * Closes the screen. It has the public void (View) shape that an XML android:onClick handler
     * needs.
     */
    public void onBack(View v){
        finish();
    }
}
