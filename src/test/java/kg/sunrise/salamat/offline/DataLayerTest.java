/*
 * Checks the app's storage and network layers under Robolectric. The first test writes Gson-built
 * rows through each DAO it uses and reads them back, nested lists and objects included. The second
 * plants a version-1 database file and checks that the app's start-up leaves the current schema in
 * its place. The third points the API client at a local HttpServer and records the Authorization
 * and Accept-Language headers that each call sends.
 */
package kg.sunrise.salamat.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.category.Category;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategory;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabModel;
import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;
import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameter;
import kg.sunrise.salamat.ui.main_activity.notification.alarm.Alarm;
import kg.sunrise.salamat.ui.main_activity.notification.alarm.NotificationFragBase;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Gson gson = new Gson();

    /**
     * Gson parses leniently here, so the fixtures can use unquoted keys and single-quoted strings.
     * Fields absent from the text keep whatever the object's construction gave them.
     */
    private <T> T json(String text, Class<T> type) {
        return gson.fromJson(text, type);
    }

    @Test
    public void rowsComeBackThroughConvertersAsStored() {
        AppDatabase database = App.getInstance().getDatabase();

        database.categoryDao().insertAll(Collections.singletonList(json("{id:3,slug:'c',title_ru:'Р',title_kg:'К'}", Category.class)));
        assertEquals("К", database.categoryDao().getSlug("c").getTitle_kg());
        // An unknown slug yields null rather than an exception.
        assertNull(database.categoryDao().getSlug("missing"));

        // The page is stored under the parent category's slug "c". Its nested subcategories list
        // must survive storage, with duration kept as the string "30".
        database.subCategoryDao().insert(json("{slug:'c',title_ru:'Т',subcategories:[{slug:'s',duration:'30',title_ru:'П'}]}", SubCategory.class));
        SubCategory page = database.subCategoryDao().getById("c");
        assertEquals("30", page.getSubcategories().get(0).getDuration());
        assertEquals("П", page.getSubcategories().get(0).title_ru);

        TabModel tab = json("{title_ru:'Т',inline_content:{norms_ru:'<p>н</p>'},check_list:[{id:7,title_ru:'п',description_kg:'д'}]}", TabModel.class);
        // The slug is not in the JSON, so it is set by hand before insert. getById("s") then finds
        // the tab by that key.
        tab.setSlug("s");
        database.tabmodelDao().insert(tab);
        TabModel storedTab = database.tabmodelDao().getById("s");
        assertEquals("<p>н</p>", storedTab.getInline_content().getNorms_ru());
        assertEquals(7, storedTab.getCheck_list().get(0).getId());
        assertEquals("д", storedTab.getCheck_list().get(0).description_kg);

        // Test is fully qualified because its simple name clashes with JUnit's Test annotation
        // imported above.
        database.testDao().insertAll(Arrays.asList(
                json("{category:'c',question_ru:'в',answers:[{answer_ru:'а',is_correct:true},{answer_ru:'б'}]}", kg.sunrise.salamat.ui.main_activity.category.sub_category.test.Test.class)));
        List<kg.sunrise.salamat.ui.main_activity.category.sub_category.test.Test> tests = database.testDao().getById("c");
        assertEquals(2, tests.get(0).getAnswers().size());
        // Only the first answer sets is_correct, and the check is that it reads back true.
        assertTrue(tests.get(0).getAnswers().get(0).isIs_correct());

        // The child tables are reached through DAOs built from an access token. The same token
        // must therefore be passed for the write and for the read.
        String user = ProfileSettings.getAccessToken(RuntimeEnvironment.getApplication());
        database.childlistDao(user).insertAll(Collections.singletonList(json("{id:5,name:'Айбек',slug:'k',avatar:'a.jpg'}", ChildList.class)));
        assertEquals("a.jpg", database.childlistDao(user).getChildList().get(0).getAvatar());

        ChildInfo info = json("{id:5,name:'Айбек',gender:'male',next_vaccination_date:'2030-01-01',"
                + "archives:[{checklist_item:{title_ru:'БЦЖ'},checked_date:'2024-1-2'}],"
                + "all_check_list_items_with_notifications:[{title_ru:'АКДС',subcategory_slug:'s',notification_date:'2030-01-01T09:00:00'}],"
                + "current_content:{child_parameter_templates:[{title_ru:'Рост',items:[{key_ru:'Рост, см'}]}]}}", ChildInfo.class);
        // setSlug1 gives the child its lookup key "k", the same slug as the child-list row. The
        // archives, notification items and parameter templates must all come back with their
        // nested values intact.
        info.setSlug1("k");
        database.childinfoDao(user).insert(info);
        ChildInfo storedInfo = database.childinfoDao(user).getById("k");
        assertEquals("2030-01-01", storedInfo.next_vaccination_date);
        assertEquals("БЦЖ", storedInfo.getArchives().get(0).getChecklist_item().title_ru);
        assertEquals("2030-01-01T09:00:00", storedInfo.getAll_check_list_items_with_notifications().get(0).getNotification_date());
        assertEquals("Рост, см", storedInfo.getCurrent_content().getChild_parameter_templates().get(0).items.get(0).getKey_ru());
        // "other" was never stored, so the lookup returns null.
        assertNull(database.childinfoDao(user).getById("other"));

        ChildParameter parameter = json("{key_ru:'Рост, см',value:'52'}", ChildParameter.class);
        parameter.setSlug1("k");
        database.childParameterDao(user).insertAll(Collections.singletonList(parameter));
        assertEquals("52", database.childParameterDao(user).getById("k").get(0).getValue());

        // The reminder is built with setters instead of JSON, and getSlug(9) finds it by its id.
        NotificationFragBase reminder = new NotificationFragBase();
        reminder.setId(9);
        reminder.setTitle_ru("АКДС");
        reminder.setDatemillis(123L);
        database.notifFragBaseDao().insertAll(reminder);
        assertEquals(123L, database.notifFragBaseDao().getSlug(9).getDatemillis());

        Alarm alarm = new Alarm();
        alarm.setId(4);
        alarm.setSlug("k");
        alarm.setDatemillis(456L);
        // The same alarm is inserted twice, yet the raw query on alarmList must find one row. A
        // repeated id therefore adds no duplicate, and the stored slug and datemillis stay as set.
        database.alarmDao().insertAll(alarm);
        database.alarmDao().insertAll(alarm);
        try (Cursor cursor = database.query("SELECT slug, datemillis FROM alarmList", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("k", cursor.getString(0));
            assertEquals(456L, cursor.getLong(1));
        }
        // The two child tables are checked as empty through the same token-bound DAOs that filled
        // them.
        database.alarmDao().clearTable();
        database.childlistDao(user).clearTable();
        database.childinfoDao(user).clearTable();
        assertTrue(database.childlistDao(user).getChildList().isEmpty());
        assertTrue(database.childinfoDao(user).getChildInfo().isEmpty());
    }

    @Test
    public void versionOneFileIsMigratedToTheCurrentSchema() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The old file is created at the path app.getDatabasePath("database") gives. The test
        // relies on that being the file App opens. It holds a category table without the current
        // columns and a table named alarm, marked as version 1.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("database"), null);
        old.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY, title TEXT)");
        old.execSQL("CREATE TABLE alarm (id INTEGER PRIMARY KEY)");
        old.setVersion(1);
        old.close();
        // onCreate runs again so the app opens the planted file. Afterwards category must be empty
        // and accept rows with slug and title_ru, and no table named alarm may remain.
        app.onCreate();
        AppDatabase database = app.getDatabase();
        assertTrue(database.categoryDao().getCategories().isEmpty());
        database.categoryDao().insertAll(Collections.singletonList(json("{slug:'c',title_ru:'Р'}", Category.class)));
        assertEquals("Р", database.categoryDao().getSlug("c").getTitle_ru());
        try (Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE name = 'alarm'", null)) {
            assertFalse(cursor.moveToFirst());
        }
    }

    @Test
    public void clientSendsTokenAndLanguageHeadersOnlyWithToken() throws Exception {
        // A ConcurrentHashMap is used because the handler writes on the server's thread while the
        // test thread reads. Each request overwrites the previous values.
        Map<String, String> seen = new ConcurrentHashMap<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String language = exchange.getRequestHeaders().getFirst("Accept-Language");
            // String.valueOf turns a missing header into the text "null", which is what the
            // assertions compare with.
            seen.put("auth", String.valueOf(auth));
            seen.put("language", String.valueOf(language));
            // An empty JSON array lets getCategory complete without error.
            byte[] body = "[]".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        // The earlier base URL is kept so the finally block can restore the property exactly, or
        // clear it if it was unset.
        String saved = System.getProperty("salamat.base_url");
        try {
            System.setProperty("salamat.base_url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            App app = (App) RuntimeEnvironment.getApplication();
            // onCreate runs after the property is set, so App.getApi() sends its requests to the
            // local server.
            app.onCreate();

            App.getApi().getCategory().execute();
            // With no token stored, neither header is sent.
            assertEquals("null", seen.get("auth"));
            assertEquals("null", seen.get("language"));

            ProfileSettings.setAccessToken(app, "t1");
            App.getApi().getCategory().execute();
            // A token adds "JWT " followed by the token. While no language has been set,
            // Accept-Language stays absent.
            assertEquals("JWT t1", seen.get("auth"));
            assertEquals("null", seen.get("language"));

            LanguageSettings.setLanguage(app, "ky");
            App.getApi().getCategory().execute();
            // The setting "ky" is sent as "kg-kg", and "ru" is sent as "ru-ru" below.
            assertEquals("kg-kg", seen.get("language"));

            LanguageSettings.setLanguage(app, "ru");
            App.getApi().getCategory().execute();
            assertEquals("ru-ru", seen.get("language"));
        } finally {
            if (saved == null) {
                System.clearProperty("salamat.base_url");
            } else {
                System.setProperty("salamat.base_url", saved);
            }
            http.stop(0);
        }
    }
}
