/*
 * Declares storage operations for Subcategories objects: bulk insert, delete, update, clearing the
 * table through nukeTable, and lookup by an Integer id through getById.
 */
package kg.sunrise.salamat.offline.dao;

import java.util.List;

import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategory;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.Subcategories;

public interface SubcategoriesDao {
    void insert(SubCategory subCategory);

    public void insertAll(List<Subcategories> subCategory);

    void delete(Subcategories subCategory);

    void update(Subcategories subCategory);

    void nukeTable();

    SubcategoriesDao getCitiesAndRegions();

    Subcategories getById(Integer sub_id);
}
