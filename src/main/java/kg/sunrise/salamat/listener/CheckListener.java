package kg.sunrise.salamat.listener;

/**
 * Callback with a date string and an integer id; the shown code neither implements nor calls it.
 */
public interface CheckListener {
    void postDate(String data, int id);
}
