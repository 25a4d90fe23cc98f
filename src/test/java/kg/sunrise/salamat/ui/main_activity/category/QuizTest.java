/*
 * Robolectric tests of the quiz reached from a category page. They cover answering questions, the
 * colour a tapped answer turns, the score text and stars on the finish screen, retry, and how many
 * stars each share of right answers earns. The running tally is the static Constants.TRUE_ANSWERS.
 * The first test sees it back at 0 after retry, and the second test sets it directly before each
 * finish screen it starts.
 */
package kg.sunrise.salamat.ui.main_activity.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ServerTestSupport;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategoryActivity;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.test.NewTest;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.test.TestFinishActivity;
import kg.sunrise.salamat.utils.Constants;

public class QuizTest extends ServerTestSupport {

    /** Taps the answer, then "Далее"; gives the colour the tapped answer showed. */
    private static int answer(NewTest test, int row) {
        RecyclerView answers = test.findViewById(R.id.recyclerViewNewTest);
        clickRow(answers, row);
        // The row is drawn right after its click and before next moves on, so the bitmap holds
        // this answer's highlight. The sampled pixel sits one twentieth of the width in from the
        // left at half height, for example (20, 50) in a 400×100 row.
        Bitmap tapped = drawn(row(answers, row));
        click(test, R.id.btn_next);
        return tapped.getPixel(tapped.getWidth() / 20, tapped.getHeight() / 2);
    }

    private static int stars(TestFinishActivity finish) {
        int shown = 0;
        for (int id : new int[]{R.id.leftStar, R.id.centerStar, R.id.rightStar}) {
            // A star counts as shown when its ImageView holds any drawable. A null drawable counts
            // as hidden, so the result is 0 to 3.
            if (((ImageView) finish.findViewById(id)).getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }

    /**
     * Native graphics mode gives the drawn rows real colours for the green and red checks.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void answeringEveryQuestionEndsWithScoreStarsAndRetry() throws Exception {
        signInAndRegister("ru");
        downloadAndOpenMain();
        SubCategoryActivity page = start(SubCategoryActivity.class, new Intent().putExtra("slug", "novorozhdennye-2"));
        click(page, R.id.button_test);
        NewTest test = start(NewTest.class, nextStarted(page, NewTest.class));
        assertEquals("Вопрос 1 из 3", ((TextView) test.findViewById(R.id.questionId)).getText().toString());
        int right = answer(test, 0);
        // Green must exceed red by more than 64 of 255. For example, green 200 with red 100
        // passes, while green 150 with red 100 fails; the wrong-answer check mirrors this with red
        // over green.
        assertTrue("right answer not green", Color.green(right) > Color.red(right) + 64);
        // After the first answer, the screen has moved on and shows the second question.
        assertEquals("Когда делают прививку БЦЖ?", ((TextView) test.findViewById(R.id.questionText)).getText().toString());
        int wrong = answer(test, 0);
        assertTrue("wrong answer not red", Color.red(wrong) > Color.green(wrong) + 64);
        answer(test, 0);

        // Tapping row 0 for all three questions gives two right out of three. The finish screen
        // shows that both as text and as two stars.
        TestFinishActivity finish = start(TestFinishActivity.class, nextStarted(test, TestFinishActivity.class));
        assertEquals("Вы ответили правильно на 2 из 3 вопросов",
                ((TextView) finish.findViewById(R.id.textTestFinish)).getText().toString());
        assertEquals(2, stars(finish));

        click(finish, R.id.r);
        NewTest again = start(NewTest.class, nextStarted(finish, NewTest.class));
        // Retry starts NewTest again with the tally back at 0 and the first question shown.
        // nextHome then leads to MainActivity.
        assertEquals(0, Constants.TRUE_ANSWERS);
        assertEquals("Как часто кормить новорожденного?", ((TextView) again.findViewById(R.id.questionText)).getText().toString());
        click(finish, R.id.nextHome);
        nextStarted(finish, MainActivity.class);
    }

    @Test
    public void starsFollowTheShareOfRightAnswers() throws Exception {
        signInAndRegister("ru");
        downloadAndOpenMain();
        // Each pair is a right count out of 10 and its star count: 9 gives 3, 8 and 6 give 2, 5
        // and 1 give 1, and 0 gives none. So the test pins star boundaries between 8 and 9,
        // between 5 and 6, and between 0 and 1 right answers.
        int[] right = {9, 8, 6, 5, 1, 0};
        int[] stars = {3, 2, 2, 1, 1, 0};
        for (int i = 0; i < right.length; i++) {
            Constants.TRUE_ANSWERS = right[i];
            TestFinishActivity finish = start(TestFinishActivity.class,
                    new Intent().putExtra("slug", "novorozhdennye-2").putExtra("size", 10));
            assertEquals(right[i] + " of 10", stars[i], stars(finish));
        }
        // The last round, with 0 right, leaves the no-right-answers toast as the latest one.
        assertEquals("у вас нет правильных ответов!", ShadowToast.getTextOfLatestToast());
    }
}
