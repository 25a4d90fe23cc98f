/*
 * Holds one category page read from JSON or from its Room table. The title, description and
 * content each come as a Russian and a Kyrgyz copy, and a reader picks the pair member that
 * matches the saved language. The nested list carries the page's subcategories, each with its own
 * slug and duration.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub;

import androidx.room.Entity;
import java.util.List;

/**
 * Room row and JSON model of a category page: its texts, image and the list of its subcategories.
 */
@Entity(tableName = "subCategory")
public class SubCategory {
    /**
     * The page's slug, kept as given; nothing here checks its form.
     */
    String slug;
    String title_ru;
    String title_kg;
    /**
     * Description and content each keep both languages side by side. Setting one language leaves
     * the other unchanged.
     */
    String description_ru;
    String description_kg;
    String content_ru;
    String content_kg;
    /**
     * The image is kept as text, not as a drawable resource id.
     */
    String image;
    /**
     * Each entry keeps its duration as text, so ordering by age means parsing it into a number
     * first.
     */
    List<Subcategories> subcategories;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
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

    public String getDescription_ru() {
        return description_ru;
    }

    public void setDescription_ru(String description_ru) {
        this.description_ru = description_ru;
    }

    public String getDescription_kg() {
        return description_kg;
    }

    public void setDescription_kg(String description_kg) {
        this.description_kg = description_kg;
    }

    public String getContent_ru() {
        return content_ru;
    }

    public void setContent_ru(String content_ru) {
        this.content_ru = content_ru;
    }

    public String getContent_kg() {
        return content_kg;
    }

    public void setContent_kg(String content_kg) {
        this.content_kg = content_kg;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<Subcategories> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<Subcategories> subcategories) {
        this.subcategories = subcategories;
    }
}
