// Stand-in for Firebase (not served by the registry): phone sign-in done on this machine. See README.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Phone verification. Each request makes a verification id and a six-digit one-time code for the
 * phone; the code is delivered as an SMS would be, here as a log line under the tag SMS_TAG.
 */
public class PhoneAuthProvider {

    public static final String SMS_TAG = "PhoneAuthSms";
    private static final PhoneAuthProvider instance = new PhoneAuthProvider();
    private static final SecureRandom random = new SecureRandom();
    /** verification id → phone and code */
    static final Map<String, String[]> pending = new ConcurrentHashMap<>();

    public static PhoneAuthProvider getInstance() {
        return instance;
    }

    public void verifyPhoneNumber(String phone, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        // Unlike Firebase, timeout and activity are ignored and the number goes unchecked. Only
        // onCodeSent is called, never onVerificationCompleted or onVerificationFailed.
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        pending.put(verificationId, new String[]{phone, code});
        Log.i(SMS_TAG, phone + ": " + code);
        new Handler(Looper.getMainLooper()).post(() ->
                callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /**
     * The phone whose code this credential carries, or null when id or code do not match.
     */
    static String phoneOf(AuthCredential credential) {
        if (!(credential instanceof PhoneAuthCredential)) {
            return null;
        }
        PhoneAuthCredential phoneCredential = (PhoneAuthCredential) credential;
        String[] sent = phoneCredential.verificationId == null ? null : pending.get(phoneCredential.verificationId);
        return sent != null && sent[1].equals(phoneCredential.getSmsCode()) ? sent[0] : null;
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
    }
}
