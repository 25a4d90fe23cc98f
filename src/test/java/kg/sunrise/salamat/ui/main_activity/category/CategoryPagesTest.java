/*
 * Robolectric tests of the category path. They cover the main list leading to a category page,
 * that page's full-screen pictures, and the subcategory tab screen with its medical, parents' and
 * checklist pages. Expected slugs, titles, texts and counts are those of the content downloaded by
 * downloadAndOpenMain. The pictures helper counts how many of a page's four image views are
 * visible; the last test checks that count for each age-group slug under a 360×640 dp screen.
 */
package kg.sunrise.salamat.ui.main_activity.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ServerTestSupport;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.image.FullWindowImage;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategoryActivity;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabsActivity;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag.ParentFragment;

public class CategoryPagesTest extends ServerTestSupport {

    /**
     * Counts only views set to VISIBLE among ssi1 to ssi4. INVISIBLE and GONE both count as
     * hidden, so the result ranges from 0 to 4.
     */
    private static int pictures(SubCategoryActivity page) {
        int shown = 0;
        for (int id : new int[]{R.id.ssi1, R.id.ssi2, R.id.ssi3, R.id.ssi4}) {
            if (page.findViewById(id).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void categoryOpensItsPagePictureAndSubcategoryTabs() throws Exception {
        signInAndRegister("ru");
        MainActivity main = downloadAndOpenMain();
        // Row 1 is the second category, whose intent carries the slug "grudnoi-vozrast-3".
        clickRow(main.findViewById(R.id.recyclerViewC), 1);
        Intent toPage = nextStarted(main, SubCategoryActivity.class);
        assertEquals("grudnoi-vozrast-3", toPage.getStringExtra("slug"));

        SubCategoryActivity page = start(SubCategoryActivity.class, toPage);
        assertEquals("Грудной возраст", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("От 1 месяца до года.", ((TextView) page.findViewById(R.id.description)).getText().toString());
        RecyclerView subcategories = page.findViewById(R.id.recycler_view);
        // This category has two subcategories in the downloaded data.
        assertEquals(2, subcategories.getAdapter().getItemCount());

        // Clicking the second picture passes "item2" to FullWindowImage, whose scalable view must
        // then hold an image.
        click(page, R.id.ssi2);
        Intent toPicture = nextStarted(page, FullWindowImage.class);
        assertEquals("item2", toPicture.getStringExtra("item"));
        FullWindowImage picture = start(FullWindowImage.class, toPicture);
        assertTrue(((SubsamplingScaleImageView) picture.findViewById(R.id.full_image)).hasImage());

        clickRow(subcategories, 0);
        Intent toTabs = nextStarted(page, TabsActivity.class);
        assertEquals("do-polugoda", toTabs.getStringExtra("slug"));
        TabsActivity tabs = start(TabsActivity.class, toTabs);
        assertEquals("До полугода", ((TextView) tabs.findViewById(R.id.title)).getText().toString());
        // The tab screen has three tabs. The first page's web view holds the medical text as soon
        // as the screen opens, while the other two pages are read only after the pager is moved to
        // them and idled.
        assertEquals(3, ((TabLayout) tabs.findViewById(R.id.tabs)).getTabCount());
        WebView medical = tabs.findViewById(R.id.textmed1);
        assertTrue(shadowOf(medical).getLastLoadDataWithBaseURL().data.contains("Осмотр каждый месяц."));
        ((ViewPager) tabs.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        WebView parents = tabs.findViewById(R.id.webView);
        assertTrue(shadowOf(parents).getLastLoadDataWithBaseURL().data.contains("Вводите прикорм с 6 месяцев."));
        ((ViewPager) tabs.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();
        RecyclerView checkList = tabs.findViewById(R.id.recyclerCheck);
        assertEquals(2, checkList.getAdapter().getItemCount());
    }

    @Test
    public void parentPageMadeByNewInstanceShowsItsSlugsText() throws Exception {
        signInAndRegister("ru");
        downloadAndOpenMain();
        TabsActivity tabs = start(TabsActivity.class, new Intent().putExtra("slug", "do-polugoda"));
        // ParentFragment is made by newInstance with a null second argument and added straight to
        // the activity's content view. commitNow creates its view at once, so the web view can be
        // read without idling.
        ParentFragment parents = ParentFragment.newInstance("do-polugoda", null);
        tabs.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parents).commitNow();
        WebView page = parents.getView().findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Вводите прикорм с 6 месяцев."));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pictureCountFollowsTheSlugGroupAndThePageScrollsToTheTest() throws Exception {
        // The sign-in uses ky instead of ru, so these pages are built under the Kyrgyz setting.
        signInAndRegister("ky");
        downloadAndOpenMain();
        String[] slugs = {"novorozhdennye-2", "grudnoi-vozrast-3", "mladshii-vozrast-4", "doshkolnyi-vozrast-5",
                "mladshii-shkolnyi-vozrast-6", "podrostkovyi-vozrast-7"};
        // Expected visible pictures per slug, index for index: novorozhdennye-2 shows 1,
        // doshkolnyi-vozrast-5 shows 4, and the other four slugs show 2 each.
        int[] expected = {1, 2, 2, 4, 2, 2};
        for (int i = 0; i < slugs.length; i++) {
            SubCategoryActivity page = start(SubCategoryActivity.class,
                    new Intent().putExtra("slug", slugs[i]));
            // The slug is the assertion message, so a failure names the page whose picture count
            // differs.
            assertEquals(slugs[i], expected[i], pictures(page));
            assertWhole(page.findViewById(R.id.recycler_view));
            assertWhole(page.findViewById(R.id.button_test));
        }
    }
}
