package kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub;

/**
 * One subcategory of a category page; duration is the age it covers, as a number in text, and orders the list.
 */
public class Subcategories {
    public String slug;
    /**
     * Numeric text such as "3". Sorting it as a string would put "12" before "3", so compare it as
     * a number.
     */
    public String duration;
    public String title_ru;
    public String title_kg;

    public String getSlug() {
        return slug;
    }

    public String getDuration() {
        return duration;
    }
}
