/*
 * Looks up a patient's registration by PIN and phone number as the first step of booking a doctor,
 * then lets the user move on to the second step. onCreate binds the views, wires the buttons and
 * applies Kyrgyz labels. The continue button either validates the input and calls post, or, once a
 * patient is found, opens AppointmentDoctorStepTwo. The static Constants.btn flag chooses between
 * those two behaviours. Whenever the flag changes, listener is run again: getPatientInfo sets the
 * flag after a successful lookup, and the clear button resets it.
 */
package kg.sunrise.salamat.ui.appointment_doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.app.App;
import kg.sunrise.salamat.ui.appointment_doctor.model.Patient;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.PatientTokenPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentDoctor extends AppCompatActivity {

    ImageView back;
    ProgressBar progress;
    EditText searchPin, searchPhone;
    TextView textPhone, textBtn, textBtnClear, youAreRegistered, titleOrganization, textAddress, textAddress2, titlePhonesRegistry,
            title, step, titleYourData, yourData, textPin, organization, address, fmcName, address2, phonesRegistry, fio, statusMhi;
    ConstraintLayout continueBtn, constraintBtnClear, patientInformation;

    /**
     * The theme is set before super.onCreate so that it applies to the inflated layout; init must
     * run before listener and set_language, which use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_doctor);
        init();
        listener();
        set_language();
    }

    private void init() {
        back = findViewById(R.id.back);
        progress = findViewById(R.id.progress);
        continueBtn = findViewById(R.id.constraint_btn);
        constraintBtnClear = findViewById(R.id.constraint_btn_clear);
        patientInformation = findViewById(R.id.clb);
        searchPin = findViewById(R.id.search_pin);
        searchPhone = findViewById(R.id.search_phone);
        textPhone = findViewById(R.id.text_phone);
        textBtn = findViewById(R.id.text_btn);
        textBtnClear = findViewById(R.id.text_btn_clear);
        youAreRegistered = findViewById(R.id.you_are_registered);
        titleOrganization = findViewById(R.id.title_organization);
        textAddress = findViewById(R.id.text_address);
        textAddress2 = findViewById(R.id.text_addres2);
        titlePhonesRegistry = findViewById(R.id.title_phones_registry);
        title = findViewById(R.id.title);
        step = findViewById(R.id.step);
        titleYourData = findViewById(R.id.title_your_data);
        yourData = findViewById(R.id.your_data);
        textPin = findViewById(R.id.text_pin);
        organization = findViewById(R.id.organization);
        address = findViewById(R.id.address);
        fmcName = findViewById(R.id.fmc_name);
        address2 = findViewById(R.id.address2);
        phonesRegistry = findViewById(R.id.phones_registry);
        fio = findViewById(R.id.fio);
        statusMhi = findViewById(R.id.status_mhi);
    }

    /**
     * Binds click handlers according to the current value of Constants.btn and is called again
     * each time that flag changes. Each setOnClickListener call replaces the earlier handler, so
     * running it again rebinds continue instead of adding a second handler. It also hides the
     * progress bar, which is how a successful lookup ends the wait.
     */
    public void listener() {
        progress.setVisibility(View.GONE);
        back.setOnClickListener(view -> onBackPressed());
        if(!Constants.btn) {
            continueBtn.setOnClickListener(view -> {
                hideKeyboard();

                // Sends only when the PIN has exactly 14 characters and the phone has at least 10.
                // Otherwise the branches below are tried in order and the first problem is
                // reported. For example, a 14-character PIN with a 7-digit phone fails this test,
                // passes both PIN checks and the empty-phone check, and lands on the last branch.
                // An 11-digit phone with a valid PIN is sent, since only this first test applies
                // to it.
                if (searchPin.length() == 14 && searchPhone.length() >= 10) {
                    progress.setVisibility(View.VISIBLE);
                    post(searchPin.getText().toString(), searchPhone.getText().toString());
                } else if (searchPin.length() <= 0) {
                    Methods.toast_language(AppointmentDoctor.this, "необходимо ввести Пин", "Кадап киришиңиз керек");
                } else if (searchPin.length() != 14) {
                    Methods.toast_language(AppointmentDoctor.this, "проверьте правильность Пин", "Төөнөгүчтүн туура экендигин текшериңиз");
                } else if (searchPhone.length() <= 0) {
                    Methods.toast_language(AppointmentDoctor.this, "необходимо ввести номер телефона", "Телефон номерин киргизишиңиз керек");
                } else if (searchPhone.length() != 10) {
                    Methods.toast_language(AppointmentDoctor.this, "заполните поле телефона", "телефон талаасын толтуруу");
                }
            });
        } else {
            // After a successful lookup the input is not checked again, and continue goes straight
            // to the second step.
            continueBtn.setOnClickListener(view -> startActivity(new Intent(AppointmentDoctor.this, AppointmentDoctorStepTwo.class)));
        }
        // Clears both inputs and hides the patient details and this button, then resets the flag
        // so that listener rebinds continue to validate and send.
        constraintBtnClear.setOnClickListener(view -> {
            searchPin.setText(null);
            searchPhone.setText(null);
            patientInformation.setVisibility(View.GONE);
            constraintBtnClear.setVisibility(View.GONE);
            Constants.btn = false;
            listener();
        });
    }

    /**
     * Without a connection the progress bar is hidden and a no-internet message is shown, and the
     * server is not called. Otherwise getToken is sent asynchronously with the constant CSM token,
     * the PIN and the phone, and the callback below handles the reply.
     */
    public void post(String pin, String phone){
        if (!Methods.isConnected(AppointmentDoctor.this)) {
            progress.setVisibility(View.GONE);
            Methods.toast_language(AppointmentDoctor.this, Constants.no_internet_ru, Constants.no_internet_kg);
        } else {
            App.getApi2().getToken(Constants.CSM_TOKEN, pin, phone).enqueue(new Callback<Patient>() {
                @Override
                public void onResponse(@NonNull Call<Patient> call, @NonNull Response<Patient> response) {
                    // An empty body, which Retrofit gives for a non-success response, is treated
                    // as the patient not being registered, with a message asking the user to check
                    // the PIN.
                    if(response.body() == null) {
                        progress.setVisibility(View.GONE);
                        Methods.toast_language(AppointmentDoctor.this,
                                "Вы не приписаны! Проверьте, что ПИН введен правильно.",
                                "Сиз дайындалган жоксуз! PIN туура киргизилгендигин текшериңиз.");
                    } else {
                        // The access token is stored through PatientTokenPref. The patient fields
                        // go to getPatientInfo, whose call to listener also hides the progress
                        // bar.
                        patientInformation.setVisibility(View.VISIBLE);
                        PatientTokenPref.setAccessToken(AppointmentDoctor.this, response.body().getAccess());
                        AppointmentDoctor.this.getPatientInfo(response.body().getPatient().getFmc_name(),
                                response.body().getPatient().getFmc_address(),
                                response.body().getPatient().getGsv_name(),
                                response.body().getPatient().getGsv_address(),
                                response.body().getPatient().getGsv_phone(),
                                response.body().getPatient().getFull_name(),
                                response.body().getPatient().getStatus_mhi());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Patient> call, @NonNull Throwable t) {
                    // A network failure ends the wait and says so; the user can send again.
                    progress.setVisibility(View.GONE);
                    Methods.toast_language(AppointmentDoctor.this, Constants.no_internet_ru, Constants.no_internet_kg);
                }
            });
        }
    }

    /**
     * Fills the details panel, with arguments mapped by position: organization1 is the FMC name,
     * address1 the FMC address, fmc_name the GSV name, address2 the GSV address and
     * phones_registry the GSV phone. Setting Constants.btn and calling listener makes continue
     * open step two and shows the clear button.
     */
    public void getPatientInfo(String organization1, String address1, String fmc_name, String address2, String phones_registry, String full_name, Boolean status) {
        organization.setText(organization1);
        address.setText(address1);
        fmcName.setText(fmc_name);
        this.address2.setText(address2);
        phonesRegistry.setText(phones_registry);
        fio.setText(full_name);
        if (!status) {
            statusMhi.setText(R.string.status_mhi_false);
        } else {
            statusMhi.setText(R.string.status_mhi_true);
        }
        Constants.btn = true;
        constraintBtnClear.setVisibility(View.VISIBLE);
        listener();
    }

    /**
     * The labels are replaced with Kyrgyz text only when a language has been saved and it is ky;
     * in every other case the layout's own texts stay.
     */
    void set_language() {
        if (LanguageSettings.isLang(this)){
            if (LanguageSettings.getLang(this).equals("ky"))
            {
                title.setText("Дайындоо");
                step.setText("1 кадам 3");
                titleYourData.setText("Берилиштериңиз");
                yourData.setText("Паспорттогу 14 белгиден турган жеке идентификациялык номер");
                textPin.setText("Төөнөч*");
                searchPin.setHint("пин киргизиңиз");
                textPhone.setText("телефон номуру*");
                youAreRegistered.setText("Сиз катталгансыз");
                titleOrganization.setText("Уюм:");
                textAddress.setText("Дарек:");
                textAddress2.setText("Дарек:");
                titlePhonesRegistry.setText("Кабылдама телефону");
                textBtn.setText("Улантуу");
                textBtnClear.setText("Ачык");
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch-down in the window hides the keyboard first. The event is still passed on
        // through super, so taps reach their views as usual.
        if(event.getAction() == android.view.MotionEvent.ACTION_DOWN)
            hideKeyboard();
        return super.dispatchTouchEvent(event);
    }
    /**
     * Uses the decor view's window token, so the keyboard closes whichever field has focus.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(getWindow()
                        .getDecorView().getWindowToken(), 0);
    }
}
