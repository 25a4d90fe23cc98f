/*
 * Shows a static "about the app" page. onCreate applies AppTheme2 before super.onCreate, sets the
 * layout and calls init. init binds the views, loads the fon drawable into the header image with
 * Glide, then calls getHelp. getHelp picks the Kyrgyz or Russian HTML by the stored language and
 * renders it in the WebView. Tapping the back image finishes the activity.
 */
package kg.sunrise.salamat.ui.main_activity.profile.profile_point;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class AboutAppActivity extends AppCompatActivity {
    TextView aboutApp;
    ImageView imageAbout,back;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate and setContentView so the theme is in place when the
        // window and views are built.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_app);

        init();

        // The listener is wired after init because back stays null until findViewById has run.
        back.setOnClickListener(view -> finish());
    }

    private void init() {
        back = findViewById(R.id.back);
        imageAbout = findViewById(R.id.imageAbout);
        aboutApp = findViewById(R.id.about_app);
        webView = findViewById(R.id.webAbout);

        Glide.with(this).load(R.drawable.fon).into(imageAbout);

        // getHelp uses aboutApp and webView, so it must stay after the lookups above.
        getHelp();
    }

    /**
     * HTML body used when the stored language is anything other than "ky"; the \n characters
     * render as plain whitespace, and the br tags make the visible spacing.
     */
    String ru="<h1 align=\"center\">Дорогие родители!</h1>" +
            "<br/><br/><br/>" +
            "Приложение Salamat поможет вам поддерживать и улучшать здоровье ваших детей, а так же принимать активное участие в планировании профилактических мероприятий. Мы собрали ценную информацию об определении норм в развитии детей, о возможных рисках для здоровья, и рекомендации по самым важным вопросам связанных со здоровьем. Закрепить полученные знания вам помогут специальные видеоматериалы, тесты и чек-листы.\n" +
            "<br/><br/><br/>" +
            "Приложение Salamat работает как в он-лайн режиме, так и в офф-лайн режиме (без подключения к интернету). Для эффективного планирования профилактических мероприятий для вашей семьи, приложение запросит у вас внести личные данные как дата рождения, пол ребенка, даты прививок и т.п. Все эти личные данные сохраняются только на вашем мобильной устройстве и не будут использованы другой стороной."+  "\n";


    String kg_2="<h1 align=\"center\">Урматтуу ата-энелер!!!</h1>" +
            "<br/><br/><br/>" +
            "Salamat тиркемеси балдардын ден-соолугун сактоого, жакшыртууга жана ооруларды алдын алуу иш чараларын пландоого жардам берет. Сиздер үчүн бул тиркеменеде балдардын өнүгүү нормалары жана ага терс таасир берүүчү коркунучтарды аныктоо боюнча, ошондой эле ден-соолука байланыштуу негизги көйгөйлөр жөнүндө маалыматтар топтолгон. Сиздер алган маалыматты атайын видеоматериалдар, тесттер жана текшерүү баракчасы аркылуу бекемдеп алсаңыздар болот.\n" +
            "<br/><br/><br/>" +
            "Salamat тиркемесин он-лайн жана офф-лайн (интерет байланышы жок) режиминде колдоно аласыз. Сиздин үй-бүлөңуз үчүн ооруларды алдын алуучу иш-чараларын натыйжалуу пландаштыруу үчүн, тиркеме жеке маалыматтарды (балдарыңыздын туулган күндөрүн, жынысын, эмдөө күндөрүн) сурашы мүмкүн. Бул маалыматтар сиздин мобилдик каражаттынызда гана сакталат, жана башка тараптар аны колдоно алышпайт.";
    private void getHelp() {

        // When isLang returns false, neither branch runs, so the title text and the WebView keep
        // whatever the layout gives them.
        if (LanguageSettings.isLang(this)) {
            if(LanguageSettings.getLang(this).equals("ky")){
                aboutApp.setText("Тилкеме жөнүндө");
                webView.getSettings().setBuiltInZoomControls(true);
                // The page is loaded with a null base URL and declared as UTF-8 so the Cyrillic
                // text decodes correctly. The prepended style caps image width at the view width
                // and keeps the aspect ratio.
                webView.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + kg_2, "text/html", "UTF-8", null);
            } else {
                aboutApp.setText("О приложении");
                webView.getSettings().setBuiltInZoomControls(true);
                webView.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + ru, "text/html", "UTF-8", null);
            }
        }
    }

}
