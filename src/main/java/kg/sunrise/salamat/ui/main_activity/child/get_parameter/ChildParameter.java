/*
 * Holds one measured value of a child, with the measurement's name in both languages and the
 * server's timestamps, all as strings. slug1 is the only field that names the child. The caller
 * fills it after parsing, so it must be set before rows of several children are stored together.
 */
package kg.sunrise.salamat.ui.main_activity.child.get_parameter;

import androidx.room.Entity;

/**
 * Room row and JSON model of one measurement of a child; slug1 is the child's slug, set locally.
 */
@Entity(tableName = "childParameter")
public class ChildParameter {
    /**
     * This id is a long, unlike the int ids of the other models.
     */
    long id;
    String slug1;
    String key_ru;
    String key_kg;
    /**
     * The value is text, so a numeric reading has to be parsed before any arithmetic.
     */
    String value;
    /**
     * Both timestamps are kept exactly as received, unparsed.
     */
    String created_at;
    String updated_at;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSlug1() {
        return slug1;
    }

    public void setSlug1(String slug1) {
        this.slug1 = slug1;
    }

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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
