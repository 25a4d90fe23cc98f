package kg.sunrise.salamat.ui.question_to_a_specialist.model;

/**
 * Response to a posted question; nothing of it is read.
 */
public class PostFeedBack {

}
