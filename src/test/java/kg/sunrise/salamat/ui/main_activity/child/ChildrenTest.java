/*
 * Robolectric tests of the child section. They cover adding children with and without a photo,
 * reminders per child, child details from the server, checklist marks moving to the archive,
 * measurements, sends that fail, and deletion. Each test installs TestMediaStore under the media
 * authority, reaches the baby tab through babyTab, and adds children through fillForm and
 * addChild, which walk the form's sex dialog and date picker. Stored rows are read through DAOs
 * keyed by the access token from ProfileSettings and compared with what App.getApi() returns for
 * the same child.
 */
package kg.sunrise.salamat.ui.main_activity.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ServerTestSupport;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabsActivity;
import kg.sunrise.salamat.ui.main_activity.child.archive.Archive;
import kg.sunrise.salamat.ui.main_activity.child.archive.ArchiveTabActivity;
import kg.sunrise.salamat.ui.main_activity.child.child_add.ChildAddActivity;
import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo;
import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfoActivity;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;
import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameter;
import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameterAdapter;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.CheckedBCKSetting;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

public class ChildrenTest extends ServerTestSupport {

    /**
     * Runs before every test, so picked photos are saved into TestMediaStore. A test may replace
     * the provider afterwards, as the full-store test does with FullMediaStore.
     */
    @Before
    public void mediaStore() {
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Moves the latest date picker to that many days before today and confirms it. Calendar.add
     * carries across month and year boundaries, so daysAgo may be larger than a month, as with
     * 400.
     */
    private static void pickDate(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Fills the add form: sex from the dialog, birth date from the picker, the name if given. */
    private static ChildAddActivity fillForm(MainActivity main, String name, int daysOld) {
        // The sex dialog is confirmed with its positive button and the date is set before the
        // name. A null name leaves the name field untouched, so the form can be submitted without
        // it.
        main.findViewById(R.id.linearChildAdd).performClick();
        ChildAddActivity add = start(ChildAddActivity.class, nextStarted(main, ChildAddActivity.class));
        click(add, R.id.sex);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(add, R.id.data);
        pickDate(daysOld);
        if (name != null) {
            ((EditText) add.findViewById(R.id.editChildName)).setText(name);
        }
        return add;
    }

    /**
     * These helpers are instance methods because they use signInAndRegister and app from the
     * support class.
     */
    private MainActivity babyTab() throws Exception {
        signInAndRegister("ru");
        MainActivity main = downloadAndOpenMain();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.baby);
        idle();
        return main;
    }

    /**
     * Saving with longClick launches a new MainActivity. The new instance is returned already on
     * the baby tab, so calls can nest as addChild(addChild(babyTab(), ...), ...).
     */
    private MainActivity addChild(MainActivity main, String name, int daysOld) {
        ChildAddActivity add = fillForm(main, name, daysOld);
        click(add, R.id.longClick);
        MainActivity back = start(MainActivity.class, nextStarted(add, MainActivity.class));
        ((com.google.android.material.bottomnavigation.BottomNavigationView) back.findViewById(R.id.nav_view)).setSelectedItemId(R.id.baby);
        idle();
        return back;
    }

    private ChildInfoActivity openChild(MainActivity main, int row) {
        clickRow(main.findViewById(R.id.recycler_view), row);
        return start(ChildInfoActivity.class, nextStarted(main, ChildInfoActivity.class));
    }

    /**
     * The access token is the key given to each DAO getter, so every lookup is for the signed-in
     * user's rows.
     */
    private String user() {
        return ProfileSettings.getAccessToken(app);
    }

    @Test
    public void addingChildrenWithAndWithoutPhotoListsBoth() throws Exception {
        MainActivity main = babyTab();
        ChildAddActivity empty = fillForm(main, null, 100);
        click(empty, R.id.longClick);
        // A form with sex and date but no name is refused with the "Введите данные" toast.
        assertEquals("Введите данные", ShadowToast.getTextOfLatestToast());
        // a date picker closed without a date leaves the birth date missing
        main.findViewById(R.id.linearChildAdd).performClick();
        ChildAddActivity undated = start(ChildAddActivity.class, nextStarted(main, ChildAddActivity.class));
        click(undated, R.id.sex);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(undated, R.id.data);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ((EditText) undated.findViewById(R.id.editChildName)).setText("Айбек");
        // Resetting the toast record means the next assertion can only see a toast from this
        // second save.
        ShadowToast.reset();
        click(undated, R.id.longClick);
        assertEquals("Введите данные", ShadowToast.getTextOfLatestToast());

        main = addChild(main, "Айбек", 100);

        ChildAddActivity withPhoto = fillForm(main, "Нурай", 400);
        click(withPhoto, R.id.download_image);
        // The photo button starts an ACTION_PICK request for a result. The test answers it with a
        // file URI to a drawable from the project's own resources.
        Intent picker = shadowOf(withPhoto).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        Uri photo = Uri.fromFile(new File("src/main/res/drawable/ic_photo.png").getAbsoluteFile());
        shadowOf(withPhoto).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
        click(withPhoto, R.id.longClick);
        main = start(MainActivity.class, nextStarted(withPhoto, MainActivity.class));
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.baby);
        idle();

        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Only the two completed forms are in the list, so neither refused form was stored. The
        // first child has no avatar, while the second has a URL that answers 200 with a non-empty
        // body.
        assertEquals(2, list.getAdapter().getItemCount());
        List<ChildList> children = App.getInstance().getDatabase().childlistDao(user()).getChildList();
        assertNull(children.get(0).getAvatar());
        assertNotNull(children.get(1).getAvatar());
        assertTrue(App.getApi().childList().execute().isSuccessful());
        okhttp3.Response avatar = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(children.get(1).getAvatar()).build()).execute();
        assertEquals(200, avatar.code());
        assertTrue(avatar.body().bytes().length > 0);

