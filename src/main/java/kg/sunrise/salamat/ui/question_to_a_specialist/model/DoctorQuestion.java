package kg.sunrise.salamat.ui.question_to_a_specialist.model;

/**
 * A specialist who answers questions: avatar URL, name and an HTML resume.
 */
public class DoctorQuestion {
    int id;
    String full_name;
    /**
     * The avatar as a URL string.
     */
    String image;
    /**
     * HTML, so it needs an HTML-aware view; as plain text it shows the tags.
     */
    String resume;

    public int getId() {
        return id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getImage() {
        return image;
    }

    public String getResume() {
        return resume;
    }
}
