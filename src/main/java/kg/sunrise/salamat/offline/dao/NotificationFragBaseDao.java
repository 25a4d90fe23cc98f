/*
 * Declares the Room operations on the NotificationFragBase table: single-entity insert, delete and
 * update, clearing the table, and reading all rows or one row by id.
 */
package kg.sunrise.salamat.offline.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kg.sunrise.salamat.ui.main_activity.notification.alarm.NotificationFragBase;

@Dao
public interface NotificationFragBaseDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(NotificationFragBase notification);

    /**
     * Same as insert: it takes one entity, not a list, and aborts on a key conflict.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(NotificationFragBase notification);

    @Delete
    public void delete(NotificationFragBase notification);

    @Update
    public void update(NotificationFragBase notification);

    @Query("DELETE FROM NotificationFragBase")
    public void clearTable();



    @Query("SELECT * FROM notificationFragBase")
    List<NotificationFragBase> getNotificationList();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM notificationFragBase WHERE id = :id")
    NotificationFragBase getSlug(int id);

}
