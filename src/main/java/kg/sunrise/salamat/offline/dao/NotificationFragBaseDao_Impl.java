/*
 * Implements NotificationFragBaseDao on a Room database for the notificationFragBase table. The
 * constructor creates the insert, delete and update adapters and a shared DELETE statement once,
 * all bound to the same database. Each write runs in its own transaction, which is committed only
 * when the adapter call returns normally and is ended in a finally block. getNotificationList
 * copies every row of the table into a list. getSlug reads at most one row by id and returns null
 * when none exists.
 */
package kg.sunrise.salamat.offline.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.ui.main_activity.notification.alarm.NotificationFragBase;

@SuppressWarnings("unchecked")
public final class NotificationFragBaseDao_Impl implements NotificationFragBaseDao {
  /**
   * Database shared by every adapter and query here; each transaction below is opened and ended on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a NotificationFragBase into the ten-column INSERT; this one instance serves both insert
   * and insertAll.
   */
  private final EntityInsertionAdapter<NotificationFragBase> __insertionAdapterOfNotificationFragBase;

  private final EntityDeletionOrUpdateAdapter<NotificationFragBase> __deletionAdapterOfNotificationFragBase;

  /**
   * Binds every column for SET, then binds the id again as the WHERE argument.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationFragBase> __updateAdapterOfNotificationFragBase;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public NotificationFragBaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationFragBase = new EntityInsertionAdapter<NotificationFragBase>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL instead of the key 0. OR ABORT makes a duplicate
        // id throw rather than replace the stored row.
        return "INSERT OR ABORT INTO `notificationFragBase`(`id`,`slug`,`slug_subcategory`,`title_ru`,`title_kg`,`link`,`discription_ru`,`discription_kg`,`dataNoConvertation`,`datemillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationFragBase value) {
        // Indices follow the column list: 1 id, 2 slug, 3 slug_subcategory, 4 and 5 the titles, 6
        // link, 7 and 8 the descriptions, 9 dataNoConvertation, 10 datemillis. Adding a column
        // shifts every later index, both here and in the update adapter.
        stmt.bindLong(1, value.getId());
        if (value.getSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlug());
        }
        if (value.getSlug_subcategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug_subcategory());
        }
        if (value.getTitle_ru() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle_ru());
        }
        if (value.getTitle_kg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle_kg());
        }
        if (value.getLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLink());
        }
        if (value.getDiscription_ru() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDiscription_ru());
        }
        if (value.getDiscription_kg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDiscription_kg());
        }
        if (value.getDataNoConvertation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDataNoConvertation());
        }
        // datemillis is bound with bindLong and no null check, unlike the text fields, so every
        // inserted row gets a number in this column.
        stmt.bindLong(10, value.getDatemillis());
      }
    };
    this.__deletionAdapterOfNotificationFragBase = new EntityDeletionOrUpdateAdapter<NotificationFragBase>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only; a missing id removes nothing and raises no error.
        return "DELETE FROM `notificationFragBase` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationFragBase value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNotificationFragBase = new EntityDeletionOrUpdateAdapter<NotificationFragBase>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: the first ten fill SET in column order and the eleventh is the
        // WHERE id.
        return "UPDATE OR ABORT `notificationFragBase` SET `id` = ?,`slug` = ?,`slug_subcategory` = ?,`title_ru` = ?,`title_kg` = ?,`link` = ?,`discription_ru` = ?,`discription_kg` = ?,`dataNoConvertation` = ?,`datemillis` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationFragBase value) {
        stmt.bindLong(1, value.getId());
        if (value.getSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlug());
        }
        if (value.getSlug_subcategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug_subcategory());
        }
        if (value.getTitle_ru() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle_ru());
        }
        if (value.getTitle_kg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle_kg());
        }
        if (value.getLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLink());
        }
        if (value.getDiscription_ru() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDiscription_ru());
        }
        if (value.getDiscription_kg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDiscription_kg());
        }
        if (value.getDataNoConvertation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDataNoConvertation());
        }
        stmt.bindLong(10, value.getDatemillis());
        // Index 11 is the WHERE argument. Since it equals the id set at index 1, the row keeps its
        // key.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // DELETE with no WHERE removes every row. The table name differs in case from the other
        // queries, but SQLite matches table names without regard to ASCII case, so all of them
        // reach the same table.
        final String _query = "DELETE FROM NotificationFragBase";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NotificationFragBase notification) {
    __db.beginTransaction();
    try {
      // A duplicate id makes the ABORT insert throw here. setTransactionSuccessful is then skipped
      // and endTransaction rolls the transaction back.
      __insertionAdapterOfNotificationFragBase.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one entity, exactly as insert does, with the same adapter and transaction handling.
   */
  @Override
  public void insertAll(final NotificationFragBase notification) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationFragBase.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NotificationFragBase notification) {
    __db.beginTransaction();
    try {
      // handle reports how many rows it deleted; the count is not passed back to the caller.
      __deletionAdapterOfNotificationFragBase.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotificationFragBase notification) {
    __db.beginTransaction();
    try {
      // The update count is dropped as well; an id with no row changes nothing and raises no
      // error.
      __updateAdapterOfNotificationFragBase.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // Acquired before the transaction and released after endTransaction in the finally block, so
    // the shared statement is returned even when the delete throws.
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

  @Override
  public List<NotificationFragBase> getNotificationList() {
    final String _sql = "SELECT * FROM notificationFragBase";
    // Pooled query with no bind arguments; it is released in the finally block after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once; a column absent from the result throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfSlugSubcategory = _cursor.getColumnIndexOrThrow("slug_subcategory");
      final int _cursorIndexOfTitleRu = _cursor.getColumnIndexOrThrow("title_ru");
      final int _cursorIndexOfTitleKg = _cursor.getColumnIndexOrThrow("title_kg");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfDiscriptionRu = _cursor.getColumnIndexOrThrow("discription_ru");
      final int _cursorIndexOfDiscriptionKg = _cursor.getColumnIndexOrThrow("discription_kg");
      final int _cursorIndexOfDataNoConvertation = _cursor.getColumnIndexOrThrow("dataNoConvertation");
      final int _cursorIndexOfDatemillis = _cursor.getColumnIndexOrThrow("datemillis");
      // Pre-sized from the row count; an empty table yields an empty list, not null.
      final List<NotificationFragBase> _result = new ArrayList<NotificationFragBase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationFragBase _item;
        _item = new NotificationFragBase();
        final int _tmpId;
        // id is read with getInt, while datemillis further down uses getLong. Text columns stored
        // as NULL come back from getString as null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        _item.setSlug(_tmpSlug);
        final String _tmpSlug_subcategory;
        _tmpSlug_subcategory = _cursor.getString(_cursorIndexOfSlugSubcategory);
        _item.setSlug_subcategory(_tmpSlug_subcategory);
        final String _tmpTitle_ru;
        _tmpTitle_ru = _cursor.getString(_cursorIndexOfTitleRu);
        _item.setTitle_ru(_tmpTitle_ru);
        final String _tmpTitle_kg;
        _tmpTitle_kg = _cursor.getString(_cursorIndexOfTitleKg);
        _item.setTitle_kg(_tmpTitle_kg);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmpLink);
        final String _tmpDiscription_ru;
        _tmpDiscription_ru = _cursor.getString(_cursorIndexOfDiscriptionRu);
        _item.setDiscription_ru(_tmpDiscription_ru);
        final String _tmpDiscription_kg;
        _tmpDiscription_kg = _cursor.getString(_cursorIndexOfDiscriptionKg);
        _item.setDiscription_kg(_tmpDiscription_kg);
        final String _tmpDataNoConvertation;
        _tmpDataNoConvertation = _cursor.getString(_cursorIndexOfDataNoConvertation);
        _item.setDataNoConvertation(_tmpDataNoConvertation);
        final long _tmpDatemillis;
        _tmpDatemillis = _cursor.getLong(_cursorIndexOfDatemillis);
        _item.setDatemillis(_tmpDatemillis);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotificationFragBase getSlug(final int id) {
    final String _sql = "SELECT * FROM notificationFragBase WHERE id = ?";
    // One bind argument, the int id, widened to long by bindLong.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfSlugSubcategory = _cursor.getColumnIndexOrThrow("slug_subcategory");
      final int _cursorIndexOfTitleRu = _cursor.getColumnIndexOrThrow("title_ru");
      final int _cursorIndexOfTitleKg = _cursor.getColumnIndexOrThrow("title_kg");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfDiscriptionRu = _cursor.getColumnIndexOrThrow("discription_ru");
      final int _cursorIndexOfDiscriptionKg = _cursor.getColumnIndexOrThrow("discription_kg");
      final int _cursorIndexOfDataNoConvertation = _cursor.getColumnIndexOrThrow("dataNoConvertation");
      final int _cursorIndexOfDatemillis = _cursor.getColumnIndexOrThrow("datemillis");
      final NotificationFragBase _result;
      // Only the first row is read. moveToFirst returns false when no row has this id, and the
      // method then returns null, so callers must handle a null result.
      if(_cursor.moveToFirst()) {
        _result = new NotificationFragBase();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        _result.setSlug(_tmpSlug);
        final String _tmpSlug_subcategory;
        _tmpSlug_subcategory = _cursor.getString(_cursorIndexOfSlugSubcategory);
        _result.setSlug_subcategory(_tmpSlug_subcategory);
        final String _tmpTitle_ru;
        _tmpTitle_ru = _cursor.getString(_cursorIndexOfTitleRu);
        _result.setTitle_ru(_tmpTitle_ru);
        final String _tmpTitle_kg;
        _tmpTitle_kg = _cursor.getString(_cursorIndexOfTitleKg);
        _result.setTitle_kg(_tmpTitle_kg);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _result.setLink(_tmpLink);
        final String _tmpDiscription_ru;
        _tmpDiscription_ru = _cursor.getString(_cursorIndexOfDiscriptionRu);
        _result.setDiscription_ru(_tmpDiscription_ru);
        final String _tmpDiscription_kg;
        _tmpDiscription_kg = _cursor.getString(_cursorIndexOfDiscriptionKg);
        _result.setDiscription_kg(_tmpDiscription_kg);
        final String _tmpDataNoConvertation;
        _tmpDataNoConvertation = _cursor.getString(_cursorIndexOfDataNoConvertation);
        _result.setDataNoConvertation(_tmpDataNoConvertation);
        final long _tmpDatemillis;
        _tmpDatemillis = _cursor.getLong(_cursorIndexOfDatemillis);
        _result.setDatemillis(_tmpDatemillis);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
