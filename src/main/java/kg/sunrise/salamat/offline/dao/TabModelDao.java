/*
 * Declares storage operations for TabModel objects: inserts, reading every row, delete, update,
 * clearing the table, and single-object lookups, including one by String slug.
 */
package kg.sunrise.salamat.offline.dao;

import java.util.List;

import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabModel;

public interface TabModelDao {
    void insert(TabModel tabModel);

    public void insertAll(TabModel tabModel);

    List<TabModel> getTabModel();

    void delete(TabModel tabModel);

    void update(TabModel tabModel);

    void clearTable();

    TabModel getCitiesAndRegions();

    TabModel getById(String slug);
}
