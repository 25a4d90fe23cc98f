/*
 * Lets a user enter a child's name, birth date, sex and an optional gallery photo, sends them to
 * the server, then rebuilds the local child cache and schedules reminder alarms before returning
 * to MainActivity. onSave checks the fields, and inProcess picks either the multipart call with an
 * avatar file or the plain call. On success a chain runs: childList, then getInfo and getChildInfo
 * on a worker thread, then getParameter and getParameterList on another, each step started when
 * the previous one completes. Form state is shared through fields filled by the listeners and
 * onActivityResult. Network failures at each step end in stepFailed.
 */
package kg.sunrise.salamat.ui.main_activity.child.child_add;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.app.FirstApi;
import kg.sunrise.salamat.offline.room.AppDatabase;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.child.acliwn.ACLIWN;
import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo;
import kg.sunrise.salamat.ui.main_activity.child.child_list.ChildList;
import kg.sunrise.salamat.ui.main_activity.child.get_parameter.ChildParameter;
import kg.sunrise.salamat.ui.main_activity.notification.alarm.Alarm;
import kg.sunrise.salamat.ui.main_activity.notification.reserve.NotificationReceiver;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form's inputs in fields rather than reading them only at save time: name, sexString
 * and birthDate gate saving, while the request itself reads the visible labels and fileHome.
 */
public class ChildAddActivity extends AppCompatActivity{
    /**
     * Request code for a camera result; only its onActivityResult branch uses it, and that branch
     * only previews the thumbnail.
     */
    private static final int CAMERA_REQUEST = 0;
    /**
     * Request code passed with the three-permission request in checkPermissionsState.
     */
    private static final int MULTIPLE_PERMISSION_REQUEST_CODE = 12345;
    ImageView imageChild, imageGlide;
    ImageView back;
    TextView download_image, t1, t2;
    EditText editChildName;
    TextView sex, data;
    Button longClick;
    ProgressBar pb;
    /**
     * Content uri of the last gallery pick; it is also used to build the title of the copy
     * inserted into MediaStore.
     */
    Uri uri;
    /**
     * Set only from the sex dialog, so it stays null until a choice is made, and onSave refuses to
     * save while it is null.
     */
    String sexString;
    DatePickerDialog datePicker;
    int year, month, day;
    Calendar calendar;
    String name, birthDate;
    private AppDatabase database;
    /**
     * Future reminders gathered by getChildInfo on the worker thread and then scheduled by
     * setAlarm.
     */
    ArrayList<Alarm> notificationsList = new ArrayList<>();
    /**
     * Scratch values written by getTimeStamp on each parse.
     */
    Date date;
    long parsedTimeMillis;
    Intent startIntent;

    /**
     * The avatar part built by withImage.
     */
    MultipartBody.Part fileToUpload = null;

