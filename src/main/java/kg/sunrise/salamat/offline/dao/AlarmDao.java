package kg.sunrise.salamat.offline.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kg.sunrise.salamat.ui.main_activity.notification.alarm.Alarm;

/**
 * Room DAO for the scheduled reminders, kept in the alarmList table.
 */
@Dao
public interface AlarmDao {

    /**
     * REPLACE: an alarm whose id is already in the table overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Alarm alarm);

    @Query("DELETE FROM alarmList")
    void clearTable();
}
