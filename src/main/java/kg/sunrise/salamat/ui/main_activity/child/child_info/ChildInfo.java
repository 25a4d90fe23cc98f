/*
 * Holds one child's details as a single object: name, gender, avatar, a preformatted birth date
 * and two vaccination dates. Three nested collections from the same response hang off it: the
 * archive of passed items, the items with reminders, and the current age's measurement templates.
 * slug arrives with the JSON, but slug1 is null on a freshly parsed object until the caller sets
 * it. Reading the templates takes two steps, through getCurrent_content and then
 * getChild_parameter_templates.
 */
package kg.sunrise.salamat.ui.main_activity.child.child_info;

import androidx.room.Entity;
import java.util.List;
import kg.sunrise.salamat.ui.main_activity.child.acliwn.ACLIWN;
import kg.sunrise.salamat.ui.main_activity.child.archive.Archive;
import kg.sunrise.salamat.ui.main_activity.child.cpt.CPT;

/**
 * Room row and JSON model of one child's details: dates computed by the server, the archive of passed
 * check-list items, the items with reminders and the current age's content. slug1 is the child-list slug,
 * set locally.
 */
@Entity(tableName = "childinfo")
public class ChildInfo {
    int id;
    String name;
    String gender;
    String avatar;
    /**
     * The birth date comes already formatted and is stored unparsed, so it is ready to show but
     * not to compute with.
     */
    String formatted_birth_date;
    /**
     * These two date fields are public, so other code can write them directly as well as through
     * their setters.
     */
    public String next_vaccination_date;
    public String prev_vaccination_date;
    /**
     * Each archive entry pairs a check-list item with the date it was checked.
     */
    List<Archive> archives;
    String slug;
    /**
     * Null after parsing. Set it with setSlug1 before the row is used by anything that looks it up
     * by the list slug.
     */
    String slug1;
    /**
     * Each entry's reminder date is a string that must be parsed before it is scheduled.
     */
    List<ACLIWN> all_check_list_items_with_notifications;
    /**
     * Null if the response carries no current content. Guard it before calling
     * getChild_parameter_templates.
     */
    CurrentContent current_content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFormatted_birth_date() {
        return formatted_birth_date;
    }

    public void setFormatted_birth_date(String formatted_birth_date) {
        this.formatted_birth_date = formatted_birth_date;
    }

    public String getNext_vaccination_date() {
        return next_vaccination_date;
    }

    public void setNext_vaccination_date(String next_vaccination_date) {
        this.next_vaccination_date = next_vaccination_date;
    }

    public String getPrev_vaccination_date() {
        return prev_vaccination_date;
    }

    public void setPrev_vaccination_date(String prev_vaccination_date) {
        this.prev_vaccination_date = prev_vaccination_date;
    }

    public List<Archive> getArchives() {
        return archives;
    }

    public void setArchives(List<Archive> archives) {
        this.archives = archives;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug1() {
        return slug1;
    }

    public void setSlug1(String slug1) {
        this.slug1 = slug1;
    }

    public List<ACLIWN> getAll_check_list_items_with_notifications() {
        return all_check_list_items_with_notifications;
    }

    public void setAll_check_list_items_with_notifications(List<ACLIWN> all_check_list_items_with_notifications) {
        this.all_check_list_items_with_notifications = all_check_list_items_with_notifications;
    }

    public CurrentContent getCurrent_content() {
        return current_content;
    }

    public void setCurrent_content(CurrentContent current_content) {
        this.current_content = current_content;
    }

    /**
     * The content of the child's current age: its measurement templates.
     */
    public static class CurrentContent {
        /**
         * Each template holds a title in both languages and the list of items to enter.
         */
        List<CPT> child_parameter_templates;

        public List<CPT> getChild_parameter_templates() {
            return child_parameter_templates;
        }

        /**
         * The inline texts of the current age; nothing reads them.
         */
        public static class InlineCI {

        }
    }

}
