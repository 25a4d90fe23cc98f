/*
 * Holds one entered value together with its key_ru and key_kg labels. These are the same three
 * pieces that ITEMSAdapter hands to its ParameterListener when a row is confirmed.
 */
package kg.sunrise.salamat.ui.main_activity.child.post_parameter;

public class Parameter {

    private String key_ru;
    private String key_kg;
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
