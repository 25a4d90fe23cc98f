/*
 * Loads one question by id and shows its title in a TextView and its answer as HTML in a WebView.
 * init reads the id passed under "id" by the list screen, defaulting to 0; post first checks
 * connectivity, then fetches the detail from the API. Image sources in the answer are made
 * absolute against App.BASE_URL, since the page is loaded with no base URL of its own. Each path
 * (offline, empty body, success or failure) hides the progress spinner.
 */
package kg.sunrise.salamat.ui.frequently_asked_questions;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.frequently_asked_questions.model.FeedBackDetail;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrequentlyAskedQuestionsDetail extends AppCompatActivity {

    ImageView back;
    ProgressBar progress;
    TextView questions;
    WebView web_questions;
    /**
     * Question id from the launching intent; 0 when the extra is absent.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequently_asked_questions_detail);

        init();
        listener();
        // post needs the id that init has just read, so these calls must stay in this order.
        post(id);

    }

    private void init() {
        back = findViewById(R.id.back);
        progress = findViewById(R.id.progress);
        questions = findViewById(R.id.questions);
        web_questions = findViewById(R.id.web_questions);

        id = getIntent().getIntExtra("id", 0);
    }

    public void listener() {
        back.setOnClickListener(view -> onBackPressed());
    }

    public void post(int id1) {
        // With no connection the request is never sent; the spinner is hidden and a no-internet
        // message is shown instead.
        if (!Methods.isConnected(this)) {
            progress.setVisibility(View.GONE);
            Methods.toast_language(this, Constants.no_internet_ru, Constants.no_internet_kg);
        } else {
            App.getApi()
                    .getFeedBackDetail(id1)
                    .enqueue(new Callback<FeedBackDetail>() {
                        @Override
                        public void onResponse(@NonNull Call<FeedBackDetail> call, @NonNull Response<FeedBackDetail> response) {
                            // A response with no body, which Retrofit also gives for an error
                            // status, shows the fixed pair of messages below instead of the
                            // content.
                            if (response.body() == null) {
                                progress.setVisibility(View.GONE);
                                Methods.toast_language(FrequentlyAskedQuestionsDetail.this,
                                        "Вы не приписаны! Проверьте, что ПИН введен правильно.",
                                        "Сиз дайындалган жоксуз! PIN туура киргизилгендигин текшериңиз.");
                            } else {
                                questions.setText(response.body().getIssue());
                                String head = "<html><body>";
                                String text = head + response.body().getReview() + "</body></html>";
                                text = text.replaceAll("src=\"", "src=\"" + App.BASE_URL);
                                // Undoes the prefix for absolute http(s) addresses, YouTube embeds
                                // among them.
                                text = text.replaceAll("src=\"" + App.BASE_URL + "(https?://)", "src=\"$1");

                                // JavaScript is enabled so scripts inside the answer HTML run, and
                                // built-in zoom lets the reader enlarge the page.
                                web_questions.getSettings().setJavaScriptEnabled(true);
                                web_questions.getSettings().setBuiltInZoomControls(true);
                                web_questions.getSettings().setDatabaseEnabled(true);
                                // A missing review shows the placeholder text instead.
                                if (response.body().getReview() == null) {
                                    // The style rule scales images down to the screen width while
                                    // keeping their proportions. The base URL is null, which is
                                    // why relative sources were made absolute above.
                                    web_questions.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + "текст отсутствует", "text/html", "UTF-8", null);
                                } else {
                                    web_questions.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + text, "text/html", "UTF-8", null);
                                }
                                progress.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<FeedBackDetail> call, @NonNull Throwable t) {
                            // A network failure ends the wait and says so.
                            progress.setVisibility(View.GONE);
                            Methods.toast_language(FrequentlyAskedQuestionsDetail.this, Constants.no_internet_ru, Constants.no_internet_kg);
                        }
                    });
        }

    }

}
