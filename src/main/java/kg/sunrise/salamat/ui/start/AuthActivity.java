/*
 * Start screen offering registration and login: it loads two images, relabels both buttons in
 * Kyrgyz when that language is saved, and opens RegisterActivity or ToComeInActivity on a tap. An
 * "exit" extra in the launching intent makes the back button do nothing.
 */
package kg.sunrise.salamat.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ui.start.login.ToComeInActivity;
import kg.sunrise.salamat.ui.start.register.RegisterActivity;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class AuthActivity extends AppCompatActivity {
    ImageView image,imageAuth;
    Button checkIn,login;
    String slug;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the views inflated below are built with
        // it.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        imageAuth = findViewById(R.id.image_auth);
        image = findViewById(R.id.image);
        // Null when the screen was opened without an "exit" extra, and onBackPressed only lets
        // back through in that case.
        slug = getIntent().getStringExtra("exit");
        checkIn = findViewById(R.id.check_in);
        login = findViewById(R.id.login);
        Glide.with(this).load(R.drawable.ic_svg).into(imageAuth);
        Glide.with(this).load(R.drawable.startlogo).into(image);
        // isLang is checked before getLang, so when no language is saved the layout's own button
        // texts stay.
        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")){
                checkIn.setText("Каттоо");
                login.setText("Кирүү");
            }
        }
        listeners();
    }

    void listeners(){
        checkIn .setOnClickListener(view -> startActivity(new Intent(AuthActivity.this,RegisterActivity.class)));
        login.setOnClickListener(view -> startActivity(new Intent(AuthActivity.this,ToComeInActivity.class)));
    }

    @Override
    public void onBackPressed() {
        if (slug == null){
            super.onBackPressed();
        }
    }
}