        // the row with the photo, bound again to the child without one, shows no photo
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        ImageView picture = holder.itemView.findViewById(R.id.imageChild);
        idleUntil(() -> picture.getDrawable() != null);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(holder, 0);
        idle();
        assertNull(picture.getDrawable());
    }

    /** A media store that cannot keep the picture. */
    public static class FullMediaStore extends TestMediaStore {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert returns null, so the picked photo gets no URI back from the store.
            return null;
        }
    }

    @Test
    public void photoTheStoreCannotKeepIsToldAndSavingGoesOnWithoutIt() throws Exception {
        Robolectric.setupContentProvider(FullMediaStore.class, "media");
        ChildAddActivity add = fillForm(babyTab(), "Нурай", 400);
        click(add, R.id.download_image);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        Uri photo = Uri.fromFile(new File("src/main/res/drawable/ic_photo.png").getAbsoluteFile());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
        // The photo failure is reported by toast, yet saving still goes ahead, and the stored
        // child's avatar is null.
        assertEquals("попробуйте загрузить другое изображение", ShadowToast.getTextOfLatestToast());
        click(add, R.id.longClick);
        nextStarted(add, MainActivity.class);
        assertNull(App.getInstance().getDatabase().childlistDao(user()).getChildList().get(0).getAvatar());
    }

    @Test
    public void addThatCannotBeSentSaysSoAndCanBeSavedAgain() throws Exception {
        ChildAddActivity add = fillForm(babyTab(), "Айбек", 100);
        // unreachable() is called after the form is filled and before saving, so only the send
        // fails. The progress bar must be hidden and the save button enabled again so the user can
        // retry.
        unreachable();
        click(add, R.id.longClick);
        idleUntil(() -> Constants.no_internet_ru.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, add.findViewById(R.id.pb).getVisibility());
        assertTrue(add.findViewById(R.id.longClick).isEnabled());
    }

    /** Each scheduled reminder of these children, by child and date: none is set twice. */
    private void eachReminderOnce(String... slugs) {
        // Keys join the slug and the dnc extra with a space, and alarms for other slugs are
        // skipped. The list must be non-empty and lose nothing when made a set: for example, two
        // alarms both keyed "a 3" give a list of 2 but a set of 1, which fails.
        List<String> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Each alarm's PendingIntent is read through its shadow to get the intent it would
            // fire.
            Intent reminder = shadowOf(alarm.operation).getSavedIntent();
            if (Arrays.asList(slugs).contains(reminder.getStringExtra("slug"))) {
                set.add(reminder.getStringExtra("slug") + " " + reminder.getStringExtra("dnc"));
            }
        }
        assertFalse(set.isEmpty());
        assertEquals(new HashSet<>(set).size(), set.size());
    }

    @Test
    public void remindersOfSeveralChildrenAreSetOnceWhenAddingAndDeleting() throws Exception {
        MainActivity main = addChild(addChild(babyTab(), "Айбек", 100), "Айжан", 40);
        List<ChildList> children = App.getInstance().getDatabase().childlistDao(user()).getChildList();
        // The first two children's reminders are checked once after both adds. They are checked
        // again after a third child is added and the row at position 2 is deleted, and must not
        // have been set a second time.
        eachReminderOnce(children.get(0).getSlug(), children.get(1).getSlug());

        main = addChild(main, "Нурай", 200);
        ChildInfoActivity info = openChild(main, 2);
        clickText(info, "Удалить");
        nextStarted(info, MainActivity.class);
        eachReminderOnce(children.get(0).getSlug(), children.get(1).getSlug());
    }

    @Test
    public void measurementWithAnUnreadableTimeShowsItAsItCame() {
        // Built without the server: created_at holds text that is not a date. The adapter, bound
        // under a plain FrameLayout parent, must show it unchanged.
        ChildParameter measured = new ChildParameter();
        measured.setValue("61");
        measured.setCreated_at("вчера");
        ChildParameterAdapter adapter = new ChildParameterAdapter(app, new ArrayList<>(Collections.singletonList(measured)));
        ChildParameterAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("вчера", text(holder.itemView, R.id.data));
    }

    @Test
    public void childInfoShowsServerDatesAndCheckedItemMovesToArchive() throws Exception {
        MainActivity main = addChild(babyTab(), "Айбек", 100);
        ChildInfoActivity info = openChild(main, 0);
        String slug = App.getInstance().getDatabase().childlistDao(user()).getChildList().get(0).getSlug();
        // The screen's dates are compared with the ChildInfo the server returns for the same slug,
        // not with fixed values.
        ChildInfo computed = App.getApi().childInfo(slug).execute().body();
        assertEquals(computed.getFormatted_birth_date(), text(info, R.id.birth_date_info));
        assertEquals(computed.next_vaccination_date, text(info, R.id.next_vaccination_date));
        assertEquals(computed.prev_vaccination_date, text(info, R.id.prev_vaccination_date));
        assertEquals("мальчик", text(info, R.id.sex_info));

        click(info, R.id.current);
        // current opens the tab screen for the child's current period, passing the period slug and
        // the child's own slug as slugchild.
        Intent toTabs = nextStarted(info, TabsActivity.class);
        assertEquals("do-polugoda", toTabs.getStringExtra("slug"));
        assertEquals(slug, toTabs.getStringExtra("slugchild"));
        TabsActivity tabs = start(TabsActivity.class, toTabs);
        ((ViewPager) tabs.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();
        RecyclerView checkList = tabs.findViewById(R.id.recyclerCheck);
        // Row 0 is dated 3 days back, then row 1 is dated 5 days back before row 0 is ticked. The
        // archived entry must still carry row 0's own date text, not the later pick.
        View row = row(checkList, 0);
        row.findViewById(R.id.textcheck3).performClick();
        pickDate(3);
        // a date picked in another row afterwards does not go with this row's tick
        row(checkList, 1).findViewById(R.id.textcheck3).performClick();
        pickDate(5);
        ((CheckBox) row.findViewById(R.id.box)).setChecked(true);
        // The stored child info is checked to be non-empty first, so getById is only read once
        // some child info exists.
        idleUntil(() -> !App.getInstance().getDatabase().childinfoDao(user()).getChildInfo().isEmpty()
                && !App.getInstance().getDatabase().childinfoDao(user()).getById(slug).getArchives().isEmpty());
        Archive done = App.getInstance().getDatabase().childinfoDao(user()).getById(slug).getArchives().get(0);
        assertEquals(text(row, R.id.textcheck1), done.getChecklist_item().title_ru);
        assertEquals(text(row, R.id.textcheck3), done.checked_date);
        // the ticked row's holder, bound to another item, can be dated and ticked again
        RecyclerView.ViewHolder ticked = checkList.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) checkList.getAdapter()).onBindViewHolder(ticked, 1);
        assertFalse(((CheckBox) ticked.itemView.findViewById(R.id.box)).isChecked());
        assertEquals(View.VISIBLE, ticked.itemView.findViewById(R.id.textcheck3).getVisibility());

        ArchiveTabActivity archive = start(ArchiveTabActivity.class,
                new Intent().putExtra("slugchild", slug).putExtra("slugname", "Айбек"));
        RecyclerView archived = archive.findViewById(R.id.recyclerVakcina);
        // The archive screen for this child lists the single ticked item.
        assertEquals(1, archived.getAdapter().getItemCount());
    }

    @Test
    public void measurementShowsOnTheParameterPages() throws Exception {
        MainActivity main = addChild(babyTab(), "Айбек", 100);
        String slug = App.getInstance().getDatabase().childlistDao(user()).getChildList().get(0).getSlug();
        TabsActivity tabs = start(TabsActivity.class, new Intent().putExtra("slug", "do-polugoda").putExtra("slugchild", slug));
        ((ViewPager) tabs.findViewById(R.id.view_pager)).setCurrentItem(3);
        idle();
        RecyclerView templates = tabs.findViewById(R.id.recyclerCheck);
        // Page 3 of the tab screen holds measurement templates. The first item of the first
        // template is filled with 61 and confirmed by its checkbox.
        RecyclerView items = row(templates, 0).findViewById(R.id.recyclerItems);
        View height = row(items, 0);
        ((EditText) height.findViewById(R.id.edit)).setText("61");
        ((CheckBox) height.findViewById(R.id.cb)).setChecked(true);
        idleUntil(() -> !App.getInstance().getDatabase().childParameterDao(user()).getById(slug).isEmpty());
        assertEquals("61", App.getInstance().getDatabase().childParameterDao(user()).getById(slug).get(0).getValue());
        // the page then shows the stored value in place of the form
        idleUntil(() -> tabs.findViewById(R.id.lpf).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tabs.findViewById(R.id.pb).getVisibility());
        // the confirmed row's holder, bound to another measurement, is open for entry
        RecyclerView.ViewHolder confirmed = items.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) items.getAdapter()).onBindViewHolder(confirmed, 1);
        assertFalse(((CheckBox) confirmed.itemView.findViewById(R.id.cb)).isChecked());
        assertTrue(confirmed.itemView.findViewById(R.id.edit).isEnabled());

        ArchiveTabActivity archive = start(ArchiveTabActivity.class, new Intent().putExtra("slugchild", slug));
        ((ViewPager) archive.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        RecyclerView parameters = archive.findViewById(R.id.recyclerParameter);
        assertEquals(1, parameters.getAdapter().getItemCount());
    }

    @Test
    public void markAndMeasurementThatCannotBeSentSaySoAndKeepTheStoredChild() throws Exception {
        MainActivity main = addChild(babyTab(), "Айбек", 100);
        String slug = App.getInstance().getDatabase().childlistDao(user()).getChildList().get(0).getSlug();
        TabsActivity tabs = start(TabsActivity.class, new Intent().putExtra("slug", "do-polugoda").putExtra("slugchild", slug));
        ((ViewPager) tabs.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();
        // a mark the server refuses, for a child deleted elsewhere, says so and lets the user leave
        App.getApi().deleteChild(slug).execute();
        View refused = row(tabs.findViewById(R.id.recyclerCheck), 1);
        refused.findViewById(R.id.textcheck3).performClick();
        pickDate(3);
        ((CheckBox) refused.findViewById(R.id.box)).setChecked(true);
        idleUntil(() -> Constants.no_internet_ru.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("finish", CheckedBCKSetting.getBack(app));
        ShadowToast.reset();
        // After unreachable(), ticking row 0 fails the same way, the stored child remains, and
        // onBack finishes the screen.
        unreachable();
        View row = row(tabs.findViewById(R.id.recyclerCheck), 0);
        row.findViewById(R.id.textcheck3).performClick();
        pickDate(3);
        ((CheckBox) row.findViewById(R.id.box)).setChecked(true);
        idleUntil(() -> Constants.no_internet_ru.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, App.getInstance().getDatabase().childlistDao(user()).getChildList().size());
        tabs.onBack(null);
        assertTrue(tabs.isFinishing());

        TabsActivity measure = start(TabsActivity.class, new Intent().putExtra("slug", "do-polugoda").putExtra("slugchild", slug));
        ((ViewPager) measure.findViewById(R.id.view_pager)).setCurrentItem(3);
        idle();
        View height = row(row(measure.findViewById(R.id.recyclerCheck), 0).findViewById(R.id.recyclerItems), 0);
        ((EditText) height.findViewById(R.id.edit)).setText("61");
        ShadowToast.reset();
        ((CheckBox) height.findViewById(R.id.cb)).setChecked(true);
        idleUntil(() -> Constants.no_internet_ru.equals(ShadowToast.getTextOfLatestToast()));
        // The measurement path is tried offline too: confirming a value gives the same toast and
        // leaves the progress bar hidden.
        assertEquals(View.GONE, measure.findViewById(R.id.pb).getVisibility());
    }

    /**
     * Under a 360×640 dp screen qualifier, the delete text is passed to assertWhole before
     * clickText presses it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void deletingAChildRemovesItFromTheList() throws Exception {
        MainActivity main = addChild(babyTab(), "Айбек", 100);
        ChildInfoActivity info = openChild(main, 0);
        assertWhole(findText(info.getWindow().getDecorView(), "Удалить"));
        clickText(info, "Удалить");
        main = start(MainActivity.class, nextStarted(info, MainActivity.class));
        // The child must be gone both from this user's stored list and from the server's list.
        assertTrue(App.getInstance().getDatabase().childlistDao(user()).getChildList().isEmpty());
        assertTrue(App.getApi().childList().execute().body().isEmpty());
    }
}
