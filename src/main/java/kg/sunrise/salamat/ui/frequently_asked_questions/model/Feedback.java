package kg.sunrise.salamat.ui.frequently_asked_questions.model;

/**
 * One entry of the FAQ list: the question asked.
 */
public class Feedback {
    /**
     * Fields are package-private and have no setters, so other packages can only read them.
     */
    int id;
    String issue;

    public int getId() {
        return id;
    }

    public String getIssue() {
        return issue;
    }
}
