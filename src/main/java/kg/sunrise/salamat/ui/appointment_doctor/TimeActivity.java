/*
 * Lets a user pick a day within the next two weeks and loads that day's time slots for the "ppi"
 * intent extra into a four-column grid. It also books, shows or cancels an appointment through the
 * second API client. The ScheduleAdapter calls back through TimeListener: postTime keeps a free
 * slot's value and shows the record button, and postApId fetches an existing appointment. Booking,
 * viewing and cancelling all fill or hide one ticket panel (clbb) with its save and refuse
 * buttons. A successful booking or cancellation reloads the slots for the day last held in time.
 * The panel can be saved as a JPEG, and the patient pin is drawn as a Code 128 barcode.
 */
package kg.sunrise.salamat.ui.appointment_doctor;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.listener.TimeListener;
import kg.sunrise.salamat.ui.appointment_doctor.adapter.ScheduleAdapter;
import kg.sunrise.salamat.ui.appointment_doctor.model.AppointmentPost;
import kg.sunrise.salamat.ui.appointment_doctor.model.PostAppointments;
import kg.sunrise.salamat.ui.appointment_doctor.model.PostTime;
import kg.sunrise.salamat.ui.appointment_doctor.model.Schedule;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.main_activity.child.child_list.Delete;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves both as the screen and as the TimeListener that each ScheduleAdapter it creates reports
 * slot taps to, so adapter callbacks land in postTime and postApId below.
 */
