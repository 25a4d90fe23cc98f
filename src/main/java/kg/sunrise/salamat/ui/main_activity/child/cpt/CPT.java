package kg.sunrise.salamat.ui.main_activity.child.cpt;

import java.util.List;
import kg.sunrise.salamat.ui.main_activity.child.items.ITEMS;

/**
 * A measurement template of the child's current age: its title and the values to enter.
 */
public class CPT {
    String title_ru;
    String title_kg;
    /**
     * This list is public and has no getter, unlike the titles.
     */
    public List<ITEMS> items;

    public String getTitle_ru() {
        return title_ru;
    }

    public String getTitle_kg() {
        return title_kg;
    }
}
