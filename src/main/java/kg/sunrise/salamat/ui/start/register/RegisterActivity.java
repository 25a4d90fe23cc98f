/*
 * Registers a new user by phone number with Firebase phone authentication once the privacy terms
 * are accepted. Until the checkbox is ticked, the registration button only shows a reminder.
 * Ticking it locks the box and rebinds the button to validate the number and call re, which starts
 * verification with the callbacks from smsCode. onCodeSent stores the verification id that Next
 * pairs with the typed code, or onVerificationCompleted signs in directly. A successful signIn
 * saves token, phone and uid and opens RegionActivity, and the verification id survives recreation
 * through the saved state.
 */
package kg.sunrise.salamat.ui.start.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ui.start.RegionActivity;
import kg.sunrise.salamat.utils.Methods;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

public class RegisterActivity extends AppCompatActivity {

    ImageView  imageLanguage ,startLogo, startLogo2;
    TextView registerTitle, phoneTitle, codeTitle, phoneSubtitle ,conf;
    EditText regPhone, confirm;
    Button next, registration;
    CheckBox checkReg;
    RelativeLayout relative1,relative2;
    /**
     * verificationId starts as an empty string rather than null, which is why Next checks both
     * null and empty.
     */
    String verificationId = "",uid, phone;
    PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    PhoneAuthProvider.ForceResendingToken token;
    private static final String KEY_VERIFICATION_ID = "key_verification_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Because the field starts as an empty string this condition is false, so the id is
        // restored only by the framework's own call after onStart.
        if( verificationId == null && savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);

        }

        imageLanguage = findViewById(R.id.imagelanguare);
        startLogo =  findViewById(R.id.startlogo);
        startLogo2 = findViewById(R.id.startlogo2);
        registerTitle = findViewById(R.id.r);
        phoneTitle = findViewById(R.id.n);
        codeTitle = findViewById(R.id.c);
        phoneSubtitle = findViewById(R.id.n2);
        next = findViewById(R.id.next);
        registration = findViewById(R.id.registration);
        conf = findViewById(R.id.conf);
        checkReg = findViewById(R.id.checkReg);
        regPhone = findViewById(R.id.regPhone);
        relative1 = findViewById(R.id.reg);
        relative2 = findViewById(R.id.reg2);
        confirm = findViewById(R.id.confirm);

        Glide.with(this).load(R.drawable.ic_svg).into(imageLanguage);
        Glide.with(this).load(R.drawable.startlogo).into(startLogo);
        Glide.with(this).load(R.drawable.startlogo).into(startLogo2);

        // Kyrgyz labels replace the layout text only for ky; any other saved language shows the
        // Russian reminder, and with no saved language no reminder appears.
        if (LanguageSettings.isLang(this)) {
            if (LanguageSettings.getLang(this).equals("ky")) {
                registerTitle.setText("Каттоо");
                phoneTitle.setText("Номер боюнча");
                registration.setText("Кирүү");
                conf.setText("Мен конфиденциалдык шарттар менен таанышып алдым");
                codeTitle.setText("Ырастоо коду");
                phoneSubtitle.setText("Номер боюнча");
                next.setText("Андан ары");
                Toast.makeText(this, "Каттоодон мурун конфиденциалдык шарттар менен таанышып алыңыз", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(this, "Перед регистрацией ознакомьтесь с условиями конфиденциальности", Toast.LENGTH_SHORT).show();
        }

        // smsCode must run before re can be reached, since re passes the callbacks field to
        // verifyPhoneNumber.
        showViewPhone();
        smsCode();

        // This first listener only reminds about the privacy terms; the checkbox listener below
        // replaces it.
        registration.setOnClickListener(v -> Methods.
                toast_language(this,
                        "Перед регистрацией ознакомьтесь с условиями конфиденциальности",
                        "Каттоодон мурун конфиденциалдык шарттар менен таанышып алыңыз"));

        // The terms open as a separate screen on top; closing it returns here.
        conf.setOnClickListener(v -> startActivity(new Intent(this, ConfirmActivity.class)));

        // Once the privacy terms are accepted, the registration button starts phone verification
        checkReg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                // Disabling the box makes acceptance one-way, so there is no unchecked branch and
                // the validating listener stays bound.
                checkReg.setEnabled(false);
                registration.setEnabled(true);
                registration.setOnClickListener(v ->{
                    // Counted on the raw text: under 5 characters asks to fill the field, 5 to 11,
                    // e.g. 8, asks for correct data, and 12 or more proceed to re.
                    if (regPhone.length() < 5)
                        Methods.toast_language(this, "Заполните поля!","толук толтуруңуз");
                    else if(regPhone.length() < 12)
                        Methods.toast_language(this, "Введите правильные данные!","туура толтуруңуз");
                    else
                        re();
                });
            }
        });

    }


    public void re(){
        phone = regPhone.getText().toString().trim();
        // Same 30-second auto-retrieval timeout as login, and the code panel appears before
        // Firebase answers.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 30, TimeUnit.SECONDS, this, callbacks);
        showViewCode();
    }

    private void signIn(PhoneAuthCredential credential){
        // On failure only a toast appears and the screen stays open, so another code can be
        // entered.
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {

                        // requireNonNull throws inside the listener if the result or user is
                        // missing, instead of taking the failure branch.
                        uid = Objects.requireNonNull(Objects.requireNonNull(task.getResult()).getUser()).getUid();

                        Objects.requireNonNull(task.getResult().getUser()).getIdToken(false).addOnSuccessListener(Result -> {

                        });
                        // The cached ID token is used unless expired; ProfileSettings receives
                        // token, phone and uid only when this fires, possibly after RegionActivity
                        // has started.
                        FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnSuccessListener(result -> {
                            result.getToken();
                            ProfileSettings.setAccessToken(RegisterActivity.this, result.getToken());
                            ProfileSettings.setAccessPhone(RegisterActivity.this, phone);
                            ProfileSettings.setAccessUid(RegisterActivity.this, uid);
                        });
                        // RegionActivity gets phone and uid as extras; this screen is not finished
                        // and stays on the back stack.
                        Intent intent = new Intent(this, RegionActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("uid", uid);
                        startActivity(intent);
                    }
                    else
                        Methods.toast_language(this, "Ошибка потверждения!", "туура толтуруңуз");
                });
    }

    public void Next(View view){
        // Since 4 characters are rejected, the code needs at least 5, one more than login
        // requires; a 6-digit SMS code passes.
        if (confirm.length() <= 0){
            Methods.toast_language(this,"поле пароля пуст","парольду толтуруңуз");
        }else if (confirm.length() <= 4)
            Methods.toast_language(this, "Введите правильные данные!","туура толтуруңуз");
        else if (verificationId == null || verificationId.isEmpty())
            Methods.toast_language(this, "Ошибка потверждения!", "туура толтуруңуз");
        else {
            // The code is only paired with the stored session id here; FirebaseAuth decides in
            // signIn whether it matches.
            String code = confirm.getText().toString().trim();
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signIn(credential);
        }
    }

    private void showViewCode(){
        relative1.setVisibility(View.GONE);
        relative2.setVisibility(View.VISIBLE);
    }

    private void showViewPhone(){
        relative1.setVisibility(View.VISIBLE);
        relative2.setVisibility(View.GONE);
    }

    public void smsCode(){
        callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                // Automatic verification fills the field, possibly with nothing when there is no
                // SMS code, and signs in one second later through a main-thread Handler using the
                // credential itself.
                confirm.setText(phoneAuthCredential.getSmsCode());
                new Handler().postDelayed(() -> signIn(phoneAuthCredential), 1000);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // Back to the phone panel, so the number can be corrected and sent again.
                showViewPhone();
                Methods.toast_language(RegisterActivity.this, "Ошибка потверждения!", "туура толтуруңуз");
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken mToken) {
                // The parameter shadows the field; each later re call that reaches onCodeSent
                // replaces the stored id.
                RegisterActivity.this.verificationId = verificationId;
                token = mToken;
                FirebaseAuth.getInstance().getCurrentUser();
            }
        };

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the id across recreation such as rotation; without it Next would only show the
        // error toast.
        outState.putString(KEY_VERIFICATION_ID, verificationId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getString returns null when the key is absent, which Next's null check covers.
        verificationId = savedInstanceState.getString(KEY_VERIFICATION_ID);

    }

}
