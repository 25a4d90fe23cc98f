/*
 * Stores and reads ChildParameter rows in the childParameter table of a Room database,
 * implementing ChildParameterDao. The constructor builds one insert adapter, one delete adapter,
 * one update adapter and a shared clear-table statement. Each of these is tied to the same
 * database and reused on every call. Each write method opens a transaction, runs its adapter or
 * statement, marks the transaction successful and ends it in a finally block, so a thrown
 * exception rolls the write back. The two readers run a SELECT and copy every cursor row into a
 * new ChildParameter, field by field. They then close the cursor and return the pooled query.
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

import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameter;

@SuppressWarnings("unchecked")
public final class ChildParameterDao_Impl implements ChildParameterDao {
  /**
   * Database that every adapter and query in this class runs against; the transactions opened
   * below are on this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor; binds a ChildParameter into the seven-column INSERT and
   * serves both insert and insertAll.
   */
  private final EntityInsertionAdapter<ChildParameter> __insertionAdapterOfChildParameter;

  /**
   * The delete and update adapters both find the row by id alone; the other fields only matter to
   * the update.
   */
  private final EntityDeletionOrUpdateAdapter<ChildParameter> __deletionAdapterOfChildParameter;

  private final EntityDeletionOrUpdateAdapter<ChildParameter> __updateAdapterOfChildParameter;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ChildParameterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChildParameter = new EntityInsertionAdapter<ChildParameter>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL instead of the literal key 0. OR ABORT makes a key
        // clash throw rather than overwrite the stored row.
        return "INSERT OR ABORT INTO `childParameter`(`id`,`slug1`,`key_ru`,`key_kg`,`value`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChildParameter value) {
        // Parameter indices are 1-based and follow the column order of the INSERT: 1 id, 2 slug1,
        // 3 key_ru, 4 key_kg, 5 value, 6 created_at, 7 updated_at. The id is bound with no null
        // check, while each text field is bound as NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getSlug1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlug1());
        }
        if (value.getKey_ru() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey_ru());
        }
        if (value.getKey_kg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey_kg());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdated_at());
        }
      }
    };
    this.__deletionAdapterOfChildParameter = new EntityDeletionOrUpdateAdapter<ChildParameter>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row, so any ChildParameter carrying that id deletes it; an id with
        // no row deletes nothing and raises no error.
        return "DELETE FROM `childParameter` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChildParameter value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChildParameter = new EntityDeletionOrUpdateAdapter<ChildParameter>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 sets it and parameter 8 selects the row. Both take
        // value.getId(), so the key does not change; for id 5 the statement ends WHERE id = 5.
        return "UPDATE OR ABORT `childParameter` SET `id` = ?,`slug1` = ?,`key_ru` = ?,`key_kg` = ?,`value` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChildParameter value) {
        stmt.bindLong(1, value.getId());
        if (value.getSlug1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlug1());
        }
        if (value.getKey_ru() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey_ru());
        }
        if (value.getKey_kg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey_kg());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreated_at());
        }
        if (value.getUpdated_at() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdated_at());
        }
        // Index 8 is the WHERE placeholder; binding the id here is what chooses which row gets
        // updated.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM childParameter";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ChildParameter> childParameters) {
    // Take a list of three where the second repeats an existing id. OR ABORT throws on the second,
    // so setTransactionSuccessful is never reached and endTransaction rolls back the first insert
    // too, leaving the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChildParameter.insert(childParameters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same body as insert: it takes a list and writes it with the ABORT adapter in one transaction.
   */
  @Override
  public void insertAll(final List<ChildParameter> childParameters) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChildParameter.insert(childParameters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChildParameter childParameter) {
    __db.beginTransaction();
    try {
      // handle returns how many rows it removed; that count is not passed back to the caller.
      __deletionAdapterOfChildParameter.handle(childParameter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChildParameter childParameter) {
    __db.beginTransaction();
    try {
      // The updated-row count is dropped too; an id with no row changes nothing.
      __updateAdapterOfChildParameter.handle(childParameter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The statement is acquired before the transaction and released after it ends, in the finally
    // block, so it goes back to the shared slot even when the delete throws.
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
  public List<ChildParameter> getParameter() {
    final String _sql = "SELECT * FROM childParameter";
    // Takes a pooled query with zero bind arguments; release in the finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSlug1 = _cursor.getColumnIndexOrThrow("slug1");
      final int _cursorIndexOfKeyRu = _cursor.getColumnIndexOrThrow("key_ru");
      final int _cursorIndexOfKeyKg = _cursor.getColumnIndexOrThrow("key_kg");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      // Sized by the row count; an empty table gives an empty list, not null.
      final List<ChildParameter> _result = new ArrayList<ChildParameter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChildParameter _item;
        _item = new ChildParameter();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSlug1;
        // getString returns null for a NULL column, and the setter receives it unchanged.
        _tmpSlug1 = _cursor.getString(_cursorIndexOfSlug1);
        _item.setSlug1(_tmpSlug1);
        final String _tmpKey_ru;
        _tmpKey_ru = _cursor.getString(_cursorIndexOfKeyRu);
        _item.setKey_ru(_tmpKey_ru);
        final String _tmpKey_kg;
        _tmpKey_kg = _cursor.getString(_cursorIndexOfKeyKg);
        _item.setKey_kg(_tmpKey_kg);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreated_at(_tmpCreated_at);
        final String _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdated_at(_tmpUpdated_at);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChildParameter> getById(final String slug) {
    final String _sql = "SELECT * FROM childParameter WHERE slug1 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug is bound as NULL. Because slug1 = NULL is never true in SQL, the result is then
    // an empty list, not the rows whose slug1 is NULL.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSlug1 = _cursor.getColumnIndexOrThrow("slug1");
      final int _cursorIndexOfKeyRu = _cursor.getColumnIndexOrThrow("key_ru");
      final int _cursorIndexOfKeyKg = _cursor.getColumnIndexOrThrow("key_kg");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      // All rows matching the slug are returned, in the order the cursor yields them.
      final List<ChildParameter> _result = new ArrayList<ChildParameter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChildParameter _item;
        _item = new ChildParameter();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSlug1;
        _tmpSlug1 = _cursor.getString(_cursorIndexOfSlug1);
        _item.setSlug1(_tmpSlug1);
        final String _tmpKey_ru;
        _tmpKey_ru = _cursor.getString(_cursorIndexOfKeyRu);
        _item.setKey_ru(_tmpKey_ru);
        final String _tmpKey_kg;
        _tmpKey_kg = _cursor.getString(_cursorIndexOfKeyKg);
        _item.setKey_kg(_tmpKey_kg);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpCreated_at;
        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreated_at(_tmpCreated_at);
        final String _tmpUpdated_at;
        _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdated_at(_tmpUpdated_at);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
