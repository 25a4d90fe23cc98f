/*
 * Callback with two methods: one posts a time string, one an integer id.
 */
package kg.sunrise.salamat.listener;

public interface TimeListener {
    void postTime(String time);
    void postApId(int id);
}
