package kg.sunrise.salamat.offline.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo;

/**
 * Room DAO for the childinfo table; a child's row is found by slug1, the child-list slug.
 */
@Dao
public interface ChildInfoDao {

    /**
     * Id 0 always adds a new row (nullif in ChildInfoDao_Impl). Any other id replaces the row with
     * that id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChildInfo childInfo);

    @Query("DELETE FROM childinfo")
    void clearTable();

    @Query("SELECT * FROM childinfo")
    List<ChildInfo> getChildInfo();

    /**
     * This returns null when no row has the given slug.
     */
    @Query("SELECT * FROM childinfo WHERE slug1 = :slug1")
    ChildInfo getById(String slug1);
}
