/*
 * Room database implementation for nine offline tables (category, subCategory, tabmodel,
 * childList, childinfo, testQuestion, childParameter, alarmList, notificationFragBase).
 * createOpenHelper wraps a schema-version-2 delegate in a RoomOpenHelper; that delegate creates,
 * drops and validates every table, and records the schema identity hash in room_master_table.
 * createInvalidationTracker watches the same nine table names, so observers learn when DAO writes
 * change them. Room calls createOpenHelper and createInvalidationTracker while the database is
 * being built, and onOpen later stores the opened handle and starts that tracker. Each DAO
 * accessor lazily builds one DAO bound to this database and caches it in a volatile field, and
 * clearAllTables empties every table in a single transaction.
 */
package kg.sunrise.salamat.offline.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import kg.sunrise.salamat.offline.dao.AlarmDao;
import kg.sunrise.salamat.offline.dao.AlarmDao_Impl;
import kg.sunrise.salamat.offline.dao.CategoryDao;
import kg.sunrise.salamat.offline.dao.CategoryDao_Impl;
import kg.sunrise.salamat.offline.dao.ChildInfoDao;
import kg.sunrise.salamat.offline.dao.ChildInfoDao_Impl;
import kg.sunrise.salamat.offline.dao.ChildListDao;
import kg.sunrise.salamat.offline.dao.ChildListDao_Impl;
import kg.sunrise.salamat.offline.dao.ChildParameterDao;
import kg.sunrise.salamat.offline.dao.ChildParameterDao_Impl;
import kg.sunrise.salamat.offline.dao.NotificationFragBaseDao;
import kg.sunrise.salamat.offline.dao.NotificationFragBaseDao_Impl;
import kg.sunrise.salamat.offline.dao.SubCategoryDao;
import kg.sunrise.salamat.offline.dao.SubCategoryDao_Impl;
import kg.sunrise.salamat.offline.dao.TabModelDao;
import kg.sunrise.salamat.offline.dao.TabModelDao_Impl;
import kg.sunrise.salamat.offline.dao.TestDao;
import kg.sunrise.salamat.offline.dao.TestDao_Impl;

