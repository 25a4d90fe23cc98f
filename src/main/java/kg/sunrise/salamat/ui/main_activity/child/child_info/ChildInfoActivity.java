/*
 * Shows one child's cached profile, picked by the "slug" extra, and routes its buttons to the
 * age-matched vaccination tabs, the archive or deletion. Values pass between methods and screens
 * through static fields in Constants: the slug, today's date, the birth date, the age in days, the
 * child's name and the delete flag. Deletion is a strict chain. The server call is followed by a
 * fresh child list that replaces the cached tables. A background thread then refetches each
 * child's info and schedules alarms for its future notifications. A second thread refetches
 * parameters and finally reopens MainActivity.
 */
package kg.sunrise.salamat.ui.main_activity.child.child_info;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.app.FirstApi;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategory;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.Subcategories;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabsActivity;
import kg.sunrise.salamat.ui.main_activity.child.acliwn.ACLIWN;
import kg.sunrise.salamat.ui.main_activity.child.archive.ArchiveTabActivity;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;
import kg.sunrise.salamat.ui.main_activity.child.child_list.Delete;
import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameter;
import kg.sunrise.salamat.ui.main_activity.notification.alarm.Alarm;
import kg.sunrise.salamat.ui.main_activity.notification.reserve.NotificationReceiver;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildInfoActivity extends AppCompatActivity {
    TextView nextVac, prevVac, next, prev, sex, birthday, name, birthDateInfo, sexInfo, nextVaccinationDate, prevVaccinationDate;
    Button current;
    ImageView imageChild, fon;
    ProgressBar progress;
    /**
     * Filled by getChildInfo() with one Alarm per future notification and then handed whole to
     * setAlarm().
     */
    ArrayList<Alarm> notificationsList = new ArrayList<>();

    /**
     * Room database shared through App. The child tables are opened per access token, so each read
     * is scoped to the signed-in profile.
     */
    private AppDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, otherwise the inflated
        // views would not use AppTheme2.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_info);
        init();
    }

    private void init() {
        database = App.getInstance().getDatabase();

        progress = findViewById(R.id.progress);
        // Hidden at start. Only the delete chain shows it again.
        progress.setVisibility(View.GONE);
        birthday = findViewById(R.id.birthday);
        sex = findViewById(R.id.sex);
        next = findViewById(R.id.next);
        nextVac = findViewById(R.id.next_vac);
        prev = findViewById(R.id.prev);
        prevVac = findViewById(R.id.prev_vac);
        current = findViewById(R.id.current);

        imageChild = findViewById(R.id.imageChild);
        fon = findViewById(R.id.fon);
        Glide.with(this).load(R.drawable.fon).into(fon);

        Intent intent = getIntent();
        // Stored statically because current(), archive() and delete() all read the slug back from
        // Constants rather than from the intent.
        Constants.slug = intent.getStringExtra("slug");

        name = findViewById(R.id.name);
        birthDateInfo = findViewById(R.id.birth_date_info);
        sexInfo = findViewById(R.id.sex_info);
        nextVaccinationDate = findViewById(R.id.next_vaccination_date);
        prevVaccinationDate = findViewById(R.id.prev_vaccination_date);

        // Kyrgyz labels are applied only when a language has been saved and it is "ky". Otherwise
        // the layout's own texts remain.
        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                birthday.setText("Туулган күнү");
                sex.setText("Жынысы");
                next.setText("Кийинки");
                nextVac.setText("Кийинки медициналык кароо жана эмдөө");
                prev.setText("Акыркы");
                prevVac.setText("Медициналык кароо жана эмдөө");
                current.setText("Учурдагы");
            }
        }
        // Tints the indeterminate spinner light blue by multiplying its drawable's colours.
        progress.getIndeterminateDrawable().setColorFilter(Color.rgb(0, 191, 255), PorterDuff.Mode.MULTIPLY);
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        // Today in dd.MM.yyyy. This is the end date for the age-in-days count done in
        // getChildInfo(slug).
        Constants.cd = sdf.format(new Date());
        getChildInfo(Constants.slug);
    }

    public void getChildInfo(String slug) {
        // Runs only when the child-info table holds at least one row. With an empty cache nothing
        // is filled in and Constants.days is not recomputed.
        if ((!database.childinfoDao(ProfileSettings.getAccessToken(this)).getChildInfo().isEmpty())) {
            String avatar = database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(slug).getAvatar();
            name.setText(database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(slug).getName());
            Constants.slugname = database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(slug).getName();
            if (LanguageSettings.isLang(this)) {
                if (LanguageSettings.getLang(this).equals("ky")) {
                    // "female" must be replaced before "male" because "male" is contained in it.
                    // Reversed, "female" would become "fe" followed by the boy word.
                    sexInfo.setText(database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(slug).getGender().replaceAll("female", "Кыз").replaceAll("male", "Бала"));
                } else {
                    sexInfo.setText(database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(slug).getGender().replaceAll("female", "девочка").replaceAll("male", "мальчик"));
                }
            }
            if (avatar == null)
                Glide.with(this).load(R.drawable.ic_photo).into(imageChild);
            if (avatar != null) {
                // Image URLs that point at the local development host are rewritten onto
                // App.BASE_URL before Glide loads them.
                Log.e("фотка", avatar.replaceAll("http://localhost:8100/", App.BASE_URL) + "");
                Glide.with(this).load(avatar.replaceAll("http://localhost:8100/", App.BASE_URL)).into(imageChild);
            }
            birthDateInfo.setText(database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(slug).getFormatted_birth_date());
            nextVaccinationDate.setText(database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(slug).next_vaccination_date);
            prevVaccinationDate.setText(database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(slug).prev_vaccination_date);
            progress.setVisibility(View.INVISIBLE);
            // The age is computed from the text just shown, so the formatted birth date has to be
            // in dd.MM.yyyy for the parse to work.
            Constants.birth = birthDateInfo.getText().toString();
            Constants.days = getCountOfDays(Constants.birth, Constants.cd);
        }
    }

    /**
     * Both strings are parsed as dd.MM.yyyy and the millisecond gap is divided down to whole days.
     * Integer division truncates, so two dates 30 days apart give "30".
     */
    public String getCountOfDays(String createdDateString, String expireDateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        Date createdConvertedDate = null, expireCovertedDate = null;
        try {
            createdConvertedDate = sdf.parse(createdDateString);
            expireCovertedDate = sdf.parse(expireDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Divides by 1000, 60, 60 and 24 to turn milliseconds into days. A negative gap, where the
        // end comes before the start, gives a negative count.
        long days = (expireCovertedDate.getTime() - createdConvertedDate.getTime()) / 1000 / 60 / 60 / 24;
        return String.valueOf(days);
    }

    /**
     * Opens the system picker for any image type, using request code 100 so that onActivityResult
     * can recognise the reply.
     */
    public void onAdd(View view) {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen image is only loaded into imageChild. Other request codes and cancelled picks
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            Glide.with(this).load(data.getData()).into(imageChild);
        }
    }

    /**
     * Scans every stored subcategory group in order and opens TabsActivity for the first
     * subcategory whose duration is at least the child's age in days. For example, with an age of
     * 45 and durations 30, 60 and 90, the 60-day entry is opened. If no duration reaches the age,
     * nothing opens.
     */
    public void current(View v) {
        boolean b = false;
        List<SubCategory> subcategories = database.subCategoryDao().getSubCategory();
        int c = 0;
        int d = 0;
        for (c = 0; c < subcategories.size(); c++) {
            List<Subcategories> subcategoriesList = subcategories.get(c).getSubcategories();
            for (d = 0; d < subcategoriesList.size(); d++) {

                // Relies on Constants.days having been set by getChildInfo(slug). Durations are
                // stored as strings and parsed here.
                if ((Integer.parseInt(Constants.days) <= Integer.parseInt(subcategoriesList.get(d).getDuration())) && b == false) {
                    Constants.slugg = subcategoriesList.get(d).getSlug();
                    Intent intent = new Intent(this, TabsActivity.class);
                    intent.putExtra("slug", Constants.slugg);
                    intent.putExtra("slugchild", Constants.slug);
                    startActivity(intent);
                    // The flag stops any later match from launching a second screen. The outer
                    // break then ends the scan after the current group.
                    b = true;
                }

            }
            if (b == true) {
                break;
            }
        }
    }

    public void archive(View v) {
        Intent intent = new Intent(this, ArchiveTabActivity.class);
        intent.putExtra("slugchild", Constants.slug);
        // The archive screen gets both the child's slug and the name that getChildInfo(slug) saved
        // in Constants.
        intent.putExtra("slugname", Constants.slugname);
        startActivity(intent);
    }

    public void delete(View v) {
        // Raised here and lowered again only at the end of setAlarm(), so it stays true for the
        // whole delete-and-resync chain.
        Constants.delete = true;
        getDeleteChild(Constants.slug);
    }

    public void getDeleteChild(String slug) {
        progress.setVisibility(View.VISIBLE);
        // Asynchronous Retrofit call. Only a successful response continues the chain into
        // Download().
        App.getApi().deleteChild(slug).enqueue(new Callback<Delete>() {
            @Override
            public void onResponse(Call<Delete> call, Response<Delete> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(ChildInfoActivity.this, "Удаление успешно", Toast.LENGTH_LONG).show();
                    Download();
                }
            }

            @Override
            public void onFailure(Call<Delete> call, Throwable t) {
                Toast.makeText(ChildInfoActivity.this, "Ошибка удаления", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void Download() {
        // Fetches the full child list after the deletion so that the local cache can be rebuilt
        // from the server's view.
        App.getApi().childList().enqueue(new Callback<List<ChildList>>() {
            @Override
            public void onResponse(Call<List<ChildList>> call, Response<List<ChildList>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<ChildList> cl1 = response.body();
                        // Clears the cached child list, info and parameters once the new list is
                        // here, so the deleted child does not remain in local storage.
                        database.childlistDao(ProfileSettings.getAccessToken(ChildInfoActivity.this)).clearTable();
                        database.childlistDao(ProfileSettings.getAccessToken(ChildInfoActivity.this)).clearTable();
                        database.childinfoDao(ProfileSettings.getAccessToken(ChildInfoActivity.this)).clearTable();
                        database.childinfoDao(ProfileSettings.getAccessToken(ChildInfoActivity.this)).clearTable();
                        database.childParameterDao(ProfileSettings.getAccessToken(ChildInfoActivity.this)).clearTable();
                        // The new list is stored before getInfo(), which walks this cached list to
                        // decide which children to refetch.
                        database.childlistDao(ProfileSettings.getAccessToken(ChildInfoActivity.this)).insertAll(cl1);
                        getInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ChildList>> call, Throwable t) {
                // A network failure ends the wait and says so.
                stepFailed();
            }
        });
    }

    /** A failed request: the wait ends with the no-connection message. */
    private void stepFailed() {
        progress.setVisibility(View.GONE);
        Methods.toast_language(ChildInfoActivity.this, Constants.no_internet_ru, Constants.no_internet_kg);
    }

    /**
     * Runs getChildInfo() off the main thread because it makes blocking execute() calls. On
     * success, getParameter() is started from the UI thread. Any exception is reported through
     * stepFailed().
     */
    public void getInfo() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getChildInfo();
                    runOnUiThread(() -> {
                        getParameter();
                    });
                } catch (Exception e) {
                    runOnUiThread(ChildInfoActivity.this::stepFailed);
                }
            }
        });
        thread.start();
    }

    /**
     * For each cached child this fetches its info synchronously, stores it tagged with the slug,
     * and turns each of its future notification items into an Alarm. Finally all collected alarms
     * are scheduled.
     */
    public void getChildInfo() throws IOException {
        List<ChildList> cl = App.getInstance().getDatabase().childlistDao(ProfileSettings.getAccessToken(this)).getChildList();
        FirstApi firstApi = App.getApi();
        int id = 0;
        for (ChildList slg : cl) {
            Response<ChildInfo> response = firstApi.childInfo(slg.getSlug()).execute();
            if (response.isSuccessful()) {
                ChildInfo ci = response.body();
                // The server body does not carry the slug, so it is attached here, letting the
                // later lookups by slug find this row.
                ci.setSlug1(slg.getSlug());
                database.childinfoDao(ProfileSettings.getAccessToken(this)).insert(ci);
                List<ChildInfo> cil = database.childinfoDao(ProfileSettings.getAccessToken(this)).getChildInfo();
                // Of the stored child-info rows only this child's own is processed, once.
                for (int i = 0; i < cil.size(); i++) {
                    if (!slg.getSlug().equals(cil.get(i).getSlug1())) continue;
                    int currentNotificationsListSize = database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(slg.getSlug()).getAll_check_list_items_with_notifications().size();
                    for (int j = 0; j < currentNotificationsListSize; j++) {
                        // The counter runs across all children and all items, including past ones.
                        // With three items for the first child and two for the second, the ids are
                        // 1 to 3 and then 4 to 5.
                        id = id + 1;
                        ACLIWN getNotificationFromDb = database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(slg.getSlug()).getAll_check_list_items_with_notifications().get(j);
                        String notificationsDate = getNotificationFromDb.getNotification_date();
                        Long timeStamp = getTimeStamp(notificationsDate);
                        // Only notifications at or after the current moment become alarms. A date
                        // that fails to parse gives 0 and is skipped.
                        if (System.currentTimeMillis() <= timeStamp) {

                            database.alarmDao().clearTable();
                            Alarm alarm = new Alarm();
                            alarm.setId(id);
                            alarm.setSlug(slg.getSlug());
                            alarm.setTitle_ru(getNotificationFromDb.getTitle_ru());
                            alarm.setTitle_kg(getNotificationFromDb.getTitle_kg());
                            alarm.setSubcategory_slug(getNotificationFromDb.getSubcategory_slug());
                            alarm.setDiscription_ru(getNotificationFromDb.getDescription_ru());
                            alarm.setDiscription_kg(getNotificationFromDb.getDescription_kg());
                            alarm.setDataNoConvertation(notificationsDate);
                            alarm.setDatemillis(timeStamp);

                            notificationsList.add(alarm);

                            database.alarmDao().insertAll(alarm);
                        }
                    }
                }
            }
        }
        // Called once, after every child has been processed, with the whole accumulated list.
        setAlarm(notificationsList);
    }

    /**
     * Rewrites the alarm table from the given list and schedules one AlarmManager broadcast per
     * entry, each at its stored millisecond time.
     */
    public void setAlarm(ArrayList<Alarm> alarms) {
        database.alarmDao().clearTable();
        for (int i = 0; i < alarms.size(); i++) {

            long time = alarms.get(i).getDatemillis();
            database.alarmDao().insertAll(alarms.get(i));
            final int id = alarms.get(i).getId();

            String slug = alarms.get(i).getSlug();
            String slugItem = alarms.get(i).getSubcategory_slug();

            // The action string embeds the alarm id. Because the request code is always 0, this
            // differing action is what keeps each PendingIntent separate instead of matching and
            // replacing the previous one.
            Constants.startIntent = createIntent("action " + id, slug, slugItem,
                    alarms.get(i).getTitle_ru(), alarms.get(i).getDiscription_ru(), alarms.get(i).getDataNoConvertation(), id);
            // FLAG_UPDATE_CURRENT refreshes the extras if an equal PendingIntent already exists,
            // for example when the same alarm id is rescheduled.
            PendingIntent pending = PendingIntent.getBroadcast(this, 0, Constants.startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager a = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android P, alarms are set exact and are allowed to fire while the device is
                // idle. Earlier versions use the plain set call.
                a.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pending);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                a.set(AlarmManager.RTC_WAKEUP, time, pending);
            } else {
                a.set(AlarmManager.RTC_WAKEUP, time, pending);
            }

        }
        Constants.delete = false;
    }

    /**
     * Builds the broadcast to NotificationReceiver. It carries the child slug, the subcategory
     * slug, the Russian title as "extra", the Russian description as "descr", the raw date as
     * "dnc" and the numeric "ID".
     */
    public Intent createIntent(String action, String slug, String slugItem, String name, String desc, String datenoConvert, int ID) {
        Intent intent = new Intent(this, NotificationReceiver.class);
        intent.setAction(action);
        intent.putExtra("slug", slug);
        intent.putExtra("slugItem", slugItem);
        intent.putExtra("extra", name);
        intent.putExtra("descr", desc);
        intent.putExtra("dnc", datenoConvert);
        intent.putExtra("ID", ID);
        return intent;
    }

    /**
     * Parses the server's ISO-like local date-time, without a zone, in the device's default time
     * zone. The result goes through the shared Constants.date and Constants.m1 fields.
     */
    public Long getTimeStamp(String notificationsDate) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Constants.date = sdf.parse(notificationsDate);
            Constants.m1 = Constants.date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            Constants.m1 = 0L;
        }
        // On a parse failure this returns 0, a past time, so the date sets no alarm.
        return Constants.m1;
    }

    /**
     * Second background step of the resync. After the parameters are stored, it hides the spinner,
     * opens MainActivity and closes this screen. Failures are reported through stepFailed().
     */
    public void getParameter() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getParameterList();
                    runOnUiThread(() -> {
                        progress.setVisibility(View.GONE);
                        startActivity(new Intent(ChildInfoActivity.this, MainActivity.class));
                        finish();
                    });
                } catch (
                        Exception e) {
                    runOnUiThread(ChildInfoActivity.this::stepFailed);
                }
            }
        });
        thread.start();
    }

    /**
     * For each cached child this fetches its parameter list synchronously, tags every entry with
     * the child's slug and stores them together. Unsuccessful responses are skipped.
     */
    public void getParameterList() throws IOException {
        List<ChildList> cl = App.getInstance().getDatabase().childlistDao(ProfileSettings.getAccessToken(this)).getChildList();
        FirstApi firstApi = App.getApi();
        for (ChildList slg : cl) {
            Response<List<ChildParameter>> response = firstApi.getListParameter(slg.getSlug()).execute();
            if (response.isSuccessful()) {

                List<ChildParameter> chp = response.body();
                for (int i = 0; i < chp.size(); i++) {
                    chp.get(i).setSlug1(slg.getSlug());
                }
                database.childParameterDao(ProfileSettings.getAccessToken(ChildInfoActivity.this)).insertAll(chp);
            }
        }
    }

    /**
     * Closes this screen without saving or sending anything.
     */
    public void onBack(View view) {
        finish();
    }
}
