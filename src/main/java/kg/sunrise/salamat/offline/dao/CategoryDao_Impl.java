/*
 * Implements CategoryDao against one RoomDatabase. Writes go through a prebuilt insertion adapter.
 * Reads acquire a pooled RoomSQLiteQuery, run it, and copy each cursor row into a new Category
 * through its setters. They then close the cursor and release the query.
 */
package kg.sunrise.salamat.offline.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kg.sunrise.salamat.ui.main_activity.category.Category;

/**
 * Room DAO for the category table, written as Room generates it. Every write runs inside its own
 * transaction.
 */
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id;
        // any other id replaces the row that has it. For example, a category with id 0 always gets
        // a new row.
        return "INSERT OR REPLACE INTO `category`(`id`,`title_ru`,`title_kg`,`slug`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.getId());
        final String _tmp2 = value.getTitle_ru();
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        final String _tmp3 = value.getTitle_kg();
        if (_tmp3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp3);
        }
        final String _tmp4 = value.getSlug();
        if (_tmp4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp4);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Category> value) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so if one row fails, none of them is kept.
      __insertionAdapterOfCategory.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Category> getCategories() {
    final String _sql = "SELECT * FROM category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount sizes the list up front. Columns are looked up by name on each row, so their
      // order in the table does not matter, and getColumnIndexOrThrow throws if one is missing.
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Category _item = new Category();
        _item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
        _item.setTitle_ru(_cursor.getString(_cursor.getColumnIndexOrThrow("title_ru")));
        _item.setTitle_kg(_cursor.getString(_cursor.getColumnIndexOrThrow("title_kg")));
        _item.setSlug(_cursor.getString(_cursor.getColumnIndexOrThrow("slug")));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Category getSlug(final String slug) {
    final String _sql = "SELECT * FROM category WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null slug binds NULL, and slug = NULL matches no row in SQL, so the method then returns
    // null.
    if (slug == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, slug);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // null when no row matches
      Category _item = null;
      // Only the first matching row is read. If several categories share a slug, which one comes
      // back is up to SQLite, since the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _item = new Category();
        _item.setId(_cursor.getInt(_cursor.getColumnIndexOrThrow("id")));
        _item.setTitle_ru(_cursor.getString(_cursor.getColumnIndexOrThrow("title_ru")));
        _item.setTitle_kg(_cursor.getString(_cursor.getColumnIndexOrThrow("title_kg")));
        _item.setSlug(_cursor.getString(_cursor.getColumnIndexOrThrow("slug")));
      }
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