/**
 * Concrete AppDatabase that supplies the SQLite open helper, the invalidation tracker, the
 * table-clearing routine and the cached DAO instances that AppDatabase declares.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each of these volatile fields caches one DAO after its accessor first runs; volatile lets the
   * unlocked null check in the accessor see a fully built instance written by another thread.
   */
  private volatile CategoryDao _categoryDao;

  private volatile SubCategoryDao _subCategoryDao;

  private volatile TabModelDao _tabModelDao;

  private volatile ChildListDao _childListDao;

  private volatile ChildInfoDao _childInfoDao;

  private volatile TestDao _testDao;

  private volatile ChildParameterDao _childParameterDao;

  private volatile AlarmDao _alarmDao;

  private volatile NotificationFragBaseDao _notificationFragBaseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is the schema version handed to RoomOpenHelper, which compares it with the version
    // stored in the database file to choose between onCreate, a migration, or a plain open. The
    // first hash after the delegate must equal the string written into room_master_table below,
    // because RoomOpenHelper checks the stored identity hash on open; the second is accepted as a
    // legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only when the database file has no schema yet, or after dropAllTables during a
      // destructive migration; IF NOT EXISTS keeps a repeated call from failing on tables that are
      // already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // category rows get an AUTOINCREMENT id, so SQLite assigns ids that are never reused, even
        // after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title_ru` TEXT, `title_kg` TEXT, `slug` TEXT)");
        // subCategory has no numeric key and is keyed by its text slug, so a second row with the
        // same slug collides with the first and is resolved by whatever conflict strategy the
        // DAO's insert uses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subCategory` (`slug` TEXT NOT NULL, `title_ru` TEXT, `title_kg` TEXT, `description_ru` TEXT, `description_kg` TEXT, `content_ru` TEXT, `content_kg` TEXT, `image` TEXT, `subcategories` TEXT, PRIMARY KEY(`slug`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tabmodel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inl` TEXT, `che` TEXT, `title_ru` TEXT, `title_kg` TEXT, `slug` TEXT, `duration` TEXT)");
        // In childList the id column comes last in the table, but it is still the autoincrement
        // primary key; validateMigration checks columns by name, so their order in the table does
        // not matter.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `childList` (`name` TEXT, `slug` TEXT, `avatar` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `childinfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `gender` TEXT, `avatar` TEXT, `formatted_birth_date` TEXT, `next_vaccination_date` TEXT, `prev_vaccination_date` TEXT, `archives` TEXT, `slug` TEXT, `slug1` TEXT, `all_check_list_items_with_notifications` TEXT, `inl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `testQuestion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `answers` TEXT, `category` TEXT, `question_ru` TEXT, `question_kg` TEXT, `correct_answer_ru` TEXT, `correct_answer_kg` TEXT, `slug` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `childParameter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slug1` TEXT, `key_ru` TEXT, `key_kg` TEXT, `value` TEXT, `created_at` TEXT, `updated_at` TEXT)");
        // alarmList's id is a plain NOT NULL primary key with no AUTOINCREMENT, so callers
        // normally supply the id; datemillis is NOT NULL as well, so every row must carry a
        // numeric time value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarmList` (`id` INTEGER NOT NULL, `slug` TEXT, `title_ru` TEXT, `title_kg` TEXT, `subcategory_slug` TEXT, `discription_ru` TEXT, `discription_kg` TEXT, `dataNoConvertation` TEXT, `datemillis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // notificationFragBase has the same time columns as alarmList, but its id is
        // AUTOINCREMENT, so SQLite assigns the key here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notificationFragBase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slug` TEXT, `slug_subcategory` TEXT, `title_ru` TEXT, `title_kg` TEXT, `link` TEXT, `discription_ru` TEXT, `discription_kg` TEXT, `dataNoConvertation` TEXT, `datemillis` INTEGER NOT NULL)");
        // room_master_table holds a single row, keyed by the fixed id 42, that stores the identity
        // hash of this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the same row on every create, so the table never holds more
        // than one hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cbc2489854db292381a8691c65038db7\")");
      }

      // Used when migrating destructively. room_master_table is left in place because
      // createAllTables rewrites its row afterwards. None of the tables declares a foreign key, so
      // the drop order does not matter.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `subCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `tabmodel`");
        _db.execSQL("DROP TABLE IF EXISTS `childList`");
        _db.execSQL("DROP TABLE IF EXISTS `childinfo`");
        _db.execSQL("DROP TABLE IF EXISTS `testQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `childParameter`");
        _db.execSQL("DROP TABLE IF EXISTS `alarmList`");
        _db.execSQL("DROP TABLE IF EXISTS `notificationFragBase`");
      }

      // Passes creation on to each callback registered on the database; mCallbacks is null when
      // none were added, so the null check keeps a database without callbacks from failing here.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored first, and the invalidation tracker is started on it, so that
        // user callbacks run afterwards against a database that already tracks changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations run. For each table it builds the TableInfo that the entities
      // expect, reads the live schema with TableInfo.read, and throws on the first table that
      // differs, which stops the database from opening with a schema the DAOs cannot use.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the SQL type affinity, whether it is NOT NULL, and its
        // position in the primary key (0 if it is not part of the key). For example, category's id
        // is INTEGER, NOT NULL and key position 1, while title_ru is TEXT, nullable, position 0.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCategory.put("title_ru", new TableInfo.Column("title_ru", "TEXT", false, 0));
        _columnsCategory.put("title_kg", new TableInfo.Column("title_kg", "TEXT", false, 0));
        _columnsCategory.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        // No foreign keys or indices are declared for any table, so every expected set is empty,
        // and the live table must have none either for equals to succeed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        // TableInfo.read queries the actual table structure from SQLite, so a migration that
        // dropped, renamed or retyped a column yields an object that is not equal to the expected
        // one.
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        // On a mismatch, the exception message prints both descriptions, expected and found, so
        // the column that differs can be spotted.
        if (! _infoCategory.equals(_existingCategory)) {
          throw new IllegalStateException("Migration didn't properly handle category(kg.sunrise.salamat.ui.main_activity.category.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // subCategory expects slug as its only key column (NOT NULL, position 1) and eight
        // nullable TEXT columns; the map capacity of 9 matches that column count.
        final HashMap<String, TableInfo.Column> _columnsSubCategory = new HashMap<String, TableInfo.Column>(9);
        _columnsSubCategory.put("slug", new TableInfo.Column("slug", "TEXT", true, 1));
        _columnsSubCategory.put("title_ru", new TableInfo.Column("title_ru", "TEXT", false, 0));
        _columnsSubCategory.put("title_kg", new TableInfo.Column("title_kg", "TEXT", false, 0));
        _columnsSubCategory.put("description_ru", new TableInfo.Column("description_ru", "TEXT", false, 0));
        _columnsSubCategory.put("description_kg", new TableInfo.Column("description_kg", "TEXT", false, 0));
        _columnsSubCategory.put("content_ru", new TableInfo.Column("content_ru", "TEXT", false, 0));
        _columnsSubCategory.put("content_kg", new TableInfo.Column("content_kg", "TEXT", false, 0));
        _columnsSubCategory.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsSubCategory.put("subcategories", new TableInfo.Column("subcategories", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubCategory = new TableInfo("subCategory", _columnsSubCategory, _foreignKeysSubCategory, _indicesSubCategory);
        final TableInfo _existingSubCategory = TableInfo.read(_db, "subCategory");
        if (! _infoSubCategory.equals(_existingSubCategory)) {
          throw new IllegalStateException("Migration didn't properly handle subCategory(kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategory).\n"
                  + " Expected:\n" + _infoSubCategory + "\n"
                  + " Found:\n" + _existingSubCategory);
        }
        // tabmodel expects seven columns: the integer id key and six nullable TEXT fields.
        final HashMap<String, TableInfo.Column> _columnsTabmodel = new HashMap<String, TableInfo.Column>(7);
        _columnsTabmodel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTabmodel.put("inl", new TableInfo.Column("inl", "TEXT", false, 0));
        _columnsTabmodel.put("che", new TableInfo.Column("che", "TEXT", false, 0));
        _columnsTabmodel.put("title_ru", new TableInfo.Column("title_ru", "TEXT", false, 0));
        _columnsTabmodel.put("title_kg", new TableInfo.Column("title_kg", "TEXT", false, 0));
        _columnsTabmodel.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsTabmodel.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabmodel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabmodel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabmodel = new TableInfo("tabmodel", _columnsTabmodel, _foreignKeysTabmodel, _indicesTabmodel);
        final TableInfo _existingTabmodel = TableInfo.read(_db, "tabmodel");
        if (! _infoTabmodel.equals(_existingTabmodel)) {
          throw new IllegalStateException("Migration didn't properly handle tabmodel(kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabModel).\n"
                  + " Expected:\n" + _infoTabmodel + "\n"
                  + " Found:\n" + _existingTabmodel);
        }
        // childList is checked by column name, so id appearing last in the create statement still
        // matches key position 1 here.
        final HashMap<String, TableInfo.Column> _columnsChildList = new HashMap<String, TableInfo.Column>(4);
        _columnsChildList.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsChildList.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsChildList.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsChildList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChildList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChildList = new TableInfo("childList", _columnsChildList, _foreignKeysChildList, _indicesChildList);
        final TableInfo _existingChildList = TableInfo.read(_db, "childList");
        if (! _infoChildList.equals(_existingChildList)) {
          throw new IllegalStateException("Migration didn't properly handle childList(kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList).\n"
                  + " Expected:\n" + _infoChildList + "\n"
                  + " Found:\n" + _existingChildList);
        }
        // childinfo has the widest expected layout: twelve columns, all of them nullable TEXT
        // apart from the id key.
        final HashMap<String, TableInfo.Column> _columnsChildinfo = new HashMap<String, TableInfo.Column>(12);
        _columnsChildinfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChildinfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsChildinfo.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsChildinfo.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsChildinfo.put("formatted_birth_date", new TableInfo.Column("formatted_birth_date", "TEXT", false, 0));
        _columnsChildinfo.put("next_vaccination_date", new TableInfo.Column("next_vaccination_date", "TEXT", false, 0));
        _columnsChildinfo.put("prev_vaccination_date", new TableInfo.Column("prev_vaccination_date", "TEXT", false, 0));
        _columnsChildinfo.put("archives", new TableInfo.Column("archives", "TEXT", false, 0));
        _columnsChildinfo.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsChildinfo.put("slug1", new TableInfo.Column("slug1", "TEXT", false, 0));
        _columnsChildinfo.put("all_check_list_items_with_notifications", new TableInfo.Column("all_check_list_items_with_notifications", "TEXT", false, 0));
        _columnsChildinfo.put("inl", new TableInfo.Column("inl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildinfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChildinfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChildinfo = new TableInfo("childinfo", _columnsChildinfo, _foreignKeysChildinfo, _indicesChildinfo);
        final TableInfo _existingChildinfo = TableInfo.read(_db, "childinfo");
        if (! _infoChildinfo.equals(_existingChildinfo)) {
          throw new IllegalStateException("Migration didn't properly handle childinfo(kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo).\n"
                  + " Expected:\n" + _infoChildinfo + "\n"
                  + " Found:\n" + _existingChildinfo);
        }
        // testQuestion expects eight columns with the integer id as its key.
        final HashMap<String, TableInfo.Column> _columnsTestQuestion = new HashMap<String, TableInfo.Column>(8);
        _columnsTestQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTestQuestion.put("answers", new TableInfo.Column("answers", "TEXT", false, 0));
        _columnsTestQuestion.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsTestQuestion.put("question_ru", new TableInfo.Column("question_ru", "TEXT", false, 0));
        _columnsTestQuestion.put("question_kg", new TableInfo.Column("question_kg", "TEXT", false, 0));
        _columnsTestQuestion.put("correct_answer_ru", new TableInfo.Column("correct_answer_ru", "TEXT", false, 0));
        _columnsTestQuestion.put("correct_answer_kg", new TableInfo.Column("correct_answer_kg", "TEXT", false, 0));
        _columnsTestQuestion.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestQuestion = new TableInfo("testQuestion", _columnsTestQuestion, _foreignKeysTestQuestion, _indicesTestQuestion);
        final TableInfo _existingTestQuestion = TableInfo.read(_db, "testQuestion");
        if (! _infoTestQuestion.equals(_existingTestQuestion)) {
          throw new IllegalStateException("Migration didn't properly handle testQuestion(kg.sunrise.salamat.ui.main_activity.category.sub_category.test.Test).\n"
                  + " Expected:\n" + _infoTestQuestion + "\n"
                  + " Found:\n" + _existingTestQuestion);
        }
        // childParameter expects seven columns; slug1 and the two timestamp columns are plain
        // nullable TEXT, with no index or foreign key.
        final HashMap<String, TableInfo.Column> _columnsChildParameter = new HashMap<String, TableInfo.Column>(7);
        _columnsChildParameter.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChildParameter.put("slug1", new TableInfo.Column("slug1", "TEXT", false, 0));
        _columnsChildParameter.put("key_ru", new TableInfo.Column("key_ru", "TEXT", false, 0));
        _columnsChildParameter.put("key_kg", new TableInfo.Column("key_kg", "TEXT", false, 0));
        _columnsChildParameter.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsChildParameter.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsChildParameter.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildParameter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChildParameter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChildParameter = new TableInfo("childParameter", _columnsChildParameter, _foreignKeysChildParameter, _indicesChildParameter);
        final TableInfo _existingChildParameter = TableInfo.read(_db, "childParameter");
        if (! _infoChildParameter.equals(_existingChildParameter)) {
          throw new IllegalStateException("Migration didn't properly handle childParameter(kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameter).\n"
                  + " Expected:\n" + _infoChildParameter + "\n"
                  + " Found:\n" + _existingChildParameter);
        }
        // In alarmList, datemillis must be INTEGER and NOT NULL (true, position 0), which matches
        // the NOT NULL in its create statement; a migration that left it nullable would fail this
        // check.
        final HashMap<String, TableInfo.Column> _columnsAlarmList = new HashMap<String, TableInfo.Column>(9);
        _columnsAlarmList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAlarmList.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsAlarmList.put("title_ru", new TableInfo.Column("title_ru", "TEXT", false, 0));
        _columnsAlarmList.put("title_kg", new TableInfo.Column("title_kg", "TEXT", false, 0));
        _columnsAlarmList.put("subcategory_slug", new TableInfo.Column("subcategory_slug", "TEXT", false, 0));
        _columnsAlarmList.put("discription_ru", new TableInfo.Column("discription_ru", "TEXT", false, 0));
        _columnsAlarmList.put("discription_kg", new TableInfo.Column("discription_kg", "TEXT", false, 0));
        _columnsAlarmList.put("dataNoConvertation", new TableInfo.Column("dataNoConvertation", "TEXT", false, 0));
        _columnsAlarmList.put("datemillis", new TableInfo.Column("datemillis", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmList = new TableInfo("alarmList", _columnsAlarmList, _foreignKeysAlarmList, _indicesAlarmList);
        final TableInfo _existingAlarmList = TableInfo.read(_db, "alarmList");
        if (! _infoAlarmList.equals(_existingAlarmList)) {
          throw new IllegalStateException("Migration didn't properly handle alarmList(kg.sunrise.salamat.ui.main_activity.notification.alarm.Alarm).\n"
                  + " Expected:\n" + _infoAlarmList + "\n"
                  + " Found:\n" + _existingAlarmList);
        }
        // notificationFragBase expects ten columns and, like alarmList, a NOT NULL integer
        // datemillis.
        final HashMap<String, TableInfo.Column> _columnsNotificationFragBase = new HashMap<String, TableInfo.Column>(10);
        _columnsNotificationFragBase.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotificationFragBase.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsNotificationFragBase.put("slug_subcategory", new TableInfo.Column("slug_subcategory", "TEXT", false, 0));
        _columnsNotificationFragBase.put("title_ru", new TableInfo.Column("title_ru", "TEXT", false, 0));
        _columnsNotificationFragBase.put("title_kg", new TableInfo.Column("title_kg", "TEXT", false, 0));
        _columnsNotificationFragBase.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsNotificationFragBase.put("discription_ru", new TableInfo.Column("discription_ru", "TEXT", false, 0));
        _columnsNotificationFragBase.put("discription_kg", new TableInfo.Column("discription_kg", "TEXT", false, 0));
        _columnsNotificationFragBase.put("dataNoConvertation", new TableInfo.Column("dataNoConvertation", "TEXT", false, 0));
        _columnsNotificationFragBase.put("datemillis", new TableInfo.Column("datemillis", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationFragBase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationFragBase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationFragBase = new TableInfo("notificationFragBase", _columnsNotificationFragBase, _foreignKeysNotificationFragBase, _indicesNotificationFragBase);
        final TableInfo _existingNotificationFragBase = TableInfo.read(_db, "notificationFragBase");
        if (! _infoNotificationFragBase.equals(_existingNotificationFragBase)) {
          throw new IllegalStateException("Migration didn't properly handle notificationFragBase(kg.sunrise.salamat.ui.main_activity.notification.alarm.NotificationFragBase).\n"
                  + " Expected:\n" + _infoNotificationFragBase + "\n"
                  + " Found:\n" + _existingNotificationFragBase);
        }
      }
    }, "cbc2489854db292381a8691c65038db7", "197548505478b21154e3824371dcbce3");
    // The helper configuration takes its context and file name from Room's DatabaseConfiguration;
    // a null name gives an in-memory database. The RoomOpenHelper above is registered as the
    // callback that drives create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation backs the helper, and
    // this class just returns whatever it produces.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The table names listed here must be spelled exactly as the tables are created, because the
   * tracker watches changes by name; a table left out of this list would not notify its observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "category","subCategory","tabmodel","childList","childinfo","testQuestion","childParameter","alarmList","notificationFragBase");
  }

  /**
   * Deletes every row from every table while keeping the schema and the identity hash.
   */
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database was configured to allow main-thread
    // queries, because the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so observers never see a partly cleared database;
      // if any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // whole batch back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `subCategory`");
      _db.execSQL("DELETE FROM `tabmodel`");
      _db.execSQL("DELETE FROM `childList`");
      _db.execSQL("DELETE FROM `childinfo`");
      _db.execSQL("DELETE FROM `testQuestion`");
      _db.execSQL("DELETE FROM `childParameter`");
      _db.execSQL("DELETE FROM `alarmList`");
      _db.execSQL("DELETE FROM `notificationFragBase`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is always closed even when a delete
      // fails.
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main file; the returned cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when the caller has an outer transaction
      // still open, the file is left uncompacted instead of raising an error.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the common case returns the cached DAO without locking; only the first
   * callers lock on this database, and the second null check inside the lock ensures that at most
   * one CategoryDao_Impl is ever built and handed to all callers.
   */
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation as categoryDao, which yields one shared SubCategoryDao bound
   * to this database.
   */
  @Override
  public SubCategoryDao subCategoryDao() {
    if (_subCategoryDao != null) {
      return _subCategoryDao;
    } else {
      synchronized(this) {
        if(_subCategoryDao == null) {
          _subCategoryDao = new SubCategoryDao_Impl(this);
        }
        return _subCategoryDao;
      }
    }
  }

  /**
   * Builds the TabModelDao once under the database lock and caches it in _tabModelDao.
   */
  @Override
  public TabModelDao tabmodelDao() {
    if (_tabModelDao != null) {
      return _tabModelDao;
    } else {
      synchronized(this) {
        if(_tabModelDao == null) {
          _tabModelDao = new TabModelDao_Impl(this);
        }
        return _tabModelDao;
      }
    }
  }

  /**
   * Creates ChildListDao_Impl on the first call and caches it in _childListDao; every later call
   * returns that cached instance.
   */
  @Override
  public ChildListDao childlistDao(String slug) {
    if (_childListDao != null) {
      return _childListDao;
    } else {
      synchronized(this) {
        if(_childListDao == null) {
          _childListDao = new ChildListDao_Impl(this);
        }
        return _childListDao;
      }
    }
  }

  /**
   * Creates ChildInfoDao_Impl on the first call and caches it in _childInfoDao; every later call
   * returns that cached instance.
   */
  @Override
  public ChildInfoDao childinfoDao(String slug) {
    if (_childInfoDao != null) {
      return _childInfoDao;
    } else {
      synchronized(this) {
        if(_childInfoDao == null) {
          _childInfoDao = new ChildInfoDao_Impl(this);
        }
        return _childInfoDao;
      }
    }
  }

  /**
   * Builds the TestDao once and returns the cached instance on every later call.
   */
  @Override
  public TestDao testDao() {
    if (_testDao != null) {
      return _testDao;
    } else {
      synchronized(this) {
        if(_testDao == null) {
          _testDao = new TestDao_Impl(this);
        }
        return _testDao;
      }
    }
  }

  /**
   * Creates ChildParameterDao_Impl on the first call and caches it in _childParameterDao; every
   * later call returns that cached instance.
   */
  @Override
  public ChildParameterDao childParameterDao(String slug1) {
    if (_childParameterDao != null) {
      return _childParameterDao;
    } else {
      synchronized(this) {
        if(_childParameterDao == null) {
          _childParameterDao = new ChildParameterDao_Impl(this);
        }
        return _childParameterDao;
      }
    }
  }

  /**
   * Builds the AlarmDao once under the database lock; later calls skip the lock and read the
   * volatile field.
   */
  @Override
  public AlarmDao alarmDao() {
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDao_Impl(this);
        }
        return _alarmDao;
      }
    }
  }

  /**
   * Builds the NotificationFragBaseDao once and reuses it; like the others, it synchronizes on
   * this database object, so these accessors briefly wait on each other only during first
   * creation.
   */
  @Override
  public NotificationFragBaseDao notifFragBaseDao() {
    if (_notificationFragBaseDao != null) {
      return _notificationFragBaseDao;
    } else {
      synchronized(this) {
        if(_notificationFragBaseDao == null) {
          _notificationFragBaseDao = new NotificationFragBaseDao_Impl(this);
        }
        return _notificationFragBaseDao;
      }
    }
  }
}
