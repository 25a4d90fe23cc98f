// Stand-in for Firebase (not served by the registry): phone sign-in done on this machine. See README.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A user signed in by phone. The same phone always gets the same uid, and the id token names that
 * uid, so the server replacement knows the user by it.
 */
public class FirebaseUser {
    private final String phone;
    private final String uid;

    FirebaseUser(String phone) {
        this.phone = phone;
        this.uid = UUID.nameUUIDFromBytes(("phone:" + phone).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getUid() {
        return uid;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // This is not a signed token as in Firebase, and forceRefresh is ignored.
        return Tasks.forResult(new GetTokenResult("uid." + uid));
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        if (phone.equals(PhoneAuthProvider.phoneOf(credential))) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new FirebaseException("The credential does not belong to this user"));
    }

    public Task<Void> delete() {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }
}
