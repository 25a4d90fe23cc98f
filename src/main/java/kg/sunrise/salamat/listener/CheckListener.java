package kg.sunrise.salamat.listener;

/**
 * Callback with a date string and an integer id: CheckListAdapter posts the date of a ticked
 * check-list item to CheckFragment, which sends the mark.
 */
public interface CheckListener {
    void postDate(String data, int id);
}
