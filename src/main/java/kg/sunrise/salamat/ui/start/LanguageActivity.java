/*
 * Language picker shown at startup: tapping a label switches the app's locale to Kyrgyz or
 * Russian, saves the code "ky" or "ru" through LanguageSettings and highlights the chosen label,
 * and Next opens AuthActivity. The saved code is what AuthActivity and RegionActivity later read
 * to relabel their views.
 */
package kg.sunrise.salamat.ui.start;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.Locale;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class LanguageActivity extends AppCompatActivity {
   TextView kr,ru;
   ImageView logo,fon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.languare_main);
        init();
    }

    private void init() {
        fon = findViewById(R.id.fon);
        logo = findViewById(R.id.logo);
        kr = findViewById(R.id.kr);
        ru = findViewById(R.id.ru);
        // On devices whose maker equals Constants.manufacturer, Methods.reboot runs before the
        // permission dialog is requested.
        if (Constants.manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
            Methods.reboot(LanguageActivity.this);
        }
        Methods.dialog_permission(this);
        Glide.with(this).load(R.drawable.ic_svg).into(fon);
        Glide.with(this).load(R.drawable.startlogo).into(logo);
    }

    public void Next(View view) {
        // Without a choice the app goes on in Russian, the language of its layouts.
        if (!LanguageSettings.isLang(this)) lanRu();
        startActivity(new Intent(LanguageActivity.this, AuthActivity.class));
    }


    /**
     * Public with a View parameter, the shape a layout click handler needs; black marks the chosen
     * language and white the other.
     */
    public void kr(View view) {
        lanKg();
        ru.setTextColor(getResources().getColor(R.color.colorWhite));
        kr.setTextColor(getResources().getColor(R.color.colorBlack));
    }

    public void ru(View view) {
        lanRu();
        kr.setTextColor(getResources().getColor(R.color.colorWhite));
        ru.setTextColor(getResources().getColor(R.color.colorBlack));
    }
    /**
     * Sets the JVM default locale and the resource configuration so later string lookups resolve
     * in Russian, then stores the code "ru" for the other screens to read.
     */
    private void lanRu(){
        Locale mLocale = new Locale("ru");
        Locale.setDefault(mLocale);
        Configuration mConfiguration = new Configuration();
        mConfiguration.locale = mLocale;
        getResources().updateConfiguration(mConfiguration,null);
        LanguageSettings.setLanguage(LanguageActivity.this,"ru");
        overridePendingTransition(0, 0);
    }
    /**
     * Same steps as lanRu, differing only in the locale and stored code "ky".
     */
    private void lanKg(){
        Locale mLocale = new Locale("ky");
        Locale.setDefault(mLocale);
        Configuration mConfiguration = new Configuration();
        mConfiguration.locale = mLocale;
        getResources().updateConfiguration(mConfiguration,null);
        LanguageSettings.setLanguage(LanguageActivity.this,"ky");
        overridePendingTransition(0, 0);
    }
}
