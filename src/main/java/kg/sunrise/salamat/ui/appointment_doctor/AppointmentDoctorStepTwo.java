/*
 * Second booking step: the user picks a first or a repeat visit and continues to
 * DoctorListActivity. The code keeps the two radio buttons mutually exclusive by hand. Each click
 * records the choice in the static Constants.selected, and the continue button passes that value
 * on as the "boolean" extra.
 */
package kg.sunrise.salamat.ui.appointment_doctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.utils.Constants;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class AppointmentDoctorStepTwo extends AppCompatActivity {

    TextView title, step, choice_of_specialist, choice_a_visit, description_choice_a_visit, text_btn;
    RadioButton radioBtnFirst, radioBtnSecond;
    ImageView back;
    ConstraintLayout constraintBtn, constraintError;

    /**
     * The theme is set before super.onCreate so that the layout inflates with it; the views are
     * bound before the listeners and labels use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_doctor_step_two);
        init();
        listeners();
        language();
    }

    private void init() {
        title = findViewById(R.id.title);
        step = findViewById(R.id.step);
        choice_of_specialist = findViewById(R.id.choice_of_specialist);
        choice_a_visit = findViewById(R.id.choice_a_visit);
        description_choice_a_visit = findViewById(R.id.description_choice_a_visit);
        text_btn = findViewById(R.id.text_btn);
        back = findViewById(R.id.back);
        constraintBtn = findViewById(R.id.constraint_btn);
        constraintError = findViewById(R.id.cl_error);
        radioBtnFirst = findViewById(R.id.radio_btn_first);
        radioBtnSecond = findViewById(R.id.radio_btn_second);
    }

    public void listeners() {
        back.setOnClickListener(view -> onBackPressed());
        // Each handler unchecks the other button and stores its choice: false for a first visit,
        // true for a repeat visit.
        radioBtnFirst.setOnClickListener(view -> {
            Constants.selected = false;
            radioBtnSecond.setChecked(false);
        });
        radioBtnSecond.setOnClickListener(view -> {
            Constants.selected = true;
            radioBtnFirst.setChecked(false);
        });
        // The extra is read from Constants.selected at click time, so if neither button was
        // pressed it carries whatever value that static field already holds.
        constraintBtn.setOnClickListener(view -> {
            Intent intent = new Intent(AppointmentDoctorStepTwo.this, DoctorListActivity.class);
            intent.putExtra("boolean", Constants.selected);
            startActivity(intent);
        });
    }

    /**
     * The labels change to Kyrgyz only when a saved language equals ky; otherwise the layout's
     * texts stay.
     */
    void language() {
        if (LanguageSettings.isLang(this)){
            if (LanguageSettings.getLang(this).equals("ky"))
            {
                title.setText("Дайындоо");
                step.setText("2 кадам 3");
                choice_of_specialist.setText("Адисти танда");
                choice_a_visit.setText("Сапарды тандаңыз");
                description_choice_a_visit.setText("Адистештирилген дарыгерлердин тизмеси кайтып барганда болот.");
                radioBtnFirst.setText("Биринчи сапар");
                radioBtnSecond.setText("Кайра сапар");
                text_btn.setText("Улантуу");
            }
        }
    }
}
