/*
 * Holds a check-list item, read from JSON, with its texts in both languages, the subcategory it
 * belongs to and when its reminder is due. It has getters only, so its fields come only from
 * parsing.
 */
package kg.sunrise.salamat.ui.main_activity.child.acliwn;

/**
 * A check-list item of a child with the date its reminder is due ("yyyy-MM-dd'T'HH:mm:ss").
 */
public class ACLIWN {
    String title_ru;
    String title_kg;
    String description_ru;
    String description_kg;
    String subcategory_slug;
    /**
     * The due time stays a string here. It has to be parsed before it can be compared with the
     * clock or scheduled.
     */
    String notification_date;

    public String getTitle_ru() {
        return title_ru;
    }

    public String getTitle_kg() {
        return title_kg;
    }

    public String getDescription_ru() {
        return description_ru;
    }

    public String getDescription_kg() {
        return description_kg;
    }

    public String getSubcategory_slug() {
        return subcategory_slug;
    }

    public String getNotification_date() {
        return notification_date;
    }
}
