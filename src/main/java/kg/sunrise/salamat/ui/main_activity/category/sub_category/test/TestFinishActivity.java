/*
 * Shows the outcome of a finished quiz: the category title, the number of correct answers out of
 * the question count, and up to three pink stars. The count comes from the Intent extra size, and
 * the correct total comes from the static Constants.TRUE_ANSWERS that AnswerAdapterNew increments
 * during NewTest. The restart button relaunches NewTest with the same slug, and the home button
 * opens MainActivity.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.test;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class TestFinishActivity extends AppCompatActivity {
    TextView header;
    TextView textTestFinish;
    String zag;
    String slug;
    Button restart;
    Button nextHome;
    ImageView fon;
    ImageView leftStar;
    ImageView centerStar;
    ImageView rightStar;
    /**
     * Held as a float so that dividing by 10 below gives a fractional step; for example, 7
     * questions give 0.7.
     */
    float size;
    int trueAnswers;
    float starStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_finish);
        init();
    }

    private void init() {
        AppDatabase database = App.getInstance().getDatabase();
        size = getIntent().getIntExtra("size", 0);
        restart = findViewById(R.id.r);
        nextHome = findViewById(R.id.nextHome);
        header = findViewById(R.id.zagolovok);
        textTestFinish = findViewById(R.id.textTestFinish);
        fon = findViewById(R.id.fon);
        leftStar = findViewById(R.id.leftStar);
        centerStar = findViewById(R.id.centerStar);
        rightStar = findViewById(R.id.rightStar);

        Glide.with(this)
                .load(R.drawable.fon)
                .into(fon);
        slug = getIntent().getStringExtra("slug");
        zag = getIntent().getStringExtra("zagolovok");
        // One tenth of the question count, which places the star thresholds at 80% and 50%. With
        // 10 questions the step is 1.0, so 9 or 10 correct give three stars, 6 to 8 give two, and
        // 1 to 5 give one.
        starStep = size / 10;
        trueAnswers = Constants.TRUE_ANSWERS;

        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                header.setText(database.categoryDao().getSlug(slug).getTitle_kg());
                restart.setText("Тестти кайра өтүү");
                nextHome.setText("Негизги бет");
                // size is a float and prints as "10.0", so replacing ".0" shows "10"; the replace
                // acts on the whole sentence.
                String kgSt = ("Сиз " + Constants.TRUE_ANSWERS + " суроого туура жооп бердиңиз. " + "Жалпы суроонун саны " + size).replace(".0", "");
                textTestFinish.setText(kgSt);
            } else {
                header.setText(database.categoryDao().getSlug(slug).getTitle_ru());
                String ruSt = ("Вы ответили правильно на " + Constants.TRUE_ANSWERS + " из " + size + " вопросов").replace(".0", "");
                textTestFinish.setText(ruSt);


            }
        }
        // A question count of zero gives a step of 0, which skips both the stars and the
        // no-correct-answers toast.
        if(starStep!=0){
            if (trueAnswers > starStep*8) {
                leftStar.setImageResource(R.drawable.test_star_pink);
                centerStar.setImageResource(R.drawable.test_star_pink);
                rightStar.setImageResource(R.drawable.test_star_pink);
            } else if (trueAnswers > starStep * 5 && trueAnswers <= starStep * 8) {
                leftStar.setImageResource(R.drawable.test_star_pink);
                centerStar.setImageResource(R.drawable.test_star_pink);
            } else if (trueAnswers <= starStep * 5 && trueAnswers > 0) {
                Log.e("x", "" + trueAnswers + "  " + starStep);
                leftStar.setImageResource(R.drawable.test_star_pink);
            } else if (trueAnswers == 0) {
                // With no correct answers, no star changes, and a toast in the saved language
                // explains why.
                Methods.toast_language(this,"у вас нет правильных ответов!","Сен туура жооп жок!" );
            }
        }
    }

    public void homePage(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Starts a new quiz for the same slug, and NewTest resets the shared counter in its own init.
     * This screen is not finished and stays on the back stack.
     */
    public void onFirst(View view) {
        Intent intent = new Intent(this, NewTest.class);
        intent.putExtra("slug", slug);
        startActivity(intent);
    }

    public void onBack(View view) {
        finish();
    }
}