public class TimeActivity extends AppCompatActivity implements TimeListener {
    ImageView back, code128;
    RecyclerView recyclerView;
    /**
     * One request pair is reused for every booking; goRecord overwrites its date and ppi each time
     * before wrapping it.
     */
    PostAppointments postAppointments = new PostAppointments();
    AppointmentPost appointmentPost = new AppointmentPost();
    DatePickerDialog datePicker;
    ScheduleAdapter adapter;
    List<Schedule> schedules;
    /**
     * ppi comes from the launching intent, and appointmentId is whatever postApId last received.
     */
    int appointmentId, ppi;
    /**
     * The single backing list handed to every new ScheduleAdapter, so showData can refill it in
     * place.
     */
    ArrayList<Schedule> list = new ArrayList<>();
    /**
     * time is the picked day, used again to reload slots after a booking or cancellation; date is
     * the slot value from postTime that goRecord sends as appointment_date.
     */
    String time, date;
    ConstraintLayout clbb, constraintBtn, toGetGeneral, cl_calendar, constraintBtnRecord, constraintBtnRefuse;
    ProgressBar progress;
    TextView choiceOfSpecialist, choiceOfDate, choiceOfTime, admissionTicket, textDate, statusMhi, textBtn, gsvName, specialty, doctorName, floorCabinet, addressGsv, patientName,
            titleSpecialty, titleAddressGsv, titleDoctorName, titleFloorCabinet, titleDate, titlePatientName, title, step, textRed, textSilver, textBtnRecord,
            textViolet, textToGetGeneral, dateOfFormationOfTheTicket, titleDateOfFormationOfTheTicket, textBtnRefuse, textCode128;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and the layout inflation, so the inflated views
        // use AppTheme2.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        // init must run first, since listener and language use the views it looks up, and listener
        // receives the ppi that init reads.
        init();
        listener(ppi);
        language();
    }

    private void init() {
        // Defaults to -1 when the extra is absent, and that value is then sent as is with the
        // schedule request.
        ppi = getIntent().getIntExtra("ppi", -1);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        step = findViewById(R.id.step);
        choiceOfSpecialist = findViewById(R.id.choice_of_specialist);
        choiceOfTime = findViewById(R.id.choice_of_time);
        textRed = findViewById(R.id.text_red);
        textSilver = findViewById(R.id.text_silver);
        textViolet = findViewById(R.id.text_violet);
        textToGetGeneral = findViewById(R.id.text_to_get_general);
        textBtnRefuse = findViewById(R.id.text_btn_refuse);
        textBtnRecord = findViewById(R.id.text_btn_record);
        code128 = findViewById(R.id.code_128);
        toGetGeneral = findViewById(R.id.to_get_general);
        cl_calendar = findViewById(R.id.cl_calendar);
        clbb = findViewById(R.id.clbb);
        progress = findViewById(R.id.progress);
        constraintBtn = findViewById(R.id.constraint_btn);
        constraintBtnRefuse = findViewById(R.id.constraint_btn_refuse);
        constraintBtnRecord = findViewById(R.id.constraint_btn_record);
        choiceOfDate = findViewById(R.id.choice_of_date);
        admissionTicket = findViewById(R.id.admission_ticket);
        gsvName = findViewById(R.id.gsv_name);
        titleAddressGsv = findViewById(R.id.title_address_gsv);
        titleSpecialty = findViewById(R.id.title_specialty);
        textBtn = findViewById(R.id.text_btn);
        addressGsv = findViewById(R.id.address_gsv);
        titleDoctorName = findViewById(R.id.title_doctor_name);
        doctorName = findViewById(R.id.doctor_name);
        specialty = findViewById(R.id.specialty);
        titleFloorCabinet = findViewById(R.id.title_floor_cabinet);
        floorCabinet = findViewById(R.id.floor_cabinet);
        titleDate = findViewById(R.id.title_date);
        textDate = findViewById(R.id.text_date);
        titlePatientName = findViewById(R.id.title_patient_name);
        patientName = findViewById(R.id.patient_name);
        statusMhi = findViewById(R.id.status_mhi);
        titleDateOfFormationOfTheTicket = findViewById(R.id.title_date_of_formation_of_the_ticket);
        dateOfFormationOfTheTicket = findViewById(R.id.date_of_formation_of_the_ticket);
        textCode128 = findViewById(R.id.text_code_128);

        recyclerView = findViewById(R.id.recycler_view);
    }

    void listener(int ppi) {
        back.setOnClickListener(v -> onBackPressed());
        // The home button starts MainActivity on top of this screen rather than finishing it.
        toGetGeneral.setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)));
        cl_calendar.setOnClickListener(v -> calendar(ppi));
        // Saves the ticket panel clbb as an image file.
        constraintBtn.setOnClickListener(v -> click(clbb));
        // Refuse cancels Constants.id_rec, the shared id last set by a successful booking or
        // appointment lookup.
        constraintBtnRefuse.setOnClickListener(v -> delete(Constants.id_rec));
        constraintBtnRecord.setOnClickListener(v -> goRecord());
    }

    void calendar(int ppi) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Opens on today's date, and the chosen day goes straight to getWorkTime without any
        // further confirm step.
        datePicker = new DatePickerDialog(this, R.style.DatePickerDarkDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1: picking the third month
                // yields a middle part of "3". The string has no zero padding. choiceOfDate then
                // shows Constants.dataConvert, which is read right after this call.
                Methods.getTimeStamp(year + "-" + (month + 1) + "-" + dayOfMonth);
                choiceOfDate.setText(Constants.dataConvert);
                // Kept in the time field so later reloads after booking or cancelling ask for the
                // same day.
                time = year + "-" + (month + 1) + "-" + dayOfMonth;
                getWorkTime(time, ppi);
            }
        }, year, month, day);
        // Dates can be picked from today up to two weeks ahead
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis() + (86400 * 1000 * 14));
        // The minimum is now, so no earlier day can be chosen.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis());
        datePicker.show();
    }

    void getWorkTime(String time, int ppi) {
        // Every booking control and the ticket panel are hidden first, so a ticket from another
        // day never stays on screen. When offline, only the toast follows.
        constraintBtnRecord.setVisibility(View.GONE);
        constraintBtn.setVisibility(View.GONE);
        constraintBtnRefuse.setVisibility(View.GONE);
        clbb.setVisibility(View.GONE);
        if (!Methods.isConnected(this)) {
            Methods.toast_language(this, Constants.no_internet_ru, Constants.no_internet_kg);
        } else {
            progress.setVisibility(View.VISIBLE);
            // Slots are laid out four to a row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            // A new adapter is bound to the shared list on every load. showData mutates that same
            // list instance, so notifyDataSetChanged reflects the new items. The earlier day's
            // slots are dropped first, so none shows while this day loads or if it fails.
            list.clear();
            adapter = new ScheduleAdapter(this, list, this);
            recyclerView.setAdapter(adapter);
            // Asks for the given day's slots for ppi, authenticated with the shared CSM token.
            App.getApi2().getSchedule(Constants.CSM_TOKEN, time, ppi).enqueue(new Callback<List<Schedule>>() {
                @Override
                public void onResponse(Call<List<Schedule>> call, Response<List<Schedule>> response) {
                    schedules = response.body();
                    // Retrofit gives a null body for a non-success status, so such a reply just
                    // stops the spinner and leaves the grid empty from the earlier clear.
                    if (schedules == null) {
                        progress.setVisibility(View.GONE);
                        return;
                    }
                    showData(schedules);
                    adapter.setOnClickListener(position -> {
                    });
                }

                @Override
                public void onFailure(Call<List<Schedule>> call, Throwable t) {
                    progress.setVisibility(View.GONE);
                    Methods.toast_language(TimeActivity.this, Constants.no_internet_ru, Constants.no_internet_kg);
                }
            });
        }
    }

    private void showData(List<Schedule> schedules) {
        // Clearing and then adding keeps the same list instance the adapter holds, so
        // notifyDataSetChanged shows exactly the new day's slots.
        list.clear();
        list.addAll(schedules);
        adapter.notifyDataSetChanged();
        progress.setVisibility(View.GONE);
    }

    /**
     * Books the slot last chosen through postTime, sending that slot's value as the appointment
     * date together with ppi.
     */
    void goRecord() {
        if (!Methods.isConnected(this)) {
            Methods.toast_language(this, Constants.no_internet_ru, Constants.no_internet_kg);
        } else {
            progress.setVisibility(View.VISIBLE);
            postAppointments.setAppointment_date(date);
            postAppointments.setPpi(ppi);
            appointmentPost.setAppointments(postAppointments);
            App.getApi2().postTime(Constants.CSM_TOKEN, appointmentPost).enqueue(new Callback<PostTime>() {
                @Override
                public void onResponse(Call<PostTime> call, Response<PostTime> response) {
                    // On success the returned appointment fills the ticket panel, and its id
                    // becomes Constants.id_rec so the refuse button cancels this booking.
                    if (response.isSuccessful()) {
                        view();
                        // The record button stays hidden after booking until postTime shows it
                        // again for a newly tapped free slot.
                        constraintBtnRecord.setVisibility(View.GONE);
                        Constants.id_rec = response.body().getId();
                        gsvName.setText(response.body().getGsv_name());
                        addressGsv.setText(response.body().getGsv_address());
                        admissionTicket.setText(response.body().getStatus());
                        doctorName.setText(response.body().getDoctor_name());
                        specialty.setText(response.body().getDoctor_speciality());
                        // Shown as "floor / cabinet", and the next line likewise shows "date /
                        // time".
                        floorCabinet.setText(response.body().getFloor() + " / " + response.body().getCabinet());
                        textDate.setText(response.body().getAppointment_date() + " / " + response.body().getAppointment_time());
                        patientName.setText(response.body().getPatient_name());
                        // The boolean MHI status chooses between two string resources rather than
                        // showing the raw value.
                        if (!response.body().getStatus_mhi()) {
                            statusMhi.setText(R.string.status_mhi_false);
                        } else {
                            statusMhi.setText(R.string.status_mhi_true);
                        }
                        // The patient pin is drawn as a barcode and also printed as text beneath
                        // it.
                        generateBitmap(response.body().getPatient_pin(), code128);
                        textCode128.setText(response.body().getPatient_pin());
                        dateOfFormationOfTheTicket.setText(response.body().getCreated_at());
                        // Reloads the same day's slots after the booking. That call hides the
                        // panel and buttons at once, before its request completes.
                        getWorkTime(time, ppi);
                        // Needed again because getWorkTime has just hidden the ticket panel and
                        // its save and refuse buttons.
                        view();
                        progress.setVisibility(View.GONE);
                    } else {
                        // A rejected booking stops the spinner and hides the ticket panel and its
                        // buttons before showing the server's error text in a long toast.
                        progress.setVisibility(View.GONE);
                        clbb.setVisibility(View.GONE);
                        constraintBtn.setVisibility(View.GONE);
                        constraintBtnRefuse.setVisibility(View.GONE);
                        Toast.makeText(TimeActivity.this, "" + response.errorBody().byteStream().toString().replaceAll("text=", "").replaceAll("errors", "")
                                        .replaceAll("appointment_date", "").replaceAll("inputStream()", "").replaceAll("size=", "")
                                        .replaceAll("1", "").replaceAll("2", "").replaceAll("3", "").replaceAll("4", "").replaceAll("5", "")
                                        .replaceAll("6", "").replaceAll("7", "").replaceAll("8", "").replaceAll("9", "").replaceAll("0", "")
                                        .replaceAll("\"[{\\\\[\\\\]]\"", "").replaceAll("\\}", "").replaceAll("\\{", "").replaceAll("\\[", "")
                                        .replaceAll("\\[", "").replaceAll("\\)", "").replaceAll("\\(", "").replaceAll("\\\"", "")
                                        .replaceAll("\\]", "").replaceAll("\\]", "").replaceAll(":", "").replaceAll("/\"", "")
                                , Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<PostTime> call, Throwable t) {
                    // A network failure ends the wait and says so; the user can book again.
                    progress.setVisibility(View.GONE);
                    Methods.toast_language(TimeActivity.this, Constants.no_internet_ru, Constants.no_internet_kg);
                }
            });
        }
    }

    /**
     * Looks up an existing appointment without showing the spinner. A non-success reply changes
     * nothing on screen.
     */
    void viewRecord(int appointment_id) {
        if (!Methods.isConnected(this)) {
            Methods.toast_language(this, Constants.no_internet_ru, Constants.no_internet_kg);
        } else {
            App.getApi2().viewRecording(Constants.CSM_TOKEN, appointment_id).enqueue(new Callback<PostTime>() {
                @Override
                public void onResponse(Call<PostTime> call, Response<PostTime> response) {
                    if (response.isSuccessful()) {
                        // Shows the panel with save and refuse. The record button stays hidden
                        // because postApId already hid it.
                        clbb.setVisibility(View.VISIBLE);
                        constraintBtn.setVisibility(View.VISIBLE);
                        constraintBtnRefuse.setVisibility(View.VISIBLE);
                        // Stores this appointment's id so that refuse cancels the one being
                        // viewed.
                        Constants.id_rec = response.body().getId();
                        gsvName.setText(response.body().getGsv_name());
                        addressGsv.setText(response.body().getGsv_address());
                        admissionTicket.setText(response.body().getStatus());
                        doctorName.setText(response.body().getDoctor_name());
                        specialty.setText(response.body().getDoctor_speciality());
                        floorCabinet.setText(response.body().getFloor() + " / " + response.body().getCabinet());
                        textDate.setText(response.body().getAppointment_date() + " / " + response.body().getAppointment_time());
                        patientName.setText(response.body().getPatient_name());
                        if (!response.body().getStatus_mhi()) {
                            statusMhi.setText(R.string.status_mhi_false);
                        } else {
                            statusMhi.setText(R.string.status_mhi_true);
                        }
                        generateBitmap("patient_pin " + response.body().getPatient_pin() + " id " + response.body().getId(), code128);
                        generateBitmap(response.body().getPatient_pin(), code128);
                        textCode128.setText(response.body().getPatient_pin());
                        dateOfFormationOfTheTicket.setText(response.body().getCreated_at());
                    }
                }

                @Override
                public void onFailure(Call<PostTime> call, Throwable t) {
                    // A failed lookup says so; tapping the slot again looks it up again.
                    Methods.toast_language(TimeActivity.this, Constants.no_internet_ru, Constants.no_internet_kg);
                }
            });
        }
    }

    /**
     * Renders the container at its current laid-out size into an ARGB_8888 bitmap. The container
     * must already have a nonzero width and height, since Bitmap.createBitmap rejects a zero size.
     */
    public void click(ConstraintLayout container) {
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        container.draw(c);
        String path = Environment.getExternalStorageDirectory().toString();
        FileOutputStream fout = null;
        // The file goes to the external storage root under the coupon string name plus ".jpg".
        // FileOutputStream replaces any earlier file of that name on each save.
        File file = new File(path, getString(R.string.coupon) + ".jpg");
        try {
            fout = new FileOutputStream(file);
            // JPEG at quality 100, the highest setting Bitmap.compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            // A second copy is also added to the system image gallery through MediaStore, titled
            // "Screen".
            MediaStore.Images.Media.insertImage(
                    getContentResolver(), bitmap, "Screen", "screen");
            Methods.toast_language(this, "Сохранено в " + path, "Сакталган " + path);
        } catch (Exception e) {
            Methods.toast_language(this, "не удалось", "болбой калды");
            e.printStackTrace();
        }
    }

    /**
     * Encodes value as a Code 128 barcode with no quiet-zone margin and UTF-8 as the character set
     * hint, then places the result in imageView.
     */
    public static void generateBitmap(String value, ImageView imageView) {
        Code128Writer oneDimensionalWriter = new Code128Writer();
        Hashtable<EncodeHintType, Object> hintMap = new Hashtable<EncodeHintType, Object>();
        hintMap.put(EncodeHintType.MARGIN, 0);
        hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // 600 by 100 is the requested size. The width and height actually used are read back
            // from the matrix rather than assumed.
            BitMatrix bitMatrix = oneDimensionalWriter.encode(value, BarcodeFormat.CODE_128, 600, 100, hintMap);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // 0 is transparent black as an ARGB int. RGB_565 keeps no alpha, so set
                        // modules come out black against white.
                        pixels[y * width + x] = 0;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }
            // The pixel array is row-major with a stride of width, matching the y * width + x
            // index above. For example, x = 5 and y = 2 at width 600 is index 1205.
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the appointment whose id is passed, in practice Constants.id_rec from the refuse
     * button.
     */
    void delete(int appointment_id) {
        if (!Methods.isConnected(this)) {
            Methods.toast_language(this, Constants.no_internet_ru, Constants.no_internet_kg);
        } else {
            progress.setVisibility(View.VISIBLE);
            App.getApi2().deleteRec(Constants.CSM_TOKEN, appointment_id).enqueue(new Callback<Delete>() {
                @Override
                public void onResponse(Call<Delete> call, Response<Delete> response) {
                    if (response.isSuccessful()) {
                        // After a cancellation the panel is hidden, the record button returns, and
                        // the day's slots are reloaded.
                        progress.setVisibility(View.GONE);
                        Methods.toast_language(TimeActivity.this, "Запись удалена", "Жазуу жок кылынды");
                        clbb.setVisibility(View.GONE);
                        constraintBtn.setVisibility(View.GONE);
                        constraintBtnRefuse.setVisibility(View.GONE);
                        constraintBtnRecord.setVisibility(View.VISIBLE);
                        getWorkTime(time, ppi);
                    } else {
                        // Any non-success reply is reported as the appointment time having already
                        // passed.
                        progress.setVisibility(View.GONE);
                        Methods.toast_language(TimeActivity.this, "Не удалось, время уже прошло", "Болбой калды, убакыт өтүп кетти");
                    }
                }

                @Override
                public void onFailure(Call<Delete> call, Throwable t) {
                    // A network failure only stops the spinner and shows no message.
                    progress.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Labels are replaced only when a language is stored and equals "ky". Otherwise the texts from
     * the layout remain. This runs once, from onCreate.
     */
    void language() {
        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                title.setText("Дайындоо");
                step.setText("3 кадам 3");
                choiceOfSpecialist.setText("Өзүңүзгө ыңгайлуу күндү жана убакытты тандаңыз");
                choiceOfDate.setText("Күндү тандаңыз");
                choiceOfTime.setText("Убакытты тандаңыз");
                textRed.setText("Убактыңызды алат");
                textSilver.setText("Башка бейтаптар тарабынан кабыл алынган убакыт");
                textViolet.setText("Убакыт бош");
                titleAddressGsv.setText("Дарек");
                titleDoctorName.setText("Адис");
                titleSpecialty.setText("Өзгөчөлүк");
                titlePatientName.setText("Оорулуу");
                titleDateOfFormationOfTheTicket.setText("Купонду түзүүнүн датасы:");
                titleFloorCabinet.setText("кабат/кызматтар");
                titleDate.setText("датасы/убакыты");
                textToGetGeneral.setText("Башкы");
                textBtnRefuse.setText("Баш");
                textBtnRecord.setText("Кирүү");
                textBtn.setText("талонду жүктөө");
            }
        }
    }

    @Override
    public void postTime(String time) {
        // Called by the adapter for a free slot. Its value becomes the date that goRecord will
        // book.
        this.date = time;
        // A free slot offers only the record button, and any shown ticket with its save and refuse
        // buttons is hidden.
        constraintBtnRecord.setVisibility(View.VISIBLE);
        constraintBtnRefuse.setVisibility(View.GONE);
        clbb.setVisibility(View.GONE);
        constraintBtn.setVisibility(View.GONE);
    }

    @Override
    public void postApId(int appointmentId) {
        // Called by the adapter for an already booked slot. The record button is hidden, and the
        // appointment is fetched to fill the ticket panel.
        this.appointmentId = appointmentId;
        constraintBtnRecord.setVisibility(View.GONE);
        viewRecord(appointmentId);
    }

    /**
     * Reveals the ticket panel together with its save and refuse buttons, the state used after a
     * successful booking.
     */
    void view() {
        clbb.setVisibility(View.VISIBLE);
        constraintBtn.setVisibility(View.VISIBLE);
        constraintBtnRefuse.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
