/*
 * Covers the frequently-asked-questions screens and the question-to-a-specialist screens against
 * the stub server. The first test compares the FAQ list with what the API returns and narrows it
 * by search. It checks that clearing and quickly retyping leaves no entry twice, then follows a
 * tap to the detail screen. The second makes the server unreachable and checks that three screens
 * each end their wait with the no-internet toast. The third posts a question to a specialist and
 * finds it at the end of the feedback list.
 */
package kg.sunrise.salamat.ui.frequently_asked_questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ServerTestSupport;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.frequently_asked_questions.model.Feedback;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.question_to_a_specialist.Question;
import kg.sunrise.salamat.ui.question_to_a_specialist.QuestionToASpecialist;
import kg.sunrise.salamat.utils.Constants;

public class QuestionsTest extends ServerTestSupport {

    @Test
    public void faqListsTheServerEntriesSearchNarrowsThemAndATapShowsTheAnswer() throws Exception {
        signInAndRegister("ru");
        MainActivity main = downloadAndOpenMain();
        main.findViewById(R.id.frequently_asked_questions).performClick();
        FrequentlyAskedQuestions faq = start(FrequentlyAskedQuestions.class, nextStarted(main, FrequentlyAskedQuestions.class));
        RecyclerView list = faq.findViewById(R.id.recycler_view);
        // The expected size is fetched from the same API the screen uses, so the test follows the
        // served content instead of a fixed count.
        int all = App.getApi().getFeedBack().execute().body().size();
        idleUntil(() -> list.getAdapter().getItemCount() == all);

        EditText search = faq.findViewById(R.id.search_questions);
        search.setText("голоден");
        // The search term matches exactly one entry.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Как понять, что ребенок голоден?", ((TextView) row(list, 0).findViewById(R.id.questions)).getText().toString());
        // cleared and typed again before the full list comes back: no entry twice
        search.setText(null);
        search.setText("голоден");
        idleUntil(() -> list.getAdapter().getItemCount() >= 1);
        // Two extra idles let loads still pending after the retype finish before the list is
        // inspected.
        idle();
        idle();
        // faq.list is read directly, which the shared package allows. The number of distinct
        // issues must equal the list size, so no issue appears twice.
        assertEquals(faq.list.stream().map(Feedback::getIssue).distinct().count(), faq.list.size());
        search.setText("голоден");
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        Intent toDetail = nextStarted(faq, FrequentlyAskedQuestionsDetail.class);
        // The tapped entry's id, 2, is passed on as the "id" extra.
        assertEquals(2, toDetail.getIntExtra("id", 0));

        FrequentlyAskedQuestionsDetail detail = start(FrequentlyAskedQuestionsDetail.class, toDetail);
        idleUntil(() -> ((TextView) detail.findViewById(R.id.questions)).getText().length() > 0);
        assertEquals("Как понять, что ребенок голоден?", ((TextView) detail.findViewById(R.id.questions)).getText().toString());
        WebView answer = detail.findViewById(R.id.web_questions);
        // The answer's HTML reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // call holds it.
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("ищет грудь"));
    }

    @Test
    public void unreachableServerEndsTheWaitsWithAMessage() throws Exception {
        signInAndRegister("ru");
        downloadAndOpenMain();
        // From here on, requests cannot reach the server. The download before it has already set
        // up the app.
        unreachable();
        FrequentlyAskedQuestions faq = start(FrequentlyAskedQuestions.class, new Intent());
        idleUntil(() -> Constants.no_internet_ru.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, faq.findViewById(R.id.progress).getVisibility());
        // Each reset keeps the next wait from being satisfied by the previous screen's toast.
        ShadowToast.reset();
        FrequentlyAskedQuestionsDetail detail = start(FrequentlyAskedQuestionsDetail.class, new Intent().putExtra("id", 2));
        idleUntil(() -> Constants.no_internet_ru.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.progress).getVisibility());
        ShadowToast.reset();
        QuestionToASpecialist specialists = start(QuestionToASpecialist.class, new Intent());
        idleUntil(() -> Constants.no_internet_ru.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, specialists.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void questionToASpecialistIsStoredAndListed() throws Exception {
        signInAndRegister("ru");
        MainActivity main = downloadAndOpenMain();
        main.findViewById(R.id.question_to_a_specialist).performClick();
        QuestionToASpecialist specialists = start(QuestionToASpecialist.class, nextStarted(main, QuestionToASpecialist.class));
        RecyclerView list = specialists.findViewById(R.id.recycler_view);
        // The stub lists two specialists.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // the specialist's photo, asked for at the server's address with the app's doubled slash
        idleUntil(() -> ((ImageView) row(list, 0).findViewById(R.id.avatar)).getDrawable() != null);
        // performClick returns true only when a click listener is set, so this also checks that
        // the button is wired.
        assertTrue(row(list, 1).findViewById(R.id.ask_a_question).performClick());
        Intent toQuestion = nextStarted(specialists, Question.class);
        // The second specialist's id, 2, is passed on as "user_id".
        assertEquals(2, toQuestion.getIntExtra("user_id", 0));

        Question question = start(Question.class, toQuestion);
        click(question, R.id.btn_post_comment);
        // An empty comment is refused with a toast.
        assertEquals("задайте вопрос!", ShadowToast.getTextOfLatestToast());
        ((EditText) question.findViewById(R.id.comment)).setText("Когда чистить зубы?");
        click(question, R.id.btn_post_comment);
        // Posting returns to the specialist list. The server then lists the question last among
        // the feedback entries.
        nextStarted(question, QuestionToASpecialist.class);
        List<Feedback> faq = App.getApi().getFeedBack().execute().body();
        assertEquals("Когда чистить зубы?", faq.get(faq.size() - 1).getIssue());
    }
}
