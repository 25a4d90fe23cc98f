/*
 * Stores and loads TabModel rows in the tabmodel table of the Room database passed to the
 * constructor. The constructor builds three entity adapters and one shared statement once. Every
 * write method runs its work inside a transaction that commits only if that work returns normally.
 * Inline content and the check list are turned into text by their converter classes on the way in
 * and back into objects on the way out, while the four string fields pass through unchanged. Each
 * reader runs a pooled query, maps columns by name, and closes the cursor and releases the query
 * in a finally block.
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

import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.InlineConverters;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabModel;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag.CheckListConverters;

@SuppressWarnings("unchecked")
public final class TabModelDao_Impl implements TabModelDao {
  /**
   * All statements and queries run on this database, and the transactions opened below are on this
   * same object.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT used by both insert and insertAll; its bind fills seven placeholders in
   * column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTabModel;

  /**
   * DELETE adapter that identifies a row by its id alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTabModel;

  /**
   * UPDATE adapter with eight placeholders: seven for the new values and one for the WHERE id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTabModel;

  /**
   * Used only by clearTable, which acquires it and releases it on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public TabModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTabModel = new EntityInsertionAdapter<TabModel>(__db) {
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a model whose id is still 0 leaves the key to
        // SQLite when id is an integer primary key; any other id is stored as given. OR ABORT
        // makes a constraint clash, such as an id that already exists, fail with an exception
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `tabmodel`(`id`,`inl`,`che`,`title_ru`,`title_kg`,`slug`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the order of the column list in the query, so shifting
      // an index would write a value into the wrong column.
      public void bind(SupportSQLiteStatement stmt, TabModel value) {
        stmt.bindLong(1, value.id);
        final String _tmp;
        // The inline list is stored as one text value; a null from the converter becomes SQL NULL,
        // because bindString rejects null.
        _tmp = InlineConverters.someObjectListToString(value.getInline_content());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        // The check list is stored the same way in column che, through its own converter class.
        _tmp_1 = CheckListConverters.someObjectListToString(value.getCheck_list());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // Each nullable string gets an explicit bindNull, for the same reason as the converted
        // columns.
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
        if (value.getSlug() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSlug());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDuration());
        }
      }
    };
    this.__deletionAdapterOfTabModel = new EntityDeletionOrUpdateAdapter<TabModel>(__db) {
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed model play no part; if no row
        // has that id, nothing is deleted.
        return "DELETE FROM `tabmodel` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, TabModel value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfTabModel = new EntityDeletionOrUpdateAdapter<TabModel>(__db) {
      public String createQuery() {
        // The id is both set and matched from the same value (slots 1 and 8), so the key stays as
        // it is and the other six columns of that row are overwritten. If no row matches, nothing
        // changes.
        return "UPDATE OR ABORT `tabmodel` SET `id` = ?,`inl` = ?,`che` = ?,`title_ru` = ?,`title_kg` = ?,`slug` = ?,`duration` = ? WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, TabModel value) {
        // The binding order must follow the SET list and end with the WHERE id.
        stmt.bindLong(1, value.id);
        final String _tmp;
        _tmp = InlineConverters.someObjectListToString(value.getInline_content());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = CheckListConverters.someObjectListToString(value.getCheck_list());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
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
        if (value.getSlug() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSlug());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDuration());
        }
        // The eighth slot is the WHERE id, which picks the row to update.
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // With no WHERE clause, this removes every row.
        final String _query = "DELETE FROM tabmodel";
        return _query;
      }
    };
  }

  public void insert(final TabModel model) {
    // setTransactionSuccessful is reached only if the insert returns. If the insert throws,
    // endTransaction in finally rolls the transaction back and the exception propagates to the
    // caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTabModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(TabModel model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTabModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void delete(final TabModel model) {
    __db.beginTransaction();
    try {
      // handle binds the model's id and runs the DELETE.
      __deletionAdapterOfTabModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void update(final TabModel model) {
    __db.beginTransaction();
    try {
      // handle binds all eight slots and runs the UPDATE.
      __updateAdapterOfTabModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void clearTable() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so it is handed back even when the delete throws.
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

  /**
   * Reads the whole table but keeps only the first row the cursor returns. The SQL has no ORDER
   * BY, so it fixes no order, and an empty table gives null.
   */
  public TabModel getCitiesAndRegions() {
    final String _sql = "SELECT * FROM tabmodel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column names must match those used by the insert; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInlineContent = _cursor.getColumnIndexOrThrow("inl");
      final int _cursorIndexOfCheckList = _cursor.getColumnIndexOrThrow("che");
      final int _cursorIndexOfTitleRu = _cursor.getColumnIndexOrThrow("title_ru");
      final int _cursorIndexOfTitleKg = _cursor.getColumnIndexOrThrow("title_kg");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final TabModel _result;
      // moveToFirst returns false on an empty cursor, which leads to the null result.
      if(_cursor.moveToFirst()) {
        _result = new TabModel();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        // The stored text is passed back through the same converter class that wrote it, so its
        // two methods must stay inverse to each other.
        _result.setInline_content(InlineConverters.stringtToSomeObject(_cursor.getString(_cursorIndexOfInlineContent)));
        _result.setCheck_list(CheckListConverters.stringtToSomeObject(_cursor.getString(_cursorIndexOfCheckList)));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTitleRu);
        _result.setTitle_ru(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTitleKg);
        _result.setTitle_kg(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSlug);
        _result.setSlug(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDuration);
        _result.setDuration(_tmp_3);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both a normal return and
      // an exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TabModel> getTabModel() {
    final String _sql = "SELECT * FROM tabmodel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInlineContent = _cursor.getColumnIndexOrThrow("inl");
      final int _cursorIndexOfCheckList = _cursor.getColumnIndexOrThrow("che");
      final int _cursorIndexOfTitleRu = _cursor.getColumnIndexOrThrow("title_ru");
      final int _cursorIndexOfTitleKg = _cursor.getColumnIndexOrThrow("title_kg");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      // The initial capacity is taken from the row count, so the list does not need to grow.
      final List<TabModel> _result = new ArrayList<TabModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once.
      while(_cursor.moveToNext()) {
        final TabModel _item;
        _item = new TabModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setInline_content(InlineConverters.stringtToSomeObject(_cursor.getString(_cursorIndexOfInlineContent)));
        _item.setCheck_list(CheckListConverters.stringtToSomeObject(_cursor.getString(_cursorIndexOfCheckList)));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTitleRu);
        _item.setTitle_ru(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTitleKg);
        _item.setTitle_kg(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSlug);
        _item.setSlug(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDuration);
        _item.setDuration(_tmp_3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TabModel getById(String slug) {
    final String _sql = "SELECT * FROM tabmodel WHERE Slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInlineContent = _cursor.getColumnIndexOrThrow("inl");
      final int _cursorIndexOfCheckList = _cursor.getColumnIndexOrThrow("che");
      final int _cursorIndexOfTitleRu = _cursor.getColumnIndexOrThrow("title_ru");
      final int _cursorIndexOfTitleKg = _cursor.getColumnIndexOrThrow("title_kg");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final TabModel _result;
      if(_cursor.moveToFirst()) {
        _result = new TabModel();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.setInline_content(InlineConverters.stringtToSomeObject(_cursor.getString(_cursorIndexOfInlineContent)));
        _result.setCheck_list(CheckListConverters.stringtToSomeObject(_cursor.getString(_cursorIndexOfCheckList)));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTitleRu);
        _result.setTitle_ru(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTitleKg);
        _result.setTitle_kg(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSlug);
        _result.setSlug(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDuration);
        _result.setDuration(_tmp_3);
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
