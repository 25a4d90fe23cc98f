package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.model;

/**
 * One check-list item of a subcategory page.
 */
public class CheckList {
    /**
     * Only id is package-private; the texts are public fields read directly.
     */
    int id;
    public String title_ru;
    public String title_kg;
    public String description_ru;
    public String description_kg;

    public int getId() {
        return id;
    }
}
