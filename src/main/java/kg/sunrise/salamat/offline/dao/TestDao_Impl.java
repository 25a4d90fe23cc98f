/*
 * Stores and loads Test questions in the testQuestion table of the Room database passed to the
 * constructor. The constructor builds the insert, delete and update adapters and a shared clearing
 * statement once. Each write method wraps its adapter or statement call in a transaction that
 * commits only if the call returns normally. The answers are turned into one text value by their
 * converter class when written and back into objects when read, while the other strings pass
 * through unchanged. Both readers fill a list from a pooled query and close the cursor and release
 * the query in finally.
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

import kg.sunrise.salamat.ui.main_activity.category.sub_category.test.Test;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.test.TestAnswerConverter;

@SuppressWarnings("unchecked")
public final class TestDao_Impl implements TestDao {
  /**
   * All statements, queries and transactions in this class run on this one database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT shared by insert and insertAll; its bind fills eight placeholders in column
   * order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTest;

  /**
   * DELETE adapter keyed only on the question's id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTest;

  /**
   * UPDATE adapter: eight new values followed by the WHERE id in slot nine.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTest;

  /**
   * Used only by clearTable, which acquires it and releases it on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public TestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTest = new EntityInsertionAdapter<Test>(__db) {
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an unsaved question with id 0 leaves the key
        // to SQLite when id is an integer primary key. OR ABORT turns a clash, such as a duplicate
        // id, into an exception.
        return "INSERT OR ABORT INTO `testQuestion`(`id`,`answers`,`category`,`question_ru`,`question_kg`,`correct_answer_ru`,`correct_answer_kg`,`slug`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Slot numbers follow the column list in the query; the answers go through
      // TestAnswerConverter, and a null result or null string is bound as SQL NULL, because
      // bindString rejects null.
      public void bind(SupportSQLiteStatement stmt, Test value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = TestAnswerConverter.someObjectListToString(value.getAnswers());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getQuestion_ru() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestion_ru());
        }
        if (value.getQuestion_kg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion_kg());
        }
        if (value.getCorrect_answer_ru() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCorrect_answer_ru());
        }
        if (value.getCorrect_answer_kg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCorrect_answer_kg());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSlug());
        }
      }
    };
    this.__deletionAdapterOfTest = new EntityDeletionOrUpdateAdapter<Test>(__db) {
      public String createQuery() {
        return "DELETE FROM `testQuestion` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Test value) {
        // Only the id is used; the question's other fields do not affect which row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTest = new EntityDeletionOrUpdateAdapter<Test>(__db) {
      public String createQuery() {
        // The id is set and matched from the same value, so the key is unchanged and the other
        // seven columns of the matching row are overwritten; no match means no change.
        return "UPDATE OR ABORT `testQuestion` SET `id` = ?,`answers` = ?,`category` = ?,`question_ru` = ?,`question_kg` = ?,`correct_answer_ru` = ?,`correct_answer_kg` = ?,`slug` = ? WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Test value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = TestAnswerConverter.someObjectListToString(value.getAnswers());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getQuestion_ru() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestion_ru());
        }
        if (value.getQuestion_kg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion_kg());
        }
        if (value.getCorrect_answer_ru() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCorrect_answer_ru());
        }
        if (value.getCorrect_answer_kg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCorrect_answer_kg());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSlug());
        }
        // The ninth slot is the WHERE id, which picks the row to update.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM testQuestion";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Test model) {
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction rolls back
    // before the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTest.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Test> model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTest.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Test model) {
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE.
      __deletionAdapterOfTest.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Test model) {
    __db.beginTransaction();
    try {
      // handle binds all nine slots and runs the UPDATE.
      __updateAdapterOfTest.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is returned even when the delete throws.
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
  public List<Test> getTestQuestionList() {
    final String _sql = "SELECT * FROM testQuestion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // A column missing from the result makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfQuestionRu = _cursor.getColumnIndexOrThrow("question_ru");
      final int _cursorIndexOfQuestionKg = _cursor.getColumnIndexOrThrow("question_kg");
      final int _cursorIndexOfCorrectAnswerRu = _cursor.getColumnIndexOrThrow("correct_answer_ru");
      final int _cursorIndexOfCorrectAnswerKg = _cursor.getColumnIndexOrThrow("correct_answer_kg");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      // The initial capacity equals the row count, so adding items does not grow the list.
      final List<Test> _result = new ArrayList<Test>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Test _item;
        _item = new Test();
        // The id is read as an int, matching the setter and getter used when binding.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // The answers text goes back through the same converter class that wrote it.
        _item.setAnswers(TestAnswerConverter.stringtToSomeObject(_cursor.getString(_cursorIndexOfAnswers)));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfQuestionRu);
        _item.setQuestion_ru(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfQuestionKg);
        _item.setQuestion_kg(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCorrectAnswerRu);
        _item.setCorrect_answer_ru(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCorrectAnswerKg);
        _item.setCorrect_answer_kg(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSlug);
        _item.setSlug(_tmp_5);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on both a normal return and an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Test> getById(String category) {
    final String _sql = "SELECT * FROM testQuestion WHERE category = ?";
    // The second argument to acquire is the number of placeholders, here one for the category.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfQuestionRu = _cursor.getColumnIndexOrThrow("question_ru");
      final int _cursorIndexOfQuestionKg = _cursor.getColumnIndexOrThrow("question_kg");
      final int _cursorIndexOfCorrectAnswerRu = _cursor.getColumnIndexOrThrow("correct_answer_ru");
      final int _cursorIndexOfCorrectAnswerKg = _cursor.getColumnIndexOrThrow("correct_answer_kg");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final List<Test> _result = new ArrayList<Test>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Test _item;
        _item = new Test();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setAnswers(TestAnswerConverter.stringtToSomeObject(_cursor.getString(_cursorIndexOfAnswers)));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfQuestionRu);
        _item.setQuestion_ru(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfQuestionKg);
        _item.setQuestion_kg(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCorrectAnswerRu);
        _item.setCorrect_answer_ru(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCorrectAnswerKg);
        _item.setCorrect_answer_kg(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSlug);
        _item.setSlug(_tmp_5);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs in the same order as in the other reader: close the cursor, then release the
      // query.
      _cursor.close();
      _statement.release();
    }
  }
}