    /**
     * Local file of the picked photo, resolved through MediaStore in onActivityResult; null means
     * the save goes out without an image.
     */
    File fileHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when init inflates the layout.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        init();
        listener();
    }

    private void init() {
        database = App.getInstance().getDatabase();
        setContentView(R.layout.activity_child_add);
        editChildName = findViewById(R.id.editChildName);
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        pb = findViewById(R.id.pb);
        pb.setVisibility(View.GONE);
        back = findViewById(R.id.back);
        imageGlide = findViewById(R.id.imageGlide);
        imageChild = findViewById(R.id.imageChild);
        download_image = findViewById(R.id.download_image);
        data = findViewById(R.id.data);
        sex = findViewById(R.id.sex);
        longClick = findViewById(R.id.longClick);

        Glide.with(this).load(R.drawable.ic_svg).into(imageGlide);

        Methods.dialog_permission(this);

        Methods.firebase(this);

        back.setOnClickListener(v -> ChildAddActivity.this.finish());
        // Kyrgyz labels are applied only when a language is stored and equals "ky"; otherwise the
        // layout's own texts stay.
        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                download_image.setText("Сүрөт жүктөө");
                editChildName.setHint("Баланын аты");
                t1.setText("Туулган күнү");
                t2.setText("Жынысы");
                data.setText("Күнү тандоо");
                sex.setText("Тандоо");
                longClick.setText("Сактоо");
            }
        }
    }

    private void listener() {
        editChildName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // name follows every edit untrimmed; onSave checks it, while the request trims the
                // field text itself.
                name = s.toString();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        data.setOnClickListener(v -> {
            // The picker opens on today's date each time, not on a previously picked one.
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            datePicker = new DatePickerDialog(ChildAddActivity.this, (view, year, month, day) -> {
                // The lambda's year, month and day shadow the fields. month is zero-based, so
                // month index 2 and day 5 end the label in -3-5, with no zero padding, and this
                // label is what the request sends.
                data.setText(year + "-" + (month + 1) + "-" + day);
                data.setTextColor(getResources().getColor(R.color.colorButton));
                // birthDate gets the label only once a date is picked; a cancelled picker leaves
                // it.
                StartStringData();
                }, year, month, day);
            // Future days cannot be picked as a birth date.
            datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePicker.getDatePicker().getTouchables().get(0).performClick();
            datePicker.show();
        });


        // Returning false leaves the long press unconsumed, so the view's ordinary click can still
        // follow on release.
        longClick.setOnLongClickListener(v -> {
            onPermission();
            return false;
        });
    }

    /**
     * Copies the date label into birthDate, the field that onSave checks.
     */
    public void StartStringData() {
        birthDate = data.getText().toString();
    }

    /** A failed request: the wait ends with the no-connection message and back works. */
    private void stepFailed() {
        pb.setVisibility(View.GONE);
        back.setEnabled(true);
        Methods.toast_language(ChildAddActivity.this, Constants.no_internet_ru, Constants.no_internet_kg);
    }

    /**
     * Chooses the request by whether a photo file was resolved; only a gallery pick sets fileHome.
     */
    public void inProcess() {
        if (fileHome == null) {
            noImage();
        } else {
            withImage();
        }
    }

    /**
     * Sends the name, the mapped sex, the label date and the photo as an "avatar" multipart part,
     * using the file's own name as the upload filename.
     */
    public void withImage() {
        pb.setVisibility(View.VISIBLE);
        RequestBody childName = RequestBody.create(MediaType.parse("text/plain"), editChildName.getText().toString().trim());
        // Chained replaceAll calls turn the visible sex label into the server value, so Russian
        // and Kyrgyz wording both map: "девочка" becomes "female" and "бала" becomes "male".
        RequestBody sexStrings = RequestBody.create(MediaType.parse("text/plain"), sex.getText().toString().trim().replaceAll("мальчик", "male").replaceAll("бала", "male").replaceAll("кыз", "female").replaceAll("девочка", "female"));
        RequestBody date = RequestBody.create(MediaType.parse("text/plain"), data.getText().toString().trim());
        RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), fileHome);
        fileToUpload = MultipartBody.Part.createFormData("avatar", fileHome.getName(), fileReqBody);

        App.getApi().childAddWithImage(childName, sexStrings, fileToUpload, date).enqueue(new Callback<ChildAdd>() {
            @Override
            public void onResponse(Call<ChildAdd> call, Response<ChildAdd> response) {
                // Both controls are locked on any response. The error branches unlock them again,
                // while the success path keeps them locked until the activity finishes or
                // stepFailed frees back.
                longClick.setEnabled(false);
                back.setEnabled(false);
               // birthDate is refreshed from the label here.
               birthDate = data.getText().toString();
                if (response.isSuccessful()) {
                    Methods.toast_language(ChildAddActivity.this, "ребенок успешно добавлен", "бала ийгиликтү кошулду");
                    App.getApi().childList().enqueue(new Callback<List<ChildList>>() {
                        @Override
                        public void onResponse(Call<List<ChildList>> call, Response<List<ChildList>> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                List<ChildList> result = response.body();
                                // The child tables are emptied once the list has arrived, so every
                                // cached row is rebuilt from the server after an add.
                                database.childlistDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).clearTable();
                                database.childlistDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).clearTable();
                                database.childinfoDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).clearTable();
                                database.childinfoDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).clearTable();
                                database.childParameterDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).clearTable();
                                database.childlistDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).insertAll(result);
                                // getInfo continues the chain on a worker thread and reads back
                                // the rows just inserted.
                                getInfo();
                            }
                        }
                        @Override
                        public void onFailure(Call<List<ChildList>> call, Throwable t) {
                            // The child is added; a failed list request says so and lets the user
                            // leave, without sending the add again.
                            stepFailed();
                        }
                    });
                } else {
                    // The reason phrase "Bad Request" is matched exactly.
                    if (response.message().equals("Bad Request")) {
                        pb.setVisibility(View.GONE);
                        longClick.setEnabled(true);
                        back.setEnabled(true);
                        Methods.toast_language(ChildAddActivity.this, "слишком длинный путь к файлу - попробуйте серез другую галерею!", "файлга жол өтө узун - башка галереяны байкап көрүңүз!");
                    } else {
                        if (!response.isSuccessful()) {
                            Methods.toast_language(ChildAddActivity.this, "проверьте правильность введенных данных!", "киргизилген маалыматтардын тууралыгын текшериңүз!");
                        }
                        pb.setVisibility(View.GONE);
                        longClick.setEnabled(true);
                        back.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ChildAdd> call, Throwable t) {
                 // A transport failure says so; the user can save again.
                 longClick.setEnabled(true);
                 stepFailed();
            }
        });
    }

    /**
     * Works the same way as withImage, but without the avatar part and without the exact "Bad
     * Request" check.
     */
    public void noImage() {
        pb.setVisibility(View.VISIBLE);
        RequestBody childName = RequestBody.create(MediaType.parse("text/plain"), editChildName.getText().toString().trim());
        RequestBody sexStrings = RequestBody.create(MediaType.parse("text/plain"), sex.getText().toString().trim().replaceAll("мальчик", "male").replaceAll("бала", "male").replaceAll("кыз", "female").replaceAll("девочка", "female"));
        RequestBody date = RequestBody.create(MediaType.parse("text/plain"), data.getText().toString().trim());

        App.getApi().childAddNoImage(childName, sexStrings, date).enqueue(new Callback<ChildAdd>() {
            @Override
            public void onResponse(Call<ChildAdd> call, Response<ChildAdd> response) {
                longClick.setEnabled(false);
                back.setEnabled(false);
                if (response.isSuccessful()) {
                    Methods.toast_language(ChildAddActivity.this, "ребенок успешно добавлен", "бала ийгиликтү кошулду");
                    App.getApi().childList().enqueue(new Callback<List<ChildList>>() {
                        @Override
                        public void onResponse(Call<List<ChildList>> call, Response<List<ChildList>> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                List<ChildList> result = response.body();
                                database.childlistDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).clearTable();
                                database.childlistDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).clearTable();
                                database.childinfoDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).clearTable();
                                database.childinfoDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).clearTable();
                                database.childParameterDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).clearTable();
                                database.childlistDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).insertAll(result);
                                getInfo();
                            }
                        }
                        @Override
                        public void onFailure(Call<List<ChildList>> call, Throwable t) {
                           stepFailed();
                        }
                    });
                } else {
                    if (!response.isSuccessful()) {
                        Methods.toast_language(ChildAddActivity.this, "проверьте правильность введенных данных!", "киргизилген маалыматтардын тууралыгын текшериңүз!");
                    }
                    pb.setVisibility(View.GONE);
                    longClick.setEnabled(true);
                    back.setEnabled(true);
                }
            }
            @Override
            public void onFailure(Call<ChildAdd> call, Throwable t) {
                longClick.setEnabled(true);
                stepFailed();
            }
        });
    }

    /**
     * Runs getChildInfo off the main thread because it uses blocking execute() calls; any
     * exception, including a network error, is told and lets the user leave.
     */
    public void getInfo() {
        Runnable runnable = () -> {
            try {
                getChildInfo();
                runOnUiThread(() -> {
                    getParameter();
                });
            } catch (Exception e) {
                runOnUiThread(this::stepFailed);
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Runs on the worker thread from getInfo and blocks on one childInfo call per cached child.
     * Each successful body is tagged with the child's slug, stored, then read back to walk its
     * notification items; items dated now or later become Alarm entries. id counts every item,
     * past ones too, so ids skip: a child with three items whose second is past yields alarms 1
     * and 3, and the next child's first item gets 4.
     */
    public void getChildInfo() throws IOException {
        List<ChildList> items = App.getInstance().getDatabase().childlistDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).getChildList();
        FirstApi api = App.getApi();
        int id = 0;
        for (ChildList el : items) {
            // An unsuccessful response is skipped. An IOException from execute leaves the method
            // and reaches the catch in getInfo, after the earlier children have been stored.
            Response<ChildInfo> result = api.childInfo(el.getSlug()).execute();
            if (result.isSuccessful()) {
                ChildInfo responseChildInfo = result.body();
                responseChildInfo.setSlug1(el.getSlug());
                database.childinfoDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).insert(responseChildInfo);
                List<ChildInfo> childInfos = database.childinfoDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).getChildInfo();
                // Of the stored ChildInfo rows only this child's own is processed, once.
                for (int k = 0; k < childInfos.size(); k++) {
                    if (!el.getSlug().equals(childInfos.get(k).getSlug1())) continue;
                    // The item list is re-read from the database by slug, once for its size here
                    // and again for each item below.
                    int itemCount = database.childinfoDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).getById(el.getSlug()).getAll_check_list_items_with_notifications().size();
                    for (int i = 0; i < itemCount; i++) {
                        id++;
                        ACLIWN dates = database.childinfoDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).getById(el.getSlug()).getAll_check_list_items_with_notifications().get(i);
                        String date = dates.getNotification_date();
                        Long dateMillis = getTimeStamp(date);
                        long now = System.currentTimeMillis();
                        // A date equal to now still counts as future.
                        if (now <= dateMillis) {
                            // The alarm table is emptied before each insert here; setAlarm empties
                            // it again and reinserts the whole list, so the table ends holding
                            // exactly notificationsList.
                            database.alarmDao().clearTable();
                            Alarm alarm = new Alarm();
                            alarm.setId(id);
                            alarm.setSlug(el.getSlug());
                            alarm.setTitle_ru(dates.getTitle_ru());
                            alarm.setTitle_kg(dates.getTitle_kg());
                            alarm.setSubcategory_slug(dates.getSubcategory_slug());
                            alarm.setDiscription_ru(dates.getDescription_ru());
                            alarm.setDiscription_kg(dates.getDescription_kg());
                            alarm.setDataNoConvertation(date);
                            alarm.setDatemillis(dateMillis);
                            notificationsList.add(alarm);
                            database.alarmDao().insertAll(alarm);
                        }
                    }
                }
            }
        }
        setAlarm(notificationsList);
    }

    /**
     * Replaces the stored alarms with items and schedules one broadcast per entry for
     * NotificationReceiver.
     */
    public void setAlarm(ArrayList<Alarm> items) {
        database.alarmDao().clearTable();
        for (int i = 0; i < items.size(); i++) {
            Long timeMillis = items.get(i).getDatemillis();
            database.alarmDao().insertAll(items.get(i));
            int id = items.get(i).getId();
            String slug = items.get(i).getSlug();
            String slugItem = items.get(i).getSubcategory_slug();
            String dnc = items.get(i).getDataNoConvertation();
            startIntent = createIntent("action " + id, slug, slugItem, items.get(i).getTitle_ru(), items.get(i).getDiscription_ru(), dnc, id);
            // The action "action <id>" makes each PendingIntent distinct even though all use
            // request code 0, because Intent matching compares actions but not extras.
            // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent, and setting an
            // alarm for an equal PendingIntent replaces its earlier alarm instead of adding
            // another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // From Android P the alarm fires exactly, even in idle mode; below that, set is used,
            // which from KitKat on may deliver late.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
            }
        }
    }

    /**
     * Packs the reminder for NotificationReceiver: "extra" and "descr" carry the Russian title and
     * description, "dnc" the raw date string and "ID" the alarm id.
     */
    public Intent createIntent(String actions, String slug, String slugItem, String title, String discription, String dnc, int id) {
        Intent intent = new Intent(this, NotificationReceiver.class);
        intent.setAction(actions);
        intent.putExtra("slug", slug);
        intent.putExtra("slugItem", slugItem);
        intent.putExtra("extra", title);
        intent.putExtra("descr", discription);
        intent.putExtra("dnc", dnc);
        intent.putExtra("ID", id);
        return intent;
    }

    /**
     * Parses a server date-time in the device's default time zone, since the pattern has no zone.
     * parse reads from the start and ignores trailing text, so anything after the seconds is
     * dropped. Each call also writes the date and parsedTimeMillis fields.
     */
    public Long getTimeStamp(String items) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            date = sdf.parse(items);
            parsedTimeMillis = date.getTime();
        } catch (ParseException e) {
            // An unreadable date gives 0, a past time, so it sets no alarm.
            e.printStackTrace();
            parsedTimeMillis = 0;
        }
        return parsedTimeMillis;
    }

    /**
     * Opens the gallery with request code 100, handled in onActivityResult, and re-enables the
     * save button. setImageURI runs before the pick returns, so it shows the earlier uri; Glide
     * sets the new preview in onActivityResult.
     */
    public void onAdd(View view) {
        longClick.setEnabled(true);
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_PICK);
        startActivityForResult(photoPickerIntent, 100);
        imageChild.setImageURI(uri);
    }

    /**
     * Second worker step: fetches parameters, then on the main thread hides the progress bar,
     * opens MainActivity and finishes, which ends the save flow.
     */
    public void getParameter() {
        Runnable runnable = () -> {
            try {
                getParameterList();
                runOnUiThread(() -> {
                    pb.setVisibility(View.GONE);
                    startActivity(new Intent(ChildAddActivity.this, MainActivity.class));
                    finish();
                });
            } catch (Exception e) {
                // A failure here is told and lets the user leave.
                runOnUiThread(() -> {
                    stepFailed();
                });
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Blocks on one getListParameter call per cached child, tags each parameter with the child's
     * slug and stores the list. Unsuccessful responses are skipped, and an IOException stops the
     * loop for the remaining children.
     */
    public void getParameterList() throws IOException {
        List<ChildList> items = App.getInstance().getDatabase().childlistDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).getChildList();
        FirstApi api = App.getApi();
        for (ChildList el : items) {
            Response<List<ChildParameter>> result = api.getListParameter(el.getSlug()).execute();
            if (result.isSuccessful()) {
                List<ChildParameter> parameter = result.body();
                for (int i = 0; i < parameter.size(); i++) {
                    parameter.get(i).setSlug1(el.getSlug());
                }
                database.childParameterDao(ProfileSettings.getAccessToken(ChildAddActivity.this)).insertAll(parameter);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Request code 100 is the gallery pick started from onAdd.
        if (resultCode == RESULT_OK && requestCode == 100) {
            uri = imageReturnedIntent.getData();
            Bitmap originalImageBitmap;
            try {
                // The picked image is decoded and re-saved through MediaStore so that a file path
                // can be read back from the new entry's DATA column.
                originalImageBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                Uri stored = getImageUri(this, originalImageBitmap);
                // fileHome is reset only after decoding, so if the stream cannot be opened the
                // previous file stays selected while the preview still shows the new uri.
                fileHome = null;
                if (stored != null) fileHome = new File(getRealPathFromURI(ChildAddActivity.this, stored));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            download_image.setVisibility(View.GONE);
            Glide.with(ChildAddActivity.this).load(uri).into(imageChild);
        } else  if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The camera thumbnail is only previewed; fileHome is not touched, so the thumbnail is
            // not uploaded.
            Bitmap photo = (Bitmap) imageReturnedIntent.getExtras().get("data");
            download_image.setVisibility(View.GONE);
            Glide.with(ChildAddActivity.this).load(photo).into(imageChild);
        }
    }

    /**
     * Reads the DATA column of the first row for contentUri; the cursor is closed in finally even
     * when the column lookup throws.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Inserts inImage into MediaStore with a title built from uri and keeps the returned string in
     * the shared Constants.path. A null result is shown to the user and returned as null, which
     * onActivityResult treats as no file.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        Constants.path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, uri + "Title", null);
        if (Constants.path == null) {
            Methods.toast_language(ChildAddActivity.this, "попробуйте загрузить другое изображение", "башка сүрөттү жүктөп көрүңүз");
            return null;
        } else {
            return Uri.parse(Constants.path);
        }
    }

    /**
     * Shows a two-button chooser whose labels follow the language: positive is the boy label and
     * negative the girl label. The chosen label goes into the sex view and into sexString, and
     * withImage or noImage later maps it to male or female.
     */
    public void Sex(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChildAddActivity.this);
        String subtitle;
        String title;
        String pButton;
        String nButton;
        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                title = "баланын жынысын тандоо";
                subtitle = "";
                pButton = "бала";
                nButton = "кыз";
                builder.setTitle(title).setMessage(subtitle).setCancelable(true).setPositiveButton(pButton, (dialog, id) -> {
                    sex.setText("бала");
                    sexString = sex.getText().toString();
                    sex.setTextColor(getResources().getColor(R.color.colorButton));
                }).setNegativeButton(nButton, (dialog, id) -> {
                    sex.setText("кыз");
                    sexString = sex.getText().toString();
                    sex.setTextColor(getResources().getColor(R.color.colorButton));
                });
            } else {
                title = "Выберите пол ребенка";
                subtitle = "";
                pButton = "мальчик";
                nButton = "девочка";
                builder.setTitle(title).setMessage(subtitle).setCancelable(true).setPositiveButton(pButton, (dialog, id) -> {
                    sex.setText("мальчик");
                    sexString = sex.getText().toString();
                    sex.setTextColor(getResources().getColor(R.color.colorButton));
                }).setNegativeButton(nButton, (dialog, id) -> {
                    sex.setText("девочка");
                    sexString = sex.getText().toString();
                    sex.setTextColor(getResources().getColor(R.color.colorButton));
                });
            }
        }
        AlertDialog alert = builder.create();
        alert.show();
        // The buttons exist only after show, so their colours are set afterwards.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorButton));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorButton));
    }

    /**
     * Saving needs a connection, a non-empty name, a non-null birthDate and a chosen sex; the photo
     * is optional.
     */
    public void onSave(View view) {
        if (!Methods.isConnected(this)){
            Methods.toast_language(ChildAddActivity.this, "нет интернета", "интернет жок");
        } else{
            if (name != null && !name.equals("") && birthDate != null && sexString != null) {
                // Save is disabled before the request so that further taps cannot send the child
                // twice; the response callbacks re-enable it where the user may retry.
                longClick.setEnabled(false);
                inProcess();
            } else {
                Methods.toast_language(ChildAddActivity.this, "Введите данные", "Берилиштерди киргизиңүз");
            }
        }
    }

    /**
     * Asks about storage access. The positive button carries the "no" label and does nothing; the
     * negative carries "yes" and, on Android M and later, starts the runtime request when read or
     * write storage is not granted.
     */
    public  void onPermission() {
        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(ChildAddActivity.this);
        String title = "дать разрешение на чтение";
        String subtitle = "";
        String pButton = "Нет";
        String nButton = "Да";
        builder1.setTitle(title).setMessage(subtitle).setCancelable(true).setPositiveButton(pButton, (dialog, id) -> {
        }).setNegativeButton(nButton, (dialog, id) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ){
                    checkPermissionsState();
                }
            }
        });
        androidx.appcompat.app.AlertDialog alert1 = builder1.create();
        alert1.show();
        alert1.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorButton));
        alert1.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorButton));
    }

    /**
     * Requests camera, read storage and write storage together whenever any one of them is
     * missing; the grant result comes back with MULTIPLE_PERMISSION_REQUEST_CODE.
     */
    private void checkPermissionsState() {

        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writeExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_external_storage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (camera != PackageManager.PERMISSION_GRANTED ||
                writeExternalStorage != PackageManager.PERMISSION_GRANTED ||
                read_external_storage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this, new String[]
                            {android.Manifest.permission.CAMERA,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MULTIPLE_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The empty body swallows the system back, so the screen is left only through the back view or
     * at the end of the save flow.
     */
    @Override
    public void onBackPressed() {

    }
}
