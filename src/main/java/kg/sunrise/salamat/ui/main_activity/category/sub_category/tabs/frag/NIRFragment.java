/*
 * Shows a tab's doctor-supervision text as HTML in a WebView, reading it from the cached tab
 * model. The text is picked by language and rewritten so that relative image and frame sources
 * point at the app's server. When offline, YouTube sources are dropped instead of kept. The tab
 * slug comes from the "slug" argument.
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

public class NIRFragment extends Fragment  {

    private AppDatabase database;
    /**
     * Tab slug from the "slug" argument; getMed looks up the tab model by it.
     */
    private String slug;
    ImageView fon;

    private WebView webView;

    public NIRFragment() {
    }

    public static NIRFragment newInstance() {
        NIRFragment fragment = new NIRFragment();
        Bundle args = new Bundle();
        args.getString("slug");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_med_rab, container, false);
        // initView sets the database and the WebView that getMed uses, so it runs first.
        initView(view);
        getMed(slug);
        return view;
    }

    private void initView(View view) {
        database = App.getInstance().getDatabase();

        Bundle bundle = this.getArguments();

        slug = bundle.getString("slug");

        fon = view.findViewById(R.id.fon);
        Glide.with(this).load(R.drawable.fon).into(fon);

        webView = view.findViewById(R.id.textmed1);

    }

    private void getMed(String slug) {
        // Nothing is shown unless at least one language's text is non-empty and
        // LanguageSettings.isLang is true; getById must find a tab model for slug.
        if (!(database.tabmodelDao().getById(slug).getInline_content().getDoctor_supervision_ru().isEmpty()) ||
                !(database.tabmodelDao().getById(slug).getInline_content().getDoctor_supervision_kg().isEmpty()))
            if (LanguageSettings.isLang(getContext())) {

                // Each language version is built in two forms: the Frame form for online use and
                // the plain form for offline use.
                String description1 = "<html><body>" + database.tabmodelDao().getById(slug).getInline_content().getDoctor_supervision_kg() + "</body></html>";
                // Every src=" first gets App.BASE_URL put in front, so a relative
                // src="/media/a.png" becomes that path on the server. The second replace then
                // removes the prefix again for YouTube addresses, which are already absolute.
                String description1Frame = description1.replaceAll("src=\"", "src=\"" + App.BASE_URL).replaceAll("src=\"" + App.BASE_URL + "https://www.youtube.com/", "src=\"https://www.youtube.com/");
                // In the offline form, the prefixed YouTube source, including src=", is deleted
                // rather than restored, so the element keeps no src pointing at YouTube.
                description1 = description1.replaceAll("src=\"", "src=\"" + App.BASE_URL).replaceAll("src=\"" + App.BASE_URL + "https://www.youtube.com/", "");

                String description2 = "<html><body>" + database.tabmodelDao().getById(slug).getInline_content().getDoctor_supervision_ru() + "</body></html>";
                String description2Frame = description2.replaceAll("src=\"", "src=\"" + App.BASE_URL).replaceAll("src=\"" + App.BASE_URL + "https://www.youtube.com/", "src=\"https://www.youtube.com/");
                description2 = description2.replaceAll("src=\"", "src=\"" + App.BASE_URL).replaceAll("src=\"" + App.BASE_URL + "https://www.youtube.com/", "");

                // Style rule that keeps images inline and no wider than the view.
                String input = "<style>img{display: inline;height: auto;max-width: 100%;}</style>";

                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDatabaseEnabled(true);

                // Offline pages use the plain form and online pages use the Frame form; the "ky"
                // language selects the Kyrgyz text, and any other language selects the Russian
                // text.
                if (!Methods.isConnected(getContext())) {
                    if (LanguageSettings.getLang(getContext()).equals("ky")) {
                        // The base URL is null, so images resolve only through the absolute
                        // sources written above.
                        webView.loadDataWithBaseURL(null, input + description1, "text/html", "UTF-8", null);
                    } else {
                        webView.loadDataWithBaseURL(null, description2, "text/html", "UTF-8", null);
                    }
                } else {
                    if (LanguageSettings.getLang(getContext()).equals("ky")) {
                        webView.loadDataWithBaseURL(null, input + description1Frame, "text/html", "UTF-8", null);
                    } else {
                        webView.loadDataWithBaseURL(null, description2Frame, "text/html", "UTF-8", null);
                    }
                }
            }

    }

}
