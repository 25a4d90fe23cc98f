// Stand-in for Firebase (not served by the registry): phone sign-in done on this machine. See README.
package com.google.firebase.auth;

/**
 * Proof of identity handed to sign-in or reauthentication.
 */
public abstract class AuthCredential {
}
