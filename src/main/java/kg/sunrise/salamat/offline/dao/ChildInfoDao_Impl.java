/*
 * Stores and loads ChildInfo records in the childinfo table for ChildInfoDao. Scalar fields map
 * one to one onto TEXT columns. The three list fields go through static converter pairs,
 * someObjectListToString on the way in and stringtToSomeObject on the way out, with the same pair
 * used for a given column in both directions. The constructor prepares an upsert adapter and a
 * shared DELETE, and the two queries acquire pooled RoomSQLiteQuery objects and fill ChildInfo
 * objects through setters. The current content list is kept in the column named inl.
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

import kg.sunrise.salamat.ui.main_activity.child.acliwn.ACLIWNConverters;
import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo;
import kg.sunrise.salamat.ui.main_activity.child.child_info.Converters.ChildInfoConverters;
import kg.sunrise.salamat.ui.main_activity.child.child_info.Converters.CurrentContentConverters;

/**
 * Room DAO for the childinfo table, written as Room generates it. Every write runs inside its own
 * transaction.
 */
public final class ChildInfoDao_Impl implements ChildInfoDao {
  /**
   * Every statement here is prepared on this database, and every transaction is begun on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert.
   */
  private final EntityInsertionAdapter<ChildInfo> __insertionAdapterOfChildInfo;

  /**
   * A reused DELETE statement. clearTable borrows it with acquire and must hand it back with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ChildInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChildInfo = new EntityInsertionAdapter<ChildInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite pick an autoincrement id when the child's id is 0, and OR
        // REPLACE overwrites a row with a matching id. Nothing here makes slug1 unique, so
        // inserting the same child with id 0 twice leaves two rows with that slug1.
        return "INSERT OR REPLACE INTO `childinfo`(`id`,`name`,`gender`,`avatar`,`formatted_birth_date`,`next_vaccination_date`,`prev_vaccination_date`,`archives`,`slug`,`slug1`,`all_check_list_items_with_notifications`,`inl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChildInfo value) {
        // Bind indexes follow the column list above: 1 is id, 8 archives, 11 the checklist items
        // and 12 inl.
        stmt.bindLong(1, value.getId());
        final String _tmp2 = value.getName();
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        final String _tmp3 = value.getGender();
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
        final String _tmp5 = value.getFormatted_birth_date();
        if (_tmp5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp5);
        }
        final String _tmp6 = value.getNext_vaccination_date();
        if (_tmp6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp6);
        }
        final String _tmp7 = value.getPrev_vaccination_date();
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7);
        }
        // Each converter turns its list into one string. If a converter returns null, the column
        // is stored as SQL NULL.
        final String _tmp8 = ChildInfoConverters.someObjectListToString(value.getArchives());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        final String _tmp9 = value.getSlug();
        if (_tmp9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp9);
        }
        final String _tmp10 = value.getSlug1();
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp10);
        }
        final String _tmp11 = ACLIWNConverters.someObjectListToString(value.getAll_check_list_items_with_notifications());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp11);
        }
        // getCurrent_content goes into column 12, named inl, not current_content, and reads take
        // it back from inl.
        final String _tmp12 = CurrentContentConverters.someObjectListToString(value.getCurrent_content());
        if (_tmp12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp12);
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM childinfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChildInfo value) {
    // A failure inside insert skips setTransactionSuccessful, so endTransaction rolls the row
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChildInfo.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The statement is acquired before beginTransaction and released after endTransaction in
    // finally, so the pooled statement is returned whether or not the delete succeeds.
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
  public List<ChildInfo> getChildInfo() {
    // Reads every row with no order or filter; an empty table gives an empty list, not null.
    final String _sql = "SELECT * FROM childinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // One ChildInfo is built per row. Columns are found by name, and archives, the checklist
      // items and inl are parsed back through the same converter classes used when binding.
      final List<ChildInfo> _result = new ArrayList<ChildInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChildInfo _item = new ChildInfo();
        _item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
        _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
        _item.setGender(_cursor.getString(_cursor.getColumnIndexOrThrow("gender")));
        _item.setAvatar(_cursor.getString(_cursor.getColumnIndexOrThrow("avatar")));
        _item.setFormatted_birth_date(_cursor.getString(_cursor.getColumnIndexOrThrow("formatted_birth_date")));
        _item.setNext_vaccination_date(_cursor.getString(_cursor.getColumnIndexOrThrow("next_vaccination_date")));
        _item.setPrev_vaccination_date(_cursor.getString(_cursor.getColumnIndexOrThrow("prev_vaccination_date")));
        _item.setArchives(ChildInfoConverters.stringtToSomeObject(_cursor.getString(_cursor.getColumnIndexOrThrow("archives"))));
        _item.setSlug(_cursor.getString(_cursor.getColumnIndexOrThrow("slug")));
        _item.setSlug1(_cursor.getString(_cursor.getColumnIndexOrThrow("slug1")));
        _item.setAll_check_list_items_with_notifications(ACLIWNConverters.stringtToSomeObject(_cursor.getString(_cursor.getColumnIndexOrThrow("all_check_list_items_with_notifications"))));
        _item.setCurrent_content(CurrentContentConverters.stringtToSomeObject(_cursor.getString(_cursor.getColumnIndexOrThrow("inl"))));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChildInfo getById(final String slug1) {
    final String _sql = "SELECT * FROM childinfo WHERE slug1 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null slug1 binds NULL, which never equals anything in SQL, so the lookup then returns
    // null.
    if (slug1 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, slug1);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // null when no row matches
      ChildInfo _item = null;
      // Only the first row is used. If several rows share slug1, SQLite decides which one is
      // returned, since the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _item = new ChildInfo();
        _item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
        _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
        _item.setGender(_cursor.getString(_cursor.getColumnIndexOrThrow("gender")));
        _item.setAvatar(_cursor.getString(_cursor.getColumnIndexOrThrow("avatar")));
        _item.setFormatted_birth_date(_cursor.getString(_cursor.getColumnIndexOrThrow("formatted_birth_date")));
        _item.setNext_vaccination_date(_cursor.getString(_cursor.getColumnIndexOrThrow("next_vaccination_date")));
        _item.setPrev_vaccination_date(_cursor.getString(_cursor.getColumnIndexOrThrow("prev_vaccination_date")));
        _item.setArchives(ChildInfoConverters.stringtToSomeObject(_cursor.getString(_cursor.getColumnIndexOrThrow("archives"))));
        _item.setSlug(_cursor.getString(_cursor.getColumnIndexOrThrow("slug")));
        _item.setSlug1(_cursor.getString(_cursor.getColumnIndexOrThrow("slug1")));
        _item.setAll_check_list_items_with_notifications(ACLIWNConverters.stringtToSomeObject(_cursor.getString(_cursor.getColumnIndexOrThrow("all_check_list_items_with_notifications"))));
        _item.setCurrent_content(CurrentContentConverters.stringtToSomeObject(_cursor.getString(_cursor.getColumnIndexOrThrow("inl"))));
      }
      return _item;
    } finally {
      // The cursor is closed and the query released even if a column lookup or converter throws.
      _cursor.close();
      _statement.release();
    }
  }
}
