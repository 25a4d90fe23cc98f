/*
 * Declares Room operations on the subCategory table: inserts, delete, update, clearing the table,
 * and reading all rows or one row by slug or by type.
 */
package kg.sunrise.salamat.offline.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategory;

@Dao
public interface SubCategoryDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insert(SubCategory subCategory);

    /**
     * REPLACE swaps out a stored row that has a clashing key, whereas insert aborts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SubCategory> subCategories);

    @Delete
    public void delete(SubCategory subCategory);

    @Update
    public void update(SubCategory subCategory);

    @Query("DELETE FROM subCategory")
    public void clearTable();

    @Query("SELECT * FROM subCategory")
    List<SubCategory> getSubCategory();

    /**
     * LIKE with no % matches the whole value while ignoring ASCII case; each _ matches any one
     * character.
     */
    @Query("SELECT * FROM subCategory WHERE type like 'main_category'")
    public SubCategory getCitiesAndRegions();

    @Query("SELECT * FROM subCategory WHERE slug = :slug")
    SubCategory getById(String slug);

}
