package kg.sunrise.salamat.ui.main_activity.category;

import androidx.room.Entity;

/**
 * Room row and JSON model of one age category; the slug names it to the server.
 */
@Entity(tableName = "category")
public class Category {
    int id;
    String title_ru;
    String title_kg;
    /**
     * Field names are the JSON keys, underscores included; a renamed field is no longer filled.
     * Only slug identifies the category to the server.
     */
    String slug;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
