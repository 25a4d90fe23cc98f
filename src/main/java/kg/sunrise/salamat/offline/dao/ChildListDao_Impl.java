/*
 * Implements ChildListDao against one RoomDatabase. It uses a prebuilt upsert adapter for inserts,
 * a shared DELETE statement for clearing and a pooled query for reading. Each read copies cursor
 * rows into new ChildList objects through setters, then frees the cursor and the query.
 */
package kg.sunrise.salamat.offline.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;

/**
 * Room DAO for the childList table, written as Room generates it. Every write runs inside its own
 * transaction.
 */
public final class ChildListDao_Impl implements ChildListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChildList> __insertionAdapterOfChildList;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ChildListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChildList = new EntityInsertionAdapter<ChildList>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order, 1 id to 4 avatar, whatever order the table
        // declares them in. An id of 0 becomes NULL through nullif, so SQLite assigns a new id.
        return "INSERT OR REPLACE INTO `childList`(`id`,`name`,`slug`,`avatar`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChildList value) {
        stmt.bindLong(1, value.getId());
        final String _tmp2 = value.getName();
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        final String _tmp3 = value.getSlug();
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        final String _tmp4 = value.getAvatar();
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM childList";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ChildList> value) {
    __db.beginTransaction();
    try {
      // All children in the list are written in one transaction, so an exception in any insert
      // rolls back the whole list.
      __insertionAdapterOfChildList.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The pooled statement is taken before the transaction and given back in finally, after
    // endTransaction.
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
  public List<ChildList> getChildList() {
    final String _sql = "SELECT * FROM childList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The result is sized from the cursor count, so an empty table yields an empty list. Columns
      // are looked up by name, so the table's column order does not affect reading.
      final List<ChildList> _result = new ArrayList<ChildList>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChildList _item = new ChildList();
        _item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
        _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
        _item.setSlug(_cursor.getString(_cursor.getColumnIndexOrThrow("slug")));
        _item.setAvatar(_cursor.getString(_cursor.getColumnIndexOrThrow("avatar")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
