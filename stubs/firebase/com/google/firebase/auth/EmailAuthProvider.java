// Stand-in for Firebase (not served by the registry): phone sign-in done on this machine. See README.
package com.google.firebase.auth;

/**
 * Email and password credentials. The stand-in keeps no email accounts, so such a credential never
 * matches a user.
 */
public class EmailAuthProvider {

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential() {
        };
    }
}
