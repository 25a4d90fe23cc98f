package kg.sunrise.salamat.offline.room;

import androidx.room.RoomDatabase;

import kg.sunrise.salamat.offline.dao.AlarmDao;
import kg.sunrise.salamat.offline.dao.CategoryDao;
import kg.sunrise.salamat.offline.dao.ChildInfoDao;
import kg.sunrise.salamat.offline.dao.ChildListDao;
import kg.sunrise.salamat.offline.dao.ChildParameterDao;
import kg.sunrise.salamat.offline.dao.NotificationFragBaseDao;
import kg.sunrise.salamat.offline.dao.SubCategoryDao;
import kg.sunrise.salamat.offline.dao.TabModelDao;
import kg.sunrise.salamat.offline.dao.TestDao;

/**
 * Each user-scoped accessor takes the user id as its argument, so rows read through it belong to
 * that one user; the other accessors take no id and so are not tied to a user.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract ChildInfoDao childinfoDao(String userId);
    public abstract ChildListDao childlistDao(String userId);
    public abstract TestDao testDao();
    public abstract TabModelDao tabmodelDao();
    public abstract CategoryDao categoryDao();
    public abstract SubCategoryDao subCategoryDao();
    public abstract ChildParameterDao childParameterDao(String userId);
    public abstract AlarmDao alarmDao();
    public abstract NotificationFragBaseDao notifFragBaseDao();
}
