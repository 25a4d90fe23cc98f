/*
 * Declares Room access to the childParameter table: two inserts, a single-row delete and update, a
 * full clear, and reads of all rows or of the rows whose slug1 equals a given slug.
 */
package kg.sunrise.salamat.offline.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameter;

/**
 * Room DAO for the childParameter table; slug1 is the child's slug.
 */
@Dao
public interface ChildParameterDao {

    /**
     * With ABORT, a conflicting row fails the insert instead of replacing the existing one, unlike
     * the REPLACE inserts elsewhere here.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<ChildParameter> childParameters);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<ChildParameter> childParameters);

    @Delete
    void delete(ChildParameter childParameter);

    @Update
    void update(ChildParameter childParameter);

    @Query("DELETE FROM childParameter")
    void clearTable();

    @Query("SELECT * FROM childParameter")
    List<ChildParameter> getParameter();

    @Query("SELECT * FROM childParameter WHERE slug1 = :slug")
    List<ChildParameter> getById(String slug);
}
