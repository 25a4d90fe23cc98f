package kg.sunrise.salamat.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.util.List;

import kg.sunrise.salamat.ServerTestSupport;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.Subcategories;
import kg.sunrise.salamat.ui.start.register.RegisterActivity;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

public class DownloadChainTest extends ServerTestSupport {

    @Test
    public void signedInRegisteredUserGetsEveryTableFilled() throws Exception {
        signInAndRegister("ru");
        String slug = addChild("Айжан", "2024-01-10");
        App.getApi().getParameter(slug, "Рост, см", "Бою, см", "60").execute();

        downloadAndOpenMain();

        AppDatabase database = App.getInstance().getDatabase();
        String user = ProfileSettings.getAccessToken(app);
        assertEquals(6, database.categoryDao().getCategories().size());
        List<Subcategories> infants = database.subCategoryDao().getById("grudnoi-vozrast-3").getSubcategories();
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
        downloadAndOpenMain();
        assertEquals(categories, App.getInstance().getDatabase().categoryDao().getCategories().size());
    }

    @Test
    public void unregisteredUserIsSentToRegistration() throws Exception {
        signIn("ru");
        DownloadActivity download = start(DownloadActivity.class, new Intent());
        nextStarted(download, RegisterActivity.class);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
