/*
 * Holds a pair of labels for one parameter: key_kg is shown when the app language is "ky", and
 * key_ru is shown otherwise.
 */
package kg.sunrise.salamat.ui.main_activity.child.items;

public class ITEMS {

    String key_ru;
    String key_kg;

    public String getKey_ru() {
        return key_ru;
    }

    public void setKey_ru(String key_ru) {
        this.key_ru = key_ru;
    }

    public String getKey_kg() {
        return key_kg;
    }

    public void setKey_kg(String key_kg) {
        this.key_kg = key_kg;
    }
}
