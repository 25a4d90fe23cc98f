/*
 * Exercises the doctor-appointment flow against the stub server's clinic part. It covers looking
 * up a patient by PIN and phone, filtering and searching doctors, and booking, viewing and
 * cancelling a slot. It also checks that each screen ends its wait when the clinic refuses the
 * patient token or cannot be reached. lookup is the shared way in through the main screen, and
 * later screens are started directly with the extras the flow passes. The static flags in
 * Constants are reset before each test because static fields keep their values for the whole JVM.
 */
package kg.sunrise.salamat.ui.appointment_doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ServerTestSupport;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.appointment_doctor.adapter.ScheduleAdapter;
import kg.sunrise.salamat.ui.appointment_doctor.model.Schedule;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.PatientTokenPref;

public class AppointmentTest extends ServerTestSupport {

    /**
     * This PIN and phone belong to a patient the stub clinic knows. The names, doctors and slots
     * asserted below follow from them.
     */
    private static final String PIN = "21212201500123";
    private static final String PHONE = "0555123456";

    @Before
    public void newProcess() {
        // process-wide state the app starts with
        Constants.btn = false;
        Constants.selected = false;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Signs in, downloads and taps the appointment entry on the main screen. It then fills both
     * fields and presses search. The form may still be waiting for the clinic when it is returned,
     * so callers wait for the result they expect.
     */
    private AppointmentDoctor lookup(String pin, String phone) throws Exception {
        signInAndRegister("ru");
        MainActivity main = downloadAndOpenMain();
        main.findViewById(R.id.appointment_doctor).performClick();
        // start is given the intent the main screen actually fired, so the form opens as the tap
        // requested.
        AppointmentDoctor form = start(AppointmentDoctor.class, nextStarted(main, AppointmentDoctor.class));
        ((EditText) form.findViewById(R.id.search_pin)).setText(pin);
        ((EditText) form.findViewById(R.id.search_phone)).setText(phone);
        click(form, R.id.constraint_btn);
        return form;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void knownPatientShowsTheClinicCardUnknownIsNotAttached() throws Exception {
        AppointmentDoctor form = lookup("", PHONE);
        // An empty PIN is rejected with a toast.
        assertEquals("необходимо ввести Пин", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.search_pin)).setText("21212201500999");
        click(form, R.id.constraint_btn);
        // For a PIN the clinic does not know, a toast appears and the clinic card stays hidden.
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Вы не приписаны!"));
        assertEquals(View.GONE, form.findViewById(R.id.clb).getVisibility());

        ((EditText) form.findViewById(R.id.search_pin)).setText(PIN);
        click(form, R.id.constraint_btn);
        // The known PIN shows the card and stores a patient token, which the later screens send.
        idleUntil(() -> form.findViewById(R.id.clb).getVisibility() == View.VISIBLE);
        assertEquals("Иванова Мария", text(form, R.id.fio));
        assertEquals("ГСВ №3", text(form, R.id.fmc_name));
        assertFalse(PatientTokenPref.getAccessToken(app).isEmpty());
        assertWhole(form.findViewById(R.id.constraint_btn));
        assertWhole(form.findViewById(R.id.constraint_btn_clear));
        // After a successful lookup, the same button moves on to step two.
        click(form, R.id.constraint_btn);
        nextStarted(form, AppointmentDoctorStepTwo.class);
    }

    @Test
    public void doctorsAreFilteredByVisitAndFoundBySpeciality() throws Exception {
        lookup(PIN, PHONE);
        AppointmentDoctorStepTwo step = start(AppointmentDoctorStepTwo.class, new Intent());
        // The first radio option gives one doctor and the second gives two. Each press of the
        // button starts a new DoctorListActivity, so each result is checked on its own instance.
        click(step, R.id.radio_btn_first);
        click(step, R.id.constraint_btn);
        DoctorListActivity first = start(DoctorListActivity.class, nextStarted(step, DoctorListActivity.class));
        RecyclerView doctors = first.findViewById(R.id.recycler_view);
        idleUntil(() -> doctors.getAdapter().getItemCount() == 1);

        click(step, R.id.radio_btn_second);
        click(step, R.id.constraint_btn);
        DoctorListActivity repeat = start(DoctorListActivity.class, nextStarted(step, DoctorListActivity.class));
        RecyclerView all = repeat.findViewById(R.id.recycler_view);
        idleUntil(() -> all.getAdapter().getItemCount() == 2);
        ((EditText) repeat.findViewById(R.id.search_doctor)).setText("лор");
        // Typing "лор" narrows the two doctors to one, whose speciality reads "Лор-врач".
        idleUntil(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("Лор-врач", ((TextView) row(all, 0).findViewById(R.id.speciality)).getText().toString());
        clickRow(all, 0);
        // The tapped doctor's id, 102, reaches TimeActivity as the "ppi" extra.
        assertEquals(102, nextStarted(repeat, TimeActivity.class).getIntExtra("ppi", 0));

        PatientTokenPref.setAccessToken(app, "expired");
        // With a token the clinic refuses, the list started with "boolean" set to true hands over
        // to ErrorActivity, which must show a message.
        DoctorListActivity failed = start(DoctorListActivity.class, new Intent().putExtra("boolean", true));
        ErrorActivity error = start(ErrorActivity.class, nextStarted(failed, ErrorActivity.class));
        assertFalse(text(error, R.id.text_error).isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bookViewAndCancelASlot() throws Exception {
        lookup(PIN, PHONE);
        // Doctor 101 is opened directly. The stub offers it four slots tomorrow, the first at
        // 09:00.
        TimeActivity time = start(TimeActivity.class, new Intent().putExtra("ppi", 101));
        click(time, R.id.cl_calendar);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog takes zero-based months, as Calendar.MONTH returns them, so the values
        // pass straight through.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView slots = time.findViewById(R.id.recycler_view);
        idleUntil(() -> slots.getAdapter().getItemCount() == 4);
        assertEquals("09:00", ((TextView) row(slots, 0).findViewById(R.id.datetime)).getText().toString());

        clickRow(slots, 0);
        assertEquals(View.VISIBLE, time.findViewById(R.id.constraint_btn_record).getVisibility());
        assertEquals("Записаться", text(time, R.id.text_btn_record));
        // Booking shows a ticket with the patient and doctor names, a date ending in the slot
        // time, and the PIN both as text and as a barcode image.
        click(time, R.id.constraint_btn_record);
        idleUntil(() -> text(time, R.id.patient_name).equals("Иванова Мария"));
        assertEquals("Омурова Жылдыз", text(time, R.id.doctor_name));
        assertTrue(text(time, R.id.text_date).endsWith(" / 09:00"));
        assertEquals(PIN, text(time, R.id.text_code_128));
        assertNotNull(((ImageView) time.findViewById(R.id.code_128)).getDrawable());
        assertWhole(time.findViewById(R.id.clbb));
        assertWhole(time.findViewById(R.id.to_get_general));
        // The slot list reloads after booking. Its first slot must now hold an appointment and be
        // unavailable, which booked reads from the adapter's data.
        idleUntil(() -> slots.getAdapter().getItemCount() == 4 && booked(slots, 0));

        // Tapping the booked slot offers the refuse button. Refusing is confirmed by a toast, and
        // the reloaded first slot is free again.
        clickRow(slots, 0);
        idleUntil(() -> time.findViewById(R.id.constraint_btn_refuse).getVisibility() == View.VISIBLE);
        assertWhole(time.findViewById(R.id.constraint_btn_refuse));
        click(time, R.id.constraint_btn_refuse);
        idleUntil(() -> "Запись удалена".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> slots.getAdapter().getItemCount() == 4 && !booked(slots, 0));
    }

    @Test
    public void clinicThatRefusesOrCannotBeReachedEndsEachWait() throws Exception {
        lookup(PIN, PHONE);
        TimeActivity time = start(TimeActivity.class, new Intent().putExtra("ppi", 101));
        // The working token is kept so it can be restored after the refused day load.
        String patient = PatientTokenPref.getAccessToken(app);
        PatientTokenPref.setAccessToken(app, "expired");
        click(time, R.id.cl_calendar);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A refused day load must still hide the progress bar and leave no slots.
        idleUntil(() -> time.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) time.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        PatientTokenPref.setAccessToken(app, patient);
        click(time, R.id.cl_calendar);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView slots = time.findViewById(R.id.recycler_view);
        idleUntil(() -> slots.getAdapter().getItemCount() > 0);
        clickRow(slots, slots.getAdapter().getItemCount() - 1);
        // The server becomes unreachable only after a slot is selected, so it is the booking
        // request that fails. It must show the no-internet toast and hide the progress bar.
        unreachable();
        click(time, R.id.constraint_btn_record);
        idleUntil(() -> Constants.no_internet_ru.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, time.findViewById(R.id.progress).getVisibility());
        // a day that can't be loaded leaves none of the earlier day's slots to tap
        click(time, R.id.cl_calendar);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> time.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(0, slots.getAdapter().getItemCount());

        // The toast is reset so the next wait cannot be satisfied by the message shown before.
        ShadowToast.reset();
        DoctorListActivity doctors = start(DoctorListActivity.class, new Intent().putExtra("boolean", true));
        idleUntil(() -> Constants.no_internet_ru.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, doctors.findViewById(R.id.progress).getVisibility());

        // btn is set back to the value newProcess gives it before the form is started again.
        Constants.btn = false;
        AppointmentDoctor form = start(AppointmentDoctor.class, new Intent());
        ((EditText) form.findViewById(R.id.search_pin)).setText(PIN);
        ((EditText) form.findViewById(R.id.search_phone)).setText(PHONE);
        ShadowToast.reset();
        click(form, R.id.constraint_btn);
        idleUntil(() -> Constants.no_internet_ru.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, form.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void slotWithAnUnreadableTimeShowsItAsItCame() {
        // No lookup or server is involved here; the adapter is built and bound by hand with one
        // slot.
        TimeActivity time = start(TimeActivity.class, new Intent().putExtra("ppi", 101));
        Schedule slot = new Schedule();
        slot.setDatetime("09:00 завтра");
        slot.setIs_available(true);
        slot.setSelected(false);
        ScheduleAdapter adapter = new ScheduleAdapter(time, new ArrayList<>(Collections.singletonList(slot)), time);
        ScheduleAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(time), 0);
        adapter.onBindViewHolder(holder, 0);
        // A datetime that is more than a bare time is shown exactly as it came.
        assertEquals("09:00 завтра", ((TextView) holder.itemView.findViewById(R.id.datetime)).getText().toString());
    }

    /**
     * Reads the adapter's private field named list by reflection, so it depends on that field
     * name. A reflective failure becomes an AssertionError, which makes the test fail. A slot
     * counts as booked when it has an appointment and is not available.
     */
    private static boolean booked(RecyclerView slots, int position) {
        try {
            java.lang.reflect.Field field = slots.getAdapter().getClass().getDeclaredField("list");
            field.setAccessible(true);
            Schedule slot = ((java.util.List<Schedule>) field.get(slots.getAdapter())).get(position);
            return slot.getAppointment() != null && !slot.getIs_available();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
