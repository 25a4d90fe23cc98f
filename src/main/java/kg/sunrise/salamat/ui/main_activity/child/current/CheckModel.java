/*
 * Holds one checklist mark: when it was checked, which child it belongs to and which checklist
 * item was marked, each kept in a private field behind a plain getter and setter.
 */
package kg.sunrise.salamat.ui.main_activity.child.current;

public class CheckModel {
    private String checked_date;
    private String child;
    /**
     * A primitive int, so it reads 0 until set and can never be null.
     */
    private int checklist_item;

    public String getChecked_date() {
        return checked_date;
    }

    public void setChecked_date(String checked_date) {
        this.checked_date = checked_date;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public int getChecklist_item() {
        return checklist_item;
    }

    public void setChecklist_item(int checklist_item) {
        this.checklist_item = checklist_item;
    }
}
