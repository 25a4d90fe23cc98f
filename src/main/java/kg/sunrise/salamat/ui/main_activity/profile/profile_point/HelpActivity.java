/*
 * Shows a help screen with a background image and a zoomable help picture chosen by the stored app
 * language. onCreate applies the theme, inflates the layout and calls init, which binds the views,
 * loads the background and then calls getHelp. getHelp sets the title and picks the picture only
 * when a language is stored: "ky" gets the Kyrgyz title and the helpkg drawable, and any other
 * stored value gets hpru. The back button closes the activity.
 */
package kg.sunrise.salamat.ui.main_activity.profile.profile_point;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class HelpActivity extends AppCompatActivity {
    ImageView back,fon;
    SubsamplingScaleImageView helpImage;
    TextView help;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place when the layout is
        // inflated.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // init needs the inflated layout for findViewById, and it assigns back, so it must run
        // before the listener below.
        init();

        back.setOnClickListener(view -> {
            finish();
        });
    }

    private void init(){
        helpImage=findViewById(R.id.helpim);
        back=findViewById(R.id.back);
        help=findViewById(R.id.help);
        fon=findViewById(R.id.fon);
        Glide.with(HelpActivity.this).load(R.drawable.fon).into(fon);

        // getHelp writes to help and helpImage, so it runs only after they are bound above.
        getHelp();
    }

    private void getHelp(){
        if (LanguageSettings.isLang(this)){
            if (LanguageSettings.getLang(this).equals("ky")){

                help.setText("Жардам");

                // The drawable is decoded to a Bitmap and delivered to a SimpleTarget because
                // SubsamplingScaleImageView is not an ImageView. onResourceReady passes the bitmap
                // on through ImageSource.bitmap.
                Glide.with(this).asBitmap().load(R.drawable.helpkg).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        helpImage.setImage(ImageSource.bitmap(resource));
                    }
                });
            }else {
                Glide.with(this).asBitmap().load(R.drawable.hpru).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        helpImage.setImage(ImageSource.bitmap(resource));
                    }
                });
            }
        }
    }
}
