/*
 * Defines the single migration from schema version 1 to 2 as a static Migration constant. It runs
 * a fixed list of DROP and CREATE statements in order and carries no row over, so every stored row
 * is lost in the upgrade.
 */
package kg.sunrise.salamat.offline.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migrations of the offline database. Every table holds a copy of what the server sends, so
 * version 1 tables are dropped and made again in the version 2 schema; DownloadActivity refills
 * them once the category table is found empty.
 */
public class RoomHelper {

    /**
     * Room runs this only when a database at version 1 is opened at version 2. The resulting
     * schema must match what Room expects from the entity classes, or Room fails its validation on
     * open.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // alarm is only dropped; no table of that name is created again in version 2.
            database.execSQL("DROP TABLE IF EXISTS `alarm`");
            database.execSQL("DROP TABLE IF EXISTS `category`");
            // Each table is dropped just before its CREATE, so IF NOT EXISTS always creates it
            // afresh in the new layout.
            database.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title_ru` TEXT, `title_kg` TEXT, `slug` TEXT)");
            database.execSQL("DROP TABLE IF EXISTS `subCategory`");
            // subCategory is keyed by its slug text, so two subcategories with the same slug
            // cannot both be stored.
            database.execSQL("CREATE TABLE IF NOT EXISTS `subCategory` (`slug` TEXT NOT NULL, `title_ru` TEXT, `title_kg` TEXT, `description_ru` TEXT, `description_kg` TEXT, `content_ru` TEXT, `content_kg` TEXT, `image` TEXT, `subcategories` TEXT, PRIMARY KEY(`slug`))");
            database.execSQL("DROP TABLE IF EXISTS `tabmodel`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `tabmodel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inl` TEXT, `che` TEXT, `title_ru` TEXT, `title_kg` TEXT, `slug` TEXT, `duration` TEXT)");
            database.execSQL("DROP TABLE IF EXISTS `childList`");
            // childList declares id last, but inserts name their columns, so this order does not
            // affect the DAO.
            database.execSQL("CREATE TABLE IF NOT EXISTS `childList` (`name` TEXT, `slug` TEXT, `avatar` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            database.execSQL("DROP TABLE IF EXISTS `childinfo`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `childinfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `gender` TEXT, `avatar` TEXT, `formatted_birth_date` TEXT, `next_vaccination_date` TEXT, `prev_vaccination_date` TEXT, `archives` TEXT, `slug` TEXT, `slug1` TEXT, `all_check_list_items_with_notifications` TEXT, `inl` TEXT)");
            database.execSQL("DROP TABLE IF EXISTS `testQuestion`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `testQuestion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `answers` TEXT, `category` TEXT, `question_ru` TEXT, `question_kg` TEXT, `correct_answer_ru` TEXT, `correct_answer_kg` TEXT, `slug` TEXT)");
            database.execSQL("DROP TABLE IF EXISTS `childParameter`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `childParameter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slug1` TEXT, `key_ru` TEXT, `key_kg` TEXT, `value` TEXT, `created_at` TEXT, `updated_at` TEXT)");
            database.execSQL("DROP TABLE IF EXISTS `alarmList`");
            // alarmList's id has no AUTOINCREMENT, so the id each Alarm carries is stored as
            // given. datemillis, like the one in notificationFragBase, must not be NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `alarmList` (`id` INTEGER NOT NULL, `slug` TEXT, `title_ru` TEXT, `title_kg` TEXT, `subcategory_slug` TEXT, `discription_ru` TEXT, `discription_kg` TEXT, `dataNoConvertation` TEXT, `datemillis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("DROP TABLE IF EXISTS `notificationFragBase`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `notificationFragBase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `slug` TEXT, `slug_subcategory` TEXT, `title_ru` TEXT, `title_kg` TEXT, `link` TEXT, `discription_ru` TEXT, `discription_kg` TEXT, `dataNoConvertation` TEXT, `datemillis` INTEGER NOT NULL)");
        }
    };
}
