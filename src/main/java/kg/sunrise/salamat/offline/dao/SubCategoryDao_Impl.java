/*
 * Stores SubCategory objects in the subCategory SQLite table through Room, mapping each object's
 * eight string fields and its subcategories list to nine columns. The constructor prepares four
 * statements on the shared RoomDatabase: insert, delete, update and clear. Each write method runs
 * one of these statements inside a transaction. The three read methods run SELECT queries and copy
 * cursor rows into new SubCategory objects. The slug column identifies a row for delete, update
 * and lookup. SubCategoryConverters turns the subcategories list into one string on write and back
 * into a list on read.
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

import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategory;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategoryConverters;

public final class SubCategoryDao_Impl implements SubCategoryDao {
  /**
   * Every adapter, statement, transaction and cursor in this class comes from this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubCategory> __insertionAdapterOfSubCategory;

  /**
   * Deletes by slug alone; the other fields of the object passed in are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<SubCategory> __deletionAdapterOfSubCategory;

  private final EntityDeletionOrUpdateAdapter<SubCategory> __updateAdapterOfSubCategory;

  /**
   * A reusable statement that empties the table; clearTable acquires and releases it on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public SubCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubCategory = new EntityInsertionAdapter<SubCategory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement and throw, instead of replacing
        // the existing row. The column order here fixes the placeholder indices 1 to 9 used in
        // bind.
        return "INSERT OR ABORT INTO `subCategory`(`slug`,`title_ru`,`title_kg`,`description_ru`,`description_kg`,`content_ru`,`content_kg`,`image`,`subcategories`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubCategory value) {
        // A null field is bound with bindNull, so it is stored as SQL NULL and never goes through
        // bindString.
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        if (value.getTitle_ru() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle_ru());
        }
        if (value.getTitle_kg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle_kg());
        }
        if (value.getDescription_ru() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription_ru());
        }
        if (value.getDescription_kg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription_kg());
        }
        if (value.getContent_ru() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent_ru());
        }
        if (value.getContent_kg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent_kg());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        // The subcategories list is stored in one text column, using the string from
        // someObjectListToString; a null string is stored as NULL.
        final String _tmp = SubCategoryConverters.someObjectListToString(value.getSubcategories());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    this.__deletionAdapterOfSubCategory = new EntityDeletionOrUpdateAdapter<SubCategory>(__db) {
      @Override
      public String createQuery() {
        // If the slug is null, NULL is bound, and `slug = NULL` is never true in SQL, so no row is
        // deleted.
        return "DELETE FROM `subCategory` WHERE `slug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubCategory value) {
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
      }
    };
    this.__updateAdapterOfSubCategory = new EntityDeletionOrUpdateAdapter<SubCategory>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 carry the new values and placeholder 10 picks the row. Both slugs
        // come from the same object, so this statement cannot change a row's slug, and it leaves
        // the table unchanged when no row has that slug.
        return "UPDATE OR ABORT `subCategory` SET `slug` = ?,`title_ru` = ?,`title_kg` = ?,`description_ru` = ?,`description_kg` = ?,`content_ru` = ?,`content_kg` = ?,`image` = ?,`subcategories` = ? WHERE `slug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubCategory value) {
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        if (value.getTitle_ru() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle_ru());
        }
        if (value.getTitle_kg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle_kg());
        }
        if (value.getDescription_ru() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription_ru());
        }
        if (value.getDescription_kg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription_kg());
        }
        if (value.getContent_ru() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent_ru());
        }
        if (value.getContent_kg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent_kg());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        final String _tmp = SubCategoryConverters.someObjectListToString(value.getSubcategories());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // The slug is bound a second time, as the key for the WHERE clause.
        if (value.getSlug() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSlug());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of subCategory is removed.
        final String _query = "DELETE FROM subCategory";
        return _query;
      }
    };
  }

  @Override
  public void insert(SubCategory subCategory) {
    // The write commits only if setTransactionSuccessful is reached; if the adapter throws,
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubCategory.insert(subCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<SubCategory> subCategory) {
    __db.beginTransaction();
    try {
      // All items go in one transaction, so a single aborted row, such as a conflict on the third
      // of five, rolls back the whole list.
      __insertionAdapterOfSubCategory.insert(subCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SubCategory subCategory) {
    __db.beginTransaction();
    try {
      // handle binds the object's slug and runs the DELETE.
      __deletionAdapterOfSubCategory.handle(subCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SubCategory subCategory) {
    __db.beginTransaction();
    try {
      // handle binds all ten placeholders from the object and runs the UPDATE.
      __updateAdapterOfSubCategory.handle(subCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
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
  public SubCategory getCitiesAndRegions() {
    // Reads the whole table but keeps only the first row the cursor returns. With no ORDER BY,
    // SQLite decides which row that is; an empty table gives null.
    final String _sql = "SELECT * FROM subCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if a column is missing from the result.
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfTitleRu = _cursor.getColumnIndexOrThrow("title_ru");
      final int _cursorIndexOfTitleKg = _cursor.getColumnIndexOrThrow("title_kg");
      final int _cursorIndexOfDescriptionRu = _cursor.getColumnIndexOrThrow("description_ru");
      final int _cursorIndexOfDescriptionKg = _cursor.getColumnIndexOrThrow("description_kg");
      final int _cursorIndexOfContentRu = _cursor.getColumnIndexOrThrow("content_ru");
      final int _cursorIndexOfContentKg = _cursor.getColumnIndexOrThrow("content_kg");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfSubcategories = _cursor.getColumnIndexOrThrow("subcategories");
      final SubCategory _result;
      if(_cursor.moveToFirst()) {
        _result = new SubCategory();
        _result.setSlug(_cursor.getString(_cursorIndexOfSlug));
        _result.setTitle_ru(_cursor.getString(_cursorIndexOfTitleRu));
        _result.setTitle_kg(_cursor.getString(_cursorIndexOfTitleKg));
        _result.setDescription_ru(_cursor.getString(_cursorIndexOfDescriptionRu));
        _result.setDescription_kg(_cursor.getString(_cursorIndexOfDescriptionKg));
        _result.setContent_ru(_cursor.getString(_cursorIndexOfContentRu));
        _result.setContent_kg(_cursor.getString(_cursorIndexOfContentKg));
        _result.setImage(_cursor.getString(_cursorIndexOfImage));
        // The stored text is turned back into the subcategories list by stringtToSomeObject.
        _result.setSubcategories(SubCategoryConverters.stringtToSomeObject(_cursor.getString(_cursorIndexOfSubcategories)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released in finally, so both are freed on a
      // normal return and on an exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SubCategory> getSubCategory() {
    final String _sql = "SELECT * FROM subCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfTitleRu = _cursor.getColumnIndexOrThrow("title_ru");
      final int _cursorIndexOfTitleKg = _cursor.getColumnIndexOrThrow("title_kg");
      final int _cursorIndexOfDescriptionRu = _cursor.getColumnIndexOrThrow("description_ru");
      final int _cursorIndexOfDescriptionKg = _cursor.getColumnIndexOrThrow("description_kg");
      final int _cursorIndexOfContentRu = _cursor.getColumnIndexOrThrow("content_ru");
      final int _cursorIndexOfContentKg = _cursor.getColumnIndexOrThrow("content_kg");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfSubcategories = _cursor.getColumnIndexOrThrow("subcategories");
      // The list is presized to the row count; an empty table returns an empty list, not null.
      final List<SubCategory> _result = new ArrayList<SubCategory>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, the first one
      // included.
      while(_cursor.moveToNext()) {
        final SubCategory _item;
        _item = new SubCategory();
        _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
        _item.setTitle_ru(_cursor.getString(_cursorIndexOfTitleRu));
        _item.setTitle_kg(_cursor.getString(_cursorIndexOfTitleKg));
        _item.setDescription_ru(_cursor.getString(_cursorIndexOfDescriptionRu));
        _item.setDescription_kg(_cursor.getString(_cursorIndexOfDescriptionKg));
        _item.setContent_ru(_cursor.getString(_cursorIndexOfContentRu));
        _item.setContent_kg(_cursor.getString(_cursorIndexOfContentKg));
        _item.setImage(_cursor.getString(_cursorIndexOfImage));
        _item.setSubcategories(SubCategoryConverters.stringtToSomeObject(_cursor.getString(_cursorIndexOfSubcategories)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SubCategory getById(String slug) {
    // The column is written as Slug here; SQLite matches column names without regard to case, so
    // this filters on slug.
    final String _sql = "SELECT * FROM subCategory WHERE Slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For a null slug, NULL is bound, and `Slug = NULL` is never true, so the method returns null.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfTitleRu = _cursor.getColumnIndexOrThrow("title_ru");
      final int _cursorIndexOfTitleKg = _cursor.getColumnIndexOrThrow("title_kg");
      final int _cursorIndexOfDescriptionRu = _cursor.getColumnIndexOrThrow("description_ru");
      final int _cursorIndexOfDescriptionKg = _cursor.getColumnIndexOrThrow("description_kg");
      final int _cursorIndexOfContentRu = _cursor.getColumnIndexOrThrow("content_ru");
      final int _cursorIndexOfContentKg = _cursor.getColumnIndexOrThrow("content_kg");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfSubcategories = _cursor.getColumnIndexOrThrow("subcategories");
      final SubCategory _result;
      // Only the first matching row is mapped; if no row matches, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new SubCategory();
        _result.setSlug(_cursor.getString(_cursorIndexOfSlug));
        _result.setTitle_ru(_cursor.getString(_cursorIndexOfTitleRu));
        _result.setTitle_kg(_cursor.getString(_cursorIndexOfTitleKg));
        _result.setDescription_ru(_cursor.getString(_cursorIndexOfDescriptionRu));
        _result.setDescription_kg(_cursor.getString(_cursorIndexOfDescriptionKg));
        _result.setContent_ru(_cursor.getString(_cursorIndexOfContentRu));
        _result.setContent_kg(_cursor.getString(_cursorIndexOfContentKg));
        _result.setImage(_cursor.getString(_cursorIndexOfImage));
        _result.setSubcategories(SubCategoryConverters.stringtToSomeObject(_cursor.getString(_cursorIndexOfSubcategories)));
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
