/*
 * Signs a user in by phone number through Firebase phone authentication, using two panels of one
 * screen: a phone field and an SMS code field. Next starts verification with the callbacks built
 * in smsCode. Those callbacks either store the verification id for ToComeIn to pair with a typed
 * code, or sign in directly when the code is detected automatically. signIn exchanges the
 * credential with FirebaseAuth, saves token, phone and uid through ProfileSettings and opens
 * DownloadActivity; the verification id is kept across recreation through the saved instance
 * state.
 */
package kg.sunrise.salamat.ui.start.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.offline.DownloadActivity;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

public class ToComeInActivity extends AppCompatActivity {

    EditText signInPhone, signCode;
    ImageView fon, startLogo1, startLogo2;
    TextView error, error1;
    RelativeLayout relative1, relative2;
    /**
     * verificationId comes from onCodeSent or the saved state; phone is set by Next and read again
     * in signIn; uid is set only after a successful sign-in.
     */
    String verificationId, uid, phone;
    PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    PhoneAuthProvider.ForceResendingToken token;
    private static final String KEY_VERIFICATION_ID = "key_verification_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_come_in);
        // A new instance still has a null verificationId, so this amounts to a saved-state check,
        // and it makes the id available before the framework's own restore call after onStart.
        if(verificationId == null && savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
        // init runs smsCode, so the callbacks field is set before Next can hand it to
        // verifyPhoneNumber.
        init();
        listener();
    }


    private void init() {
        fon = findViewById(R.id.fon);
        startLogo1 = findViewById(R.id.startlogo);
        startLogo2 = findViewById(R.id.startlogo2);
        signInPhone = findViewById(R.id.signinphone);
        signCode= findViewById(R.id.signcode);
        relative1 = findViewById(R.id.rl1);
        relative2 = findViewById(R.id.rl2);
        error1 = findViewById(R.id.error1);

        error = findViewById(R.id.error);
        error.setVisibility(View.INVISIBLE);

        Glide.with(this).load(R.drawable.ic_svg).into(fon);
        Glide.with(this).load(R.drawable.startlogo).into(startLogo1);
        Glide.with(this).load(R.drawable.startlogo).into(startLogo2);

        showViewPhone();
        smsCode();
    }

    private void listener() {

        signInPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit and measures the whole field rather than the change, so the
                // message clears only from 13 characters on, while Next accepts 12 or more.
                if (signInPhone.length() < 13)
                    error1.setText("Номер неправильно введен");
                else
                    error1.setText("");
            }
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });

    }

    public void Next(View view){
        // Empty input and 1 to 11 characters get different messages; from 12 characters the
        // trimmed text is sent with no formatting added.
        if (signInPhone.length() <= 0)
            Toast.makeText(this, "заполните поля", Toast.LENGTH_SHORT).show();
        else if (signInPhone.length() < 12)
            Toast.makeText(this, "введите правильные данные", Toast.LENGTH_SHORT).show();
        else {
            phone = signInPhone.getText().toString().trim();
            // 30 seconds is the auto-retrieval timeout; passing the activity ties the callbacks to
            // its lifecycle.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 30, TimeUnit.SECONDS, this, callbacks);
            // The code panel appears at once, before Firebase replies; onVerificationFailed
            // switches back if the request fails.
            showViewCode();
        }
    }

    private void signIn(PhoneAuthCredential credential){
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {

                        // Either requireNonNull throws inside the listener when the result or its
                        // user is missing, instead of reaching the else branch.
                        uid = Objects.requireNonNull(Objects.requireNonNull(task.getResult()).getUser()).getUid();

                        Objects.requireNonNull(task.getResult().getUser()).getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                            @Override
                            public void onSuccess(GetTokenResult getTokenResult) {

                            }
                        });
                        // getIdToken(false) serves the cached ID token unless it has expired;
                        // token, phone and uid are written only when this listener fires, after
                        // the surrounding code has moved on.
                        FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                            @Override
                            public void onSuccess(GetTokenResult getTokenResult) {
                                ProfileSettings.setAccessToken(ToComeInActivity.this, getTokenResult.getToken());
                                ProfileSettings.setAccessPhone(ToComeInActivity.this, phone);
                                ProfileSettings.setAccessUid(ToComeInActivity.this, uid);
                            }
                        });

                        // The activity is not finished on success, so it stays below
                        // DownloadActivity on the back stack.
                        Intent intent = new Intent(this, DownloadActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);

                        ProfileSettings.setAccessToken(ToComeInActivity.this, FirebaseInstanceId.getInstance().getToken());
                    }

                    else {
                        // On failure the screen closes after the toast, so a retry means opening
                        // login again.
                        Toast.makeText(this, "Ошибка потверждения", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                });

    }

    /**
     * Codes under 4 characters are rejected; verificationId stays null until onCodeSent or a state
     * restore sets it, and until then no code can be checked.
     */
    public void ToComeIn(View view) {
        if (signCode.length() <= 0)
            Toast.makeText(this, "введите пароль из смс", Toast.LENGTH_SHORT).show();
        else if (signCode.length() < 4)
            Toast.makeText(this, "введите правильные данные", Toast.LENGTH_SHORT).show();
        else if (verificationId == null)
            Toast.makeText(this, "Ошибка потверждения", Toast.LENGTH_SHORT).show();
        else {
            // The code is not checked here, only paired with the session id; a wrong code ends in
            // signIn's failure branch.
            String code = signCode.getText().toString().trim();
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
                // Called when Firebase verifies without typing; with instant verification
                // getSmsCode can be null and the field ends up empty.
                signCode.setText(phoneAuthCredential.getSmsCode());
                // The Handler binds to the main thread here and runs signIn one second later with
                // the received credential, not the field's text.
                new Handler().postDelayed(() -> signIn(phoneAuthCredential), 1000);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // Back to the phone panel, so the number can be corrected and sent again.
                showViewPhone();
                Toast.makeText(ToComeInActivity.this, "Ошибка потверждения", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken mToken) {
                // The parameter shadows the field, hence the qualified assignment; a second Next
                // replaces the id.
                ToComeInActivity.this.verificationId = verificationId;
                token = mToken;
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
        // Without this the id would be lost on recreation, such as rotation, and ToComeIn would
        // only show the error toast.
        outState.putString(KEY_VERIFICATION_ID, verificationId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getString yields null when the key is absent, which ToComeIn treats as no code sent.
        verificationId = savedInstanceState.getString(KEY_VERIFICATION_ID);
    }

}
