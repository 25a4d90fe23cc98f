// Stand-in for Firebase (not served by the registry): phone sign-in done on this machine. See README.
package com.google.firebase;

/**
 * A failed sign-in step.
 */
public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
