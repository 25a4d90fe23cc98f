/*
 * Holds one quiz question and its answers, with the question and the correct answer in both
 * languages. The correct answer is stored as text per language, not as a position in answers.
 * Checking a choice therefore means comparing texts of the same language.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.test;

import androidx.room.Entity;
import java.util.List;

/**
 * Room row and JSON model of one quiz question of a category, with its answers.
 */
@Entity(tableName = "testQuestion")
public class Test {
    int id;
    /**
     * The answer objects as parsed. Their order here has no bearing on which one is correct.
     */
    List<Answer> answers;
    /**
     * The category is kept as a plain string next to the question's own slug.
     */
    String category;
    String question_ru;
    String question_kg;
    /**
     * This holds text to compare with a Russian answer. A Kyrgyz answer is compared with
     * correct_answer_kg.
     */
    String correct_answer_ru;
    String correct_answer_kg;
    String slug;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getQuestion_ru() {
        return question_ru;
    }

    public void setQuestion_ru(String question_ru) {
        this.question_ru = question_ru;
    }

    public String getQuestion_kg() {
        return question_kg;
    }

    public void setQuestion_kg(String question_kg) {
        this.question_kg = question_kg;
    }

    public String getCorrect_answer_ru() {
        return correct_answer_ru;
    }

    public void setCorrect_answer_ru(String correct_answer_ru) {
        this.correct_answer_ru = correct_answer_ru;
    }

    public String getCorrect_answer_kg() {
        return correct_answer_kg;
    }

    public void setCorrect_answer_kg(String correct_answer_kg) {
        this.correct_answer_kg = correct_answer_kg;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
