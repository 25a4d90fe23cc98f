/*
 * Declares Room access to the childList table: a bulk upsert of children, a delete of every row,
 * and a read of all rows.
 */
package kg.sunrise.salamat.offline.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;

/**
 * Room DAO for the childList table.
 */
@Dao
public interface ChildListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ChildList> childList);

    @Query("DELETE FROM childList")
    void clearTable();

    @Query("SELECT * FROM childList")
    List<ChildList> getChildList();
}
