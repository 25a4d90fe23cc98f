/*
 * Sends a typed question to the specialist whose id arrives in the "user_id" extra. init binds the
 * views and reads the extras, listener wires the back and send buttons, and language swaps the
 * texts for "ky". Sending first checks connectivity, then checks for non-empty text, and only then
 * calls PostFeedBack asynchronously. The progress bar stays visible until either callback hides
 * it, and a successful send opens the specialist list.
 */
package kg.sunrise.salamat.ui.question_to_a_specialist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.question_to_a_specialist.model.PostFeedBack;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Question extends AppCompatActivity {
    ImageView back;
    ProgressBar progress;
    TextView title, textBtnComment;
    EditText comment;
    ConstraintLayout btnPostComment;
    int userId;
    String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        init();
        // listener must run after init because it receives the values init has just read, and the
        // button lambda captures them.
        listener(userId, userName);
        language();
    }


    private void init() {
        back = findViewById(R.id.back);
        progress = findViewById(R.id.progress);
        title = findViewById(R.id.title);
        textBtnComment = findViewById(R.id.text_btn_comment);
        comment = findViewById(R.id.comment);
        btnPostComment = findViewById(R.id.btn_post_comment);

        // When the extra is missing, 0 is used and later sent as the id.
        userId = getIntent().getIntExtra("user_id", 0);
        userName = getIntent().getStringExtra("user_name");
    }


    public void listener(int userId, String userName) {
        back.setOnClickListener(v -> {
            onBackPressed();
        });

        btnPostComment.setOnClickListener(v -> {
            post_comment(userId, userName);
        });
    }


    void language() {
        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                title.setText("Суроо беруу");
                comment.setHint("Сиздин сурооңуз");
                textBtnComment.setText("Билдирүү жөнөтүү");
            }
        }
    }

    void  post_comment(int userId, String userName) {

        // Connectivity is tested before the empty check, so offline users get only the no-internet
        // toast. Text made only of spaces, such as " ", passes the empty check.
        if (!Methods.isConnected(this)) {
            Methods.toast_language(this, Constants.no_internet_ru, Constants.no_internet_kg);
        }else
        if (comment.getText().toString().equals("")) {
            // Each toast_language call passes the Russian text first and the Kyrgyz one second.
            Methods.toast_language(this, "задайте вопрос!", "Суроо бер!");
        } else {
            post(userId);
        }
    }

    void post(int userId) {
        progress.setVisibility(View.VISIBLE);

        // Retrofit's enqueue returns at once, and the callbacks below arrive later on the main
        // thread, where they can touch the views.
        App.getApi().PostFeedBack(userId, comment.getText().toString()).enqueue(new Callback<PostFeedBack>() {
            @Override
            public void onResponse(Call<PostFeedBack> call, Response<PostFeedBack> response) {
                if (response.isSuccessful()) {
                    Methods.toast_language(Question.this, "Успешно отправлено ", "Ийгиликтүү жөнөтүлдү");
                    intent();
                } else
                    Methods.toast_language(Question.this, response.message(), response.message());

                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PostFeedBack> call, Throwable t) {
                Methods.toast_language(Question.this, t.getMessage(), t.getMessage());
                progress.setVisibility(View.GONE);
            }
        });

    }

    /**
     * This starts a new list screen instead of returning, and Question itself is not finished.
     */
    void intent() {
        Intent qw = new Intent(Question.this, QuestionToASpecialist.class);
        startActivity(qw);
    }
}
