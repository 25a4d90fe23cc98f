/*
 * Drives DownloadActivity against the stub server, using ServerTestSupport's sign-in, registration
 * and activity helpers. It checks four things. A registered user's download fills every local
 * table, and a second run adds no categories. Subcategory durations that are not numbers leave
 * nothing stored and finish the screen. A signed-in but unregistered user is sent to
 * RegisterActivity with the same Firebase user kept.
 */
package kg.sunrise.salamat.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import java.util.List;

import kg.sunrise.salamat.ServerTestSupport;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.Subcategories;
import kg.sunrise.salamat.ui.start.register.RegisterActivity;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

import stubserver.StubServer;

public class DownloadChainTest extends ServerTestSupport {

    @Test
    public void signedInRegisteredUserGetsEveryTableFilled() throws Exception {
        signInAndRegister("ru");
        // The child and its height value are created on the server before the download, so the
        // child tables have something to fetch.
        String slug = addChild("Айжан", "2024-01-10");
        App.getApi().getParameter(slug, "Рост, см", "Бою, см", "60").execute();

        downloadAndOpenMain();

        AppDatabase database = App.getInstance().getDatabase();
        String user = ProfileSettings.getAccessToken(app);
        // The counts, slugs and titles expected here come from the content the stub server serves.
        assertEquals(6, database.categoryDao().getCategories().size());
        List<Subcategories> infants = database.subCategoryDao().getById("grudnoi-vozrast-3").getSubcategories();
        // Durations are strings, so "180" and "365" are compared as text in the order the server
        // lists them.
        assertEquals("180", infants.get(0).getDuration());
        assertEquals("365", infants.get(1).getDuration());
        assertEquals("До года", database.tabmodelDao().getById("do-goda").getTitle_ru());
        assertEquals(slug, database.childlistDao(user).getChildList().get(0).getSlug());
        assertEquals("Айжан", database.childinfoDao(user).getById(slug).getName());
        assertFalse(database.testDao().getById("novorozhdennye-2").isEmpty());
        assertEquals(slug, database.childParameterDao(user).getById(slug).get(0).getSlug1());
        assertEquals("60", database.childParameterDao(user).getById(slug).get(0).getValue());
    }

    @Test
    public void storedCategoriesOpenMainAtOnce() throws Exception {
        signInAndRegister("ru");
        downloadAndOpenMain();
        int categories = App.getInstance().getDatabase().categoryDao().getCategories().size();
        // A second download with categories already stored must leave the count unchanged.
        downloadAndOpenMain();
        assertEquals(categories, App.getInstance().getDatabase().categoryDao().getCategories().size());
    }

    @Test
    public void unreadableSubcategoriesLeaveNothingStoredAndCloseTheScreen() throws Exception {
        // Every subcategory's duration is replaced with "soon". The altered content is written to
        // a temporary file and served by a second stub server on a free port.
        JsonObject content = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/content.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement category : content.getAsJsonArray("categories")) {
            for (JsonElement sub : category.getAsJsonObject().getAsJsonArray("subcategories")) {
                sub.getAsJsonObject().addProperty("duration", "soon");
            }
        }
        Path file = Files.createTempFile("content", ".json");
        Files.write(file, content.toString().getBytes(StandardCharsets.UTF_8));
        StubServer other = new StubServer(file, Constants.CSM_TOKEN, 0);
        System.setProperty("salamat.base_url", other.baseUrl());
        try {
            // onCreate rebuilds the app against the second server before signing in.
            app.onCreate();
            signInAndRegister("ru");
            DownloadActivity download = start(DownloadActivity.class, new Intent());
            // The wait ends only when the activity finishes itself.
            idleUntil(download::isFinishing);
            assertTrue(App.getInstance().getDatabase().categoryDao().getCategories().isEmpty());
        } finally {
            // Even when an assertion fails, the property is pointed back at the shared server and
            // the second server is stopped.
            System.setProperty("salamat.base_url", server.baseUrl());
            other.stop();
        }
    }

    @Test
    public void unregisteredUserIsSentToRegistrationAndKeptWhenReauthenticationFails() throws Exception {
        signIn("ru");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DownloadActivity download = start(DownloadActivity.class, new Intent());
        nextStarted(download, RegisterActivity.class);
        // The uid after the redirect must equal the one before, so the signed-in Firebase user is
        // kept.
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
    }
}
