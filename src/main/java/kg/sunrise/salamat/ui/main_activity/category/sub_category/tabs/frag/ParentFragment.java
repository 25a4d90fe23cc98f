/*
 * Shows a tab's parent-responsibilities HTML, read from the local database row for the fragment's
 * slug, in a WebView placed over a background image that Glide loads. onCreateView inflates the
 * layout, initView reads the slug argument and binds the views, and getRod then builds and loads
 * the page. initView must run before getRod, because it sets the database, slug and webView fields
 * that getRod reads. The page's image sources are rewritten against App.BASE_URL, and YouTube
 * sources are handled differently depending on whether the device is connected.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class ParentFragment extends Fragment {
    private AppDatabase database;
    /**
     * Read from the arguments in initView, so it is null until onCreateView runs.
     */
    String slug;
    WebView webView;
    ImageView fon;

    /**
     * The slug goes into the arguments, as the pager adapter sets them; slugChild is not used.
     */
    public static ParentFragment newInstance(String slug, String slugChild){
        ParentFragment rodnyeFragment = new ParentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        rodnyeFragment.setArguments(bundle);
        return rodnyeFragment;
    }

    public ParentFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_obyaz_rod, container, false);
        // initView comes first because it sets database, slug and webView, which getRod uses.
        initView(root);
        getRod(slug);

        return root;
    }

    public void initView(View root) {
        database = App.getInstance().getDatabase();
        // Arguments must be set before the view is created, as newInstance and the pager adapter
        // do; getArguments returns null otherwise.
        slug = getArguments().getString("slug");
        fon = root.findViewById(R.id.fon);
        Glide.with(this).load(R.drawable.fon).into(fon);
        webView = root.findViewById(R.id.webView);
    }

    private void getRod(String slug) {

        // Content loads only if at least one of the Russian or Kyrgyz texts is non-empty. The row
        // is fetched from the DAO again on every access.
        if(!database.tabmodelDao().getById(slug).getInline_content().getParent_responsibilities_ru().isEmpty()
                || !database.tabmodelDao().getById(slug).getInline_content().getParent_responsibilities_kg().isEmpty()){
            // Nothing is loaded unless LanguageSettings.isLang is true.
            if (LanguageSettings.isLang(getContext())) {

                String mimetype = "text/html";
                String encoding = "UTF-8";
                String fontface = "<style>img{display: inline;height: auto;max-width: 100%;}</style>";

                String kgrod = "<html><body>" + database.tabmodelDao().getById(slug).getInline_content().getParent_responsibilities_kg() +"</body></html>";
                String html_kgrod = kgrod.replaceAll("src=\"", "src=\"" + App.BASE_URL).replaceAll("src=\"" + App.BASE_URL + "https://www.youtube.com/", "src=\"https://www.youtube.com/");
                String html_kgrod2 = kgrod.replaceAll("src=\"", "src=\"" + App.BASE_URL).replaceAll("src=\"" + App.BASE_URL + "https://www.youtube.com/", "");

                String ruobyaz = "<html><body>" + database.tabmodelDao().getById(slug).getInline_content().getParent_responsibilities_ru() +"</body></html>";
                String html_ruobyaz = ruobyaz.replaceAll("src=\"", "src=\"" + App.BASE_URL).replaceAll("src=\"" + App.BASE_URL + "https://www.youtube.com/", "src=\"https://www.youtube.com/");
                String html_ruobyaz2 = ruobyaz.replaceAll("src=\"", "src=\"" + App.BASE_URL).replaceAll("src=\"" + App.BASE_URL + "https://www.youtube.com/", "");

                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDatabaseEnabled(true);


                // Offline loads the variants with YouTube sources removed, and online loads the
                // ones that keep them. "ky" selects Kyrgyz and any other language selects Russian.
                if (!Methods.isConnected(getContext())) {
                    if (LanguageSettings.getLang(getContext()).equals("ky")) {

                        // The base URL is null, so images resolve only through the absolute URLs
                        // built above. The style block is placed before the html tag and scales
                        // images to the view width.
                        webView.loadDataWithBaseURL(null, fontface + html_kgrod2, mimetype, encoding, null);

                    } else {

                        webView.loadDataWithBaseURL(null, fontface + html_ruobyaz2, mimetype, encoding, null);

                    }
                } else {

                    if (LanguageSettings.getLang(getContext()).equals("ky")) {
                        webView.loadDataWithBaseURL(null, fontface + html_kgrod, mimetype, encoding, null);
                    } else {

                        webView.loadDataWithBaseURL(null, fontface + html_ruobyaz, mimetype, encoding, null);

                    }
                }
            }

        }


    }
}
