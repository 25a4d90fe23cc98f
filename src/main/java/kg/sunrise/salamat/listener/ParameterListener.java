/*
 * Callback carrying a parameter slug, a child slug and measurements.
 */
package kg.sunrise.salamat.listener;

public interface ParameterListener {
    void postParameter(String paramSlug, String childSlug, String measurements);
}
