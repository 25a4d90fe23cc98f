/*
 * Picks the picture to show from two static tables keyed by category slug, one per language, and
 * loads it into a zoomable view. The tables are filled once when the class loads. onCreate reads
 * the saved language, the "slug" extra and the "item" extra, then turns the item's number into an
 * index into that slug's pictures. The view stays empty when the slug is unknown, the item extra
 * is missing, or the index runs past the pictures listed for the slug.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.image;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.HashMap;
import java.util.Map;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

/**
 * Shows one picture of a category page full screen and zoomable: the "item" extra (item1 to item4)
 * names the picture view that was tapped and "slug" the category, so this is the drawable that
 * SubCategoryActivity put in that view for the saved language.
 */
public class FullWindowImage extends AppCompatActivity {

    /**
     * Russian pictures per slug, in item order: item1 is index 0, item2 is index 1, and so on.
     */
    private static final Map<String, int[]> RU = new HashMap<>();
    /**
     * The same slugs with the Kyrgyz pictures, used only when the saved language is "ky".
     */
    private static final Map<String, int[]> KG = new HashMap<>();

    static {
        RU.put("novorozhdennye-2", new int[]{R.drawable.opis_ru});
        RU.put("grudnoi-vozrast-3", new int[]{R.drawable.gr_ru1, R.drawable.gr_ru2});
        RU.put("mladshii-vozrast-4", new int[]{R.drawable.ml_ru1, R.drawable.ml_ru2});
        RU.put("doshkolnyi-vozrast-5", new int[]{R.drawable.dosh_ru1, R.drawable.dosh_ru2, R.drawable.dosh_ru3, R.drawable.dosh_ru4});
        RU.put("mladshii-shkolnyi-vozrast-6", new int[]{R.drawable.mlsh_ru1, R.drawable.mlsh_ru2});
        RU.put("podrostkovyi-vozrast-7", new int[]{R.drawable.pod_ru1, R.drawable.pod_ru2});
        KG.put("novorozhdennye-2", new int[]{R.drawable.opis_kg});
        KG.put("grudnoi-vozrast-3", new int[]{R.drawable.gr_kg1, R.drawable.gr_kg2});
        KG.put("mladshii-vozrast-4", new int[]{R.drawable.ml_kg1, R.drawable.ml_kg2});
        KG.put("doshkolnyi-vozrast-5", new int[]{R.drawable.dosh_kg1, R.drawable.dosh_kg2, R.drawable.dosh_kg3, R.drawable.dosh_kg4});
        KG.put("mladshii-shkolnyi-vozrast-6", new int[]{R.drawable.mlsh_kg1, R.drawable.mlsh_kg2});
        KG.put("podrostkovyi-vozrast-7", new int[]{R.drawable.pod_kg1, R.drawable.pod_kg2});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window and to the
        // layout inflated next.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_window_image);
        SubsamplingScaleImageView image = findViewById(R.id.full_image);
        String item = getIntent().getStringExtra("item");
        // Any language other than "ky" uses the RU table, including "" when no language was ever
        // saved. A missing or unknown slug gives null here.
        int[] pictures = (LanguageSettings.getLang(this).equals("ky") ? KG : RU).get(getIntent().getStringExtra("slug"));
        if (pictures != null && item != null) {
            // Drops the "item" prefix and makes the number zero-based: "item3" gives 3 - 1 = 2,
            // the third picture. A suffix that isn't a whole number makes parseInt throw.
            int index = Integer.parseInt(item.substring("item".length())) - 1;
            // "grudnoi-vozrast-3" has two pictures, so item3 gives index 2, fails this check and
            // shows nothing.
            if (index < pictures.length) {
                image.setImage(ImageSource.resource(pictures[index]));
            }
        }
    }
}
