/*
 * Writes Alarm rows into alarmList for the AlarmDao interface and never reads anything back. The
 * constructor builds two helpers tied to one RoomDatabase: an insertion adapter whose SQL replaces
 * any row with the same id, and a shared DELETE statement. insertAll and clearTable reach the
 * database only through these helpers.
 */
package kg.sunrise.salamat.offline.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kg.sunrise.salamat.ui.main_activity.notification.alarm.Alarm;

/**
 * Room DAO for the alarmList table, written as Room generates it. Every write runs inside its own
 * transaction.
 */
public final class AlarmDao_Impl implements AlarmDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Alarm> __insertionAdapterOfAlarm;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public AlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarm = new EntityInsertionAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second alarm with an existing id overwrite the first. The id is bound
        // as given, not through nullif, so an id of 0 is stored as 0.
        return "INSERT OR REPLACE INTO `alarmList`(`id`,`slug`,`title_ru`,`title_kg`,`subcategory_slug`,`discription_ru`,`discription_kg`,`dataNoConvertation`,`datemillis`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarm value) {
        // Placeholders are bound by position in the column order of createQuery. A string getter
        // that returns null binds SQL NULL, while id and datemillis are bound directly as longs
        // with no null check.
        stmt.bindLong(1, value.getId());
        final String _tmp2 = value.getSlug();
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        final String _tmp3 = value.getTitle_ru();
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        final String _tmp4 = value.getTitle_kg();
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
        final String _tmp5 = value.getSubcategory_slug();
        if (_tmp5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp5);
        }
        final String _tmp6 = value.getDiscription_ru();
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
        final String _tmp7 = value.getDiscription_kg();
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        final String _tmp8 = value.getDataNoConvertation();
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        stmt.bindLong(9, value.getDatemillis());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarmList";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Alarm value) {
    // setTransactionSuccessful runs only when insert returns normally. endTransaction in finally
    // then commits; otherwise it rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarm.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }
}
