/*
 * Declares Room access to the category table: a bulk upsert, a read of all rows, and a lookup by
 * slug that yields one category.
 */
package kg.sunrise.salamat.offline.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kg.sunrise.salamat.ui.main_activity.category.Category;

/**
 * Room DAO for the category table.
 */
@Dao
public interface CategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Category> categories);

    @Query("SELECT * FROM category")
    List<Category> getCategories();

    @Query("SELECT * FROM category WHERE slug = :slug")
    Category getSlug(String slug);
}
