/*
 * Fills the local Room database from the API after sign-in, then opens the main screen. With no
 * signed-in Firebase user it goes to the language screen, and with stored categories it skips the
 * download. Otherwise a chain runs in order: categories, subcategories, tabs, child list, child
 * info with notification alarms, tests, then child parameters, each started only after the
 * previous one succeeds. Blocking network calls run on a fresh worker thread, and the next step is
 * started back on the UI thread. Most failed steps retry themselves; a failed subcategory step
 * wipes the tables and closes the screen.
 */
package kg.sunrise.salamat.offline;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.app.FirstApi;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.category.Category;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.SubCategory;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub.Subcategories;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.TabModel;
import kg.sunrise.salamat.ui.main_activity.category.sub_category.test.Test;
import kg.sunrise.salamat.ui.main_activity.child.acliwn.ACLIWN;
import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;
import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameter;
import kg.sunrise.salamat.ui.main_activity.notification.alarm.Alarm;
import kg.sunrise.salamat.ui.main_activity.notification.reserve.NotificationReceiver;
import kg.sunrise.salamat.ui.start.LanguageActivity;
import kg.sunrise.salamat.ui.start.register.RegisterActivity;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadActivity extends AppCompatActivity {

    /**
     * Set in init's signed-in branch and then used from UI callbacks and worker threads alike;
     * being static, it stays reachable after the activity finishes.
     */
    public static AppDatabase database;
    ProgressBar progressBar;
    ImageView imageDownload;
    /**
     * date and parsedTimeMillis are scratch results of getTimeStamp, overwritten on every call.
     */
    Date date;
    long parsedTimeMillis;
    /**
     * Future notification alarms collected by getChildInfo across all children and scheduled
     * together by setAlarm.
     */
    ArrayList<Alarm> notificationsList = new ArrayList<>();
    /**
     * Written by bubbleSort as a side result and read back by getSubCategories right after
     * sorting.
     */
    List<Subcategories> subcategories;
    String upgrade;
    /**
     * Reused by setAlarm for every alarm; it is assigned only when LanguageSettings reports a
     * stored language.
     */
    Intent startIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        init();
    }
    private void init() {
        upgrade = getIntent().getStringExtra("upgrade");
        imageDownload = findViewById(R.id.image_download);
        Glide.with(this).load(R.drawable.ic_svg).into(imageDownload);
        progressBar = findViewById(R.id.progress_download);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // Without a signed-in Firebase user nothing is downloaded; language choice comes first
        // instead.
        if (firebaseAuth.getCurrentUser() == null) {
            startActivity(new Intent(this, LanguageActivity.class));
            finish();
        } else {
            database = App.getInstance().getDatabase();
            Methods.firebase(this);
            // A non-empty category table is taken as data already downloaded, so the chain runs
            // only when it is empty.
            if (database.categoryDao().getCategories().isEmpty()) {
                getCategory();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    public void getCategory() {
        // Asynchronous Retrofit call; on Android its callbacks arrive on the main thread, which is
        // why progress can touch the view directly here.
        App.getApi().getCategory().enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                //получить список категорий
                if (response.isSuccessful() && response.body() != null) {
                    final List<Category> category = response.body();
                    // Wiping every table before inserting makes the chain start from an empty
                    // database instead of merging with rows left by an earlier partial run.
                    database.clearAllTables();
                    database.categoryDao().insertAll(category);

                    progress();
                    getSubCat();
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                // A failure sends the same request again straight away, with no delay or retry
                // limit.
                getCategory();
            }
        });
    }

    //получить под категории
    private void getSubCat() {
        // Synchronous execute calls must not run on the main thread, so the work moves to a worker
        // thread and only the hand-off to the next step returns to the UI thread.
        Thread thread = new Thread(() -> {
            try {
                getSubCategories();
                runOnUiThread(this::getTabCat);
            } catch (Exception e) {
                // Nothing partial stays behind, so the next start downloads everything again.
                database.clearAllTables();
                runOnUiThread(this::finish);
            }
        });
        thread.start();
    }

    //получить табы
    private void getTabCat() {
        Thread thread = new Thread(() -> {
            try {
                getDetail();
                runOnUiThread(this::getChildCat);
                runOnUiThread(this::progress);
            } catch (Exception e) {
                // On failure the whole tab step starts again on a new thread, so tabs stored
                // before the failure are fetched and inserted again.
                getTabCat();
            }
        });
        thread.start();
    }
//getChildList
    private void getChildCat() {
        // getChildList only enqueues its request, so this thread returns at once and adds its
        // progress step before the list has arrived; the chain continues from that request's
        // callback.
        Thread thread = new Thread(() -> {
            try {
                getChildList();
                runOnUiThread(this::progress);
            } catch (Exception e) {
                runOnUiThread(this::getChildCat);
            }
        });
        thread.start();
    }

    //getSubCategories
    private void getSubCategories() throws IOException {
        List<Category> category = App.getInstance().getDatabase().categoryDao().getCategories();
        FirstApi firstApi = App.getApi();
        for (Category c:category) {
            // One blocking request per stored category; an IOException leaves the loop and is
            // handled by getSubCat.
            Response<SubCategory> response = firstApi.getSubCategory(c.getSlug()).execute();
            if (response.isSuccessful()) {
                SubCategory subCat = response.body();
                if (subCat != null) {
                    // Sorts the list in place by duration, then the same list, read back through
                    // the subcategories field, is set on subCat before insert. A non-numeric
                    // duration makes parseInt throw, which getSubCat handles by wiping the tables
                    // and finishing.
                    bubbleSort(subCat.getSubcategories());
                    subCat.setSubcategories(subcategories);
                }
                database.subCategoryDao().insert(subCat);
            }
        }
    }

    private void bubbleSort(List<Subcategories> subcategories) {
        bubbleSort(subcategories, true);
    }

    /**
     * Bubble sort on getDuration parsed as an int; a pass with no swap ends it early. Example with
     * durations 3, 1, 2: pass one swaps 3 and 1, then 3 and 2, giving 1, 2, 3; pass two swaps
     * nothing and stops.
     */
    private void bubbleSort(List<Subcategories> subcategories, boolean ascendingOrder) {
        int n = subcategories.size();
        for (int i = 0; i < n; i++) {
            boolean flag = true;
            // Each pass carries the largest remaining value to index n - i - 1, so later passes
            // stop before it.
            for (int j = 1; j < (n - i); j++) {
                if (ascendingOrder ? Integer.parseInt(subcategories.get(j - 1).getDuration()) > Integer.parseInt(subcategories.get(j).getDuration()) : Integer.parseInt(subcategories.get(j - 1).getDuration()) < Integer.parseInt(subcategories.get(j).getDuration())) {
                    Subcategories temp = subcategories.get(j - 1);
                    subcategories.set(j - 1, subcategories.get(j));
                    subcategories.set(j, temp);
                    flag = false;
                }
            }
            if(flag)
                break;
        }
        // Side effect that getSubCategories reads right after the call.
        this.subcategories = subcategories;
    }

    //getDetail
    public void getDetail() throws IOException {
        List<SubCategory> subCategory = App.getInstance().getDatabase().subCategoryDao().getSubCategory();
        FirstApi api = App.getApi();
        // Every subcategory of every stored SubCategory gets its own blocking tab request.
        for (SubCategory a : subCategory) {
            for (Subcategories subcategories : a.getSubcategories()) {
                Response<TabModel> response = api.getTabs(subcategories.getSlug()).execute();
                if (response.isSuccessful()) {
                    TabModel tabModel = response.body();
                    // The tab body is stored under the subcategory slug it was requested with.
                    tabModel.setSlug(subcategories.getSlug());
                    database.tabmodelDao().insert(tabModel);
                }
            }
        }
    }

    public void getChildList() throws IOException {
        App.getApi().childList().enqueue(new Callback<List<ChildList>>() {
            @Override
            public void onResponse(Call<List<ChildList>> call, Response<List<ChildList>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    final List<ChildList> list = response.body();
                    // This DAO is obtained with the current access token, as are the child-info
                    // and parameter DAOs below.
                    database.childlistDao(ProfileSettings.getAccessToken(DownloadActivity.this)).insertAll(list);
                    // The chain moves on only after the child list is stored, because getChildInfo
                    // and getParameterList read it back from the database.
                    getInfo();
                } else{
                    // Any unsuccessful child-list response is treated as an unregistered account:
                    // local data is wiped, the Firebase user is deleted once reauthenticated, and
                    // the registration screen follows.
                    database.clearAllTables();
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    // Prompt the user to re-provide their sign-in credentials
                    AuthCredential credential = EmailAuthProvider
                            .getCredential("user@example.com", "password1234");

                    user.reauthenticate(credential)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if (task.isSuccessful()) user.delete()
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                    }
                                                }
                                            });
                                }
                            });
                    Toast.makeText(DownloadActivity.this, "Вы не зарегистрированы, пожалуйста зарегистрируйтесь! вы будете перенаправлены!", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(DownloadActivity.this, RegisterActivity.class);
                    // Waits 1.5 s so the toast can be read; the start sits in finally, so the
                    // registration screen opens even if the sleep is interrupted.
                    Thread timerThread = new Thread() {
                        public void run() {
                            try {
                                sleep(1500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                startActivity(intent);
                            }
                        }
                    };
                    timerThread.start();
                    }
                }

            @Override
            public void onFailure(Call<List<ChildList>> call, Throwable t) {
                // getChildCat starts a fresh thread that enqueues the request again, so failures
                // retry with no limit.
                getChildCat();
            }
        });
    }

    /**
     * Same worker-thread pattern as the other steps; any exception, a null response body included,
     * restarts the whole child-info step.
     */
    public void getInfo() {
        Thread thread = new Thread(() -> {
            try {
                getChildInfo();
                // The UI thread only starts the test step, whose downloads run on their own
                // thread.
                runOnUiThread(() -> {
                    getTest();
                    progress();
                });
            } catch (Exception e) {
                runOnUiThread(this::getInfo);
            }
        });
        thread.start();
    }

    /**
     * Requests each stored child's info one at a time, stores it, and builds an alarm for every
     * check-list notification that is still in the future.
     */
    public void getChildInfo() throws IOException {
        List<ChildList> childList = App.getInstance().getDatabase().childlistDao(ProfileSettings.getAccessToken(this)).getChildList();
        FirstApi firstApi = App.getApi();
        // Alarm id counter shared by all children: it grows for every check-list item with a
        // notification, past or future, so ids stay distinct. Example: a first child with 3 such
        // items and a second with 2 give the second child's items ids 4 and 5.
        int id = 0;
        for(ChildList list : childList) {
            Response<ChildInfo> response = firstApi.childInfo(list.getSlug()).execute();
            if(response.isSuccessful()) {
                ChildInfo childInfo = response.body();
                childInfo.setSlug1(list.getSlug());
                database.childinfoDao(ProfileSettings.getAccessToken(this)).insert(childInfo);
                List<ChildInfo> childInfo1 = database.childinfoDao(ProfileSettings.getAccessToken(this)).getChildInfo();
                // Of the stored child-info rows only this child's own is processed, once.
                for(int i = 0;i<childInfo1.size();i++) {
                if (!list.getSlug().equals(childInfo1.get(i).getSlug1())) continue;
                // The child's row is fetched again by slug for each loop test and each item, so
                // the items come from the row just inserted.
                for (int j=0; j<database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(list.getSlug()).getAll_check_list_items_with_notifications().size();j++){
                    id++;
                    ACLIWN acliwn = database.childinfoDao(ProfileSettings.getAccessToken(this)).getById(list.getSlug()).getAll_check_list_items_with_notifications().get(j);
                    String data = acliwn.getNotification_date();
                    final Long timestamp  = getTimeStamp(data);
                    // only notifications that are still in the future get an alarm
                    if (System.currentTimeMillis() <= timestamp) {
                        // The alarm table is emptied before every insert, so during this loop it
                        // holds at most the latest alarm; setAlarm later clears it again and
                        // reinserts the whole list.
                        database.alarmDao().clearTable();
                        Alarm alarm = new Alarm();
                        alarm.setId(id);
                        alarm.setSlug(list.getSlug());
                        alarm.setTitle_ru(acliwn.getTitle_ru());
                        alarm.setTitle_kg(acliwn.getTitle_kg());
                        alarm.setSubcategory_slug(acliwn.getSubcategory_slug());
                        alarm.setDiscription_ru(acliwn.getDescription_ru());
                        alarm.setDiscription_kg(acliwn.getDescription_kg());
                        alarm.setDataNoConvertation(data);
                        alarm.setDatemillis(timestamp);
                        notificationsList.add(alarm);
                        database.alarmDao().insertAll(alarm);
                        }
                    }
                }
            }
        }
        // Scheduling happens once, after every child is processed, still on this worker thread.
        setAlarm(notificationsList);
    }

    /**
     * Parses ISO-like local time without zone, e.g. "2024-01-05T09:30:00", in the device's default
     * time zone. On a parse error 0 is returned, a past time, so no alarm is set for it.
     */
    public Long getTimeStamp(String data) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        {
            try {
                date = simpledateformat.parse(data);
                parsedTimeMillis = date.getTime();

            } catch (ParseException e) {
                e.printStackTrace();
                parsedTimeMillis = 0;
            }
        }
        return parsedTimeMillis;
    }

    public void setAlarm(ArrayList<Alarm> notificationsList) {
        // Clearing first makes the table match exactly the list passed in, whatever getChildInfo
        // inserted meanwhile.
        database.alarmDao().clearTable();
        for (int i = 0; i<notificationsList.size();i++) {
            long time = notificationsList.get(i).getDatemillis();
            database.alarmDao().insertAll(notificationsList.get(i));
            int id = notificationsList.get(i).getId();
            String slug= notificationsList.get(i).getSlug();
            String slugItem = notificationsList.get(i).getSubcategory_slug();
            String dnc = notificationsList.get(i).getDataNoConvertation();
            // Kyrgyz title and description are used when the stored language is "ky", the Russian
            // ones for any other stored language.
            if (LanguageSettings.isLang(this)) {
                if (LanguageSettings.getLang(this).equals("ky")) {
                    startIntent = createIntent("action "+id, slug, slugItem, notificationsList.get(i).getTitle_kg(), notificationsList.get(i).getDiscription_kg(),dnc, id);
                } else {
                    startIntent = createIntent("action "+id, slug, slugItem, notificationsList.get(i).getTitle_ru(), notificationsList.get(i).getDiscription_ru(),dnc, id);
                }
            }
            // All alarms share request code 0, but their actions differ by id ("action 1", "action
            // 2" and so on), and Android compares actions when matching PendingIntents, so each
            // alarm keeps its own and FLAG_UPDATE_CURRENT only refreshes extras for the same id.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // From API 28 the alarm fires exactly, even in idle mode; below that set is used,
            // which from API 19 the system may deliver later than the given time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }
        }
    }

    /**
     * Extras go under the keys slug, slugItem, extra, descr, dnc and ID, so whatever reads them
     * must use the same names; the action makes the intent distinct per alarm id.
     */
    public Intent createIntent(String action, String slug, String slugItem, String title, String discription,String dnc, int id) {
        Intent intent = new Intent(this, NotificationReceiver.class);
        intent.setAction(action);
        intent.putExtra("slug", slug);
        intent.putExtra("slugItem", slugItem);
        intent.putExtra("extra", title);
        intent.putExtra("descr", discription);
        intent.putExtra("dnc", dnc);
        intent.putExtra("ID", id);
        return intent;
    }

    public void getTest() {
        Thread thread = new Thread(() -> {
            try {
                getTestContent();
                runOnUiThread(() -> {
                    getParameter();
                    progress();
                });
            } catch (Exception e) {
                runOnUiThread(this::getTest);
            }
        });
        thread.start();
    }

    public void getTestContent() throws IOException {
        List<Category> category = App.getInstance().getDatabase().categoryDao().getCategories();
        FirstApi firstApi = App.getApi();
        for (Category c : category) {
            // One blocking test request per stored category; an unsuccessful response is skipped,
            // while an IOException makes getTest restart the whole step.
            Response<List<Test>> response = firstApi.getTest(c.getSlug()).execute();
            if (response.isSuccessful()) {
                final List<Test> listTest = response.body();
                database.testDao().insertAll(listTest);
            }
        }
    }

    public void progress() {
        // Adds 15 per call; a full run without retries calls it six times, 90 in all.
        progressBar.setProgress(progressBar.getProgress() + 15);
    }

    /**
     * Last step of the chain; any exception restarts the parameter download from the first child.
     */
    public void getParameter () {
        Thread thread = new Thread(() -> {
            try {
                getParameterList();
                runOnUiThread(() -> {
                    progress();
                    // Only here does the chain reach the main screen and close the download
                    // screen.
                    startActivity(new Intent(DownloadActivity.this, MainActivity.class));
                    finish();
                });
            } catch (Exception e) {
                runOnUiThread(this::getParameter);
            }
        });
        thread.start();
    }

    public void getParameterList() throws IOException {
       List<ChildList> childList = App.getInstance().getDatabase().childlistDao(ProfileSettings.getAccessToken(this)).getChildList();
        FirstApi firstApi = App.getApi();
        for(ChildList c : childList) {
            Response<List<ChildParameter>> response = firstApi.getListParameter(c.getSlug()).execute();
            if (response.isSuccessful()) {
                final List<ChildParameter> listChildParameter = response.body();
                for (int i=0; i<listChildParameter.size();i++){
                    // Each parameter is tagged with the slug of the child it was requested for
                    // before storing.
                    listChildParameter.get(i).setSlug1(c.getSlug());
                }
                database.childParameterDao(ProfileSettings.getAccessToken(this)).insertAll(listChildParameter);
            }
        }
    }

    /**
     * Back does nothing, so the user cannot leave the download chain halfway.
     */
    @Override
    public void onBackPressed() {

    }
}
