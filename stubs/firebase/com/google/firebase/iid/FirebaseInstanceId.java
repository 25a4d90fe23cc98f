// Stand-in for Firebase (not served by the registry): phone sign-in done on this machine. See README.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * This installation's id, made once per process.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        // Never null here, unlike Firebase's getToken, which gives null until a token is
        // generated.
        return token;
    }
}
