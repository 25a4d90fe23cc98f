/*
 * Shows the privacy policy in a WebView, picking Kyrgyz or Russian HTML from Constants by the
 * saved language; the back control just closes the screen.
 */
package kg.sunrise.salamat.ui.start.register;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class ConfirmActivity extends AppCompatActivity {

    ImageView imageConfirm;
    TextView aboutApp;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);

        init();
    }

    /**
     * Public and taking a View, so it can serve as a layout click handler; finishing returns to
     * the previous screen.
     */
    public void onBack(View view) {
        finish();
    }

    void init(){
        imageConfirm = findViewById(R.id.imageConfirm);
        aboutApp = findViewById(R.id.aboutapp);
        webView = findViewById(R.id.webAbout);

        Glide.with(this).load(R.drawable.fon).into(imageConfirm);

        // With no saved language nothing is loaded and the title keeps its layout text.
        if (LanguageSettings.isLang(this)){
            // Only ky selects Kyrgyz; any other saved value falls through to the Russian text.
            if (LanguageSettings.getLang(this).equals("ky")){
                aboutApp.setText("Купуялык саясаты");
                webView.getSettings().setBuiltInZoomControls(true);
                // The prepended style caps images at the view width so pages fit without sideways
                // scrolling.
                webView.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + Constants.kg, "text/html", "UTF-8", null);
            }else{
                webView.getSettings().setBuiltInZoomControls(true);
                webView.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + Constants.ru, "text/html", "UTF-8", null);
            }
        }

    }
}
