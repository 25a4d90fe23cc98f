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
 * The child accessors take the user id as their argument but do not use it: the tables hold only
 * the signed-in user's rows, since signing out clears every table.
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
