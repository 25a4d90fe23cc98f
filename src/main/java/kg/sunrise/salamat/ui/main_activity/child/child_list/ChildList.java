/*
 * Holds one child in the user's list, with its name, avatar, slug and id, both as a parsed list
 * entry and as a stored row. The slug is the child's handle. The test helper addChild returns the
 * last entry's slug after adding a child.
 */
package kg.sunrise.salamat.ui.main_activity.child.child_list;

import androidx.room.Entity;

/**
 * Room row and JSON model of one of the user's children in the list.
 */
@Entity(tableName = "childList")
public class ChildList {
    String name;
    /**
     * The slug is the value other calls use to address this child.
     */
    String slug;
    String avatar;
    int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
