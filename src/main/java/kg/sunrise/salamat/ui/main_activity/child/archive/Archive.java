package kg.sunrise.salamat.ui.main_activity.child.archive;

/**
 * A check-list item the child has passed, with the date it was checked.
 */
public class Archive {
    /**
     * The wrapper has only a getter, but the item's own fields are public.
     */
    Item checklist_item;
    /**
     * Date text kept as the server sends it; nothing here parses it.
     */
    public String checked_date;

    public Item getChecklist_item() {
        return checklist_item;
    }

    /**
     * The check-list item itself.
     */
    public static class Item {
        public String title_ru;
        public String title_kg;
        public String description_ru;
        public String description_kg;
    }

}
