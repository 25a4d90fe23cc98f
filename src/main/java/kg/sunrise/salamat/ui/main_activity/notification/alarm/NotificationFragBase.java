/*
 * Stores one fired reminder for the bell tab. It keeps the title and description in both
 * languages, the slugs it points to, a link, and its time held twice: as text and as milliseconds.
 * It has only getters and setters, so whoever builds a row must fill every field it needs.
 */
package kg.sunrise.salamat.ui.main_activity.notification.alarm;

import androidx.room.Entity;

/**
 * Room row of a reminder that has fired, listed on the bell tab.
 */
@Entity(tableName = "notificationFragBase")
public class NotificationFragBase {
    int id;
    String slug;
    /**
     * The subcategory slug is separate from slug, so a reminder can name both its own entry and
     * the page it leads to.
     */
    String slug_subcategory;
    String title_ru;
    String title_kg;
    String link;
    /**
     * The field names keep the spelling "discription", and the getters and setters follow it.
     */
    String discription_ru;
    String discription_kg;
    /**
     * The time as text, left unconverted. Sorting or comparing by time should use datemillis,
     * since a long compares directly.
     */
    String dataNoConvertation;
    /**
     * This is 0 until setDatemillis is called, which is Java's default for a long field.
     */
    long datemillis;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug_subcategory() {
        return slug_subcategory;
    }

    public void setSlug_subcategory(String slug_subcategory) {
        this.slug_subcategory = slug_subcategory;
    }

    public String getTitle_ru() {
        return title_ru;
    }

    public void setTitle_ru(String title_ru) {
        this.title_ru = title_ru;
    }

    public String getTitle_kg() {
        return title_kg;
    }

    public void setTitle_kg(String title_kg) {
        this.title_kg = title_kg;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDiscription_ru() {
        return discription_ru;
    }

    public void setDiscription_ru(String discription_ru) {
        this.discription_ru = discription_ru;
    }

    public String getDiscription_kg() {
        return discription_kg;
    }

    public void setDiscription_kg(String discription_kg) {
        this.discription_kg = discription_kg;
    }

    public String getDataNoConvertation() {
        return dataNoConvertation;
    }

    public void setDataNoConvertation(String dataNoConvertation) {
        this.dataNoConvertation = dataNoConvertation;
    }

    public long getDatemillis() {
        return datemillis;
    }

    public void setDatemillis(long datemillis) {
        this.datemillis = datemillis;
    }
}
