/*
 * Shows a fixed error screen, which DoctorListActivity opens when the doctor list request returns
 * an unsuccessful response, with a back button that returns to the previous screen. The labels and
 * message come from the layout unless the stored language is "ky", in which case set_language puts
 * fixed texts in that language.
 */
package kg.sunrise.salamat.ui.appointment_doctor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;

public class ErrorActivity extends AppCompatActivity {

    ImageView back;
    TextView step, title, choiceOfSpecialist, textError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        // init must run first so that listeners and set_language find their views.
        init();
        listeners();
        set_language();

    }

    private void init() {
        back = findViewById(R.id.back);
        step = findViewById(R.id.step);
        title = findViewById(R.id.title);
        choiceOfSpecialist = findViewById(R.id.choice_of_specialist);
        textError = findViewById(R.id.text_error);
    }

    @SuppressLint("SetTextI18n")
    void set_language() {
        // The language is read only when one has been stored; otherwise the layout texts stay.
        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                title.setText("Дайындоо");
                step.setText("2 кадам 3");
                choiceOfSpecialist.setText("Адисти танда");
                textError.setText("Бул уюмда адистердин маалымат базасы али бүтө элек. Сиз уюмдун реестрине кайрылышыңыз керек. Келтирилген ыңгайсыздык үчүн кечирим сурайбыз.");
            }
        }
    }

    void listeners() {
        back.setOnClickListener(v -> onBackPressed());
    }
}
