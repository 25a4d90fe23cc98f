package kg.sunrise.salamat.ui.frequently_asked_questions.model;

/**
 * One FAQ entry with its HTML answer.
 */
public class FeedBackDetail {
    String issue;
    /**
     * The answer text holds HTML markup, not plain text.
     */
    String review;

    public String getIssue() {
        return issue;
    }

    public String getReview() {
        return review;
    }
}
