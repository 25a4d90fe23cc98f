/*
 * Stores the sign-in token, phone and uid in the "profile_settings" file, each under its own key.
 * The test helper signIn writes the token and phone after phone sign-in, as the start screens do.
 * The uid can only be written: this class has no getter for it.
 */
package kg.sunrise.salamat.utils.Settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's token, phone and uid; every getter returns "" when nothing is stored.
 */
public class ProfileSettings {

    private static final String TOKEN = "access_token";
    private static final String PHONE = "access_phone";
    private static final String UID = "access_uid";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("profile_settings", Context.MODE_PRIVATE);
    }

    public static String getAccessToken(Context context) {
        return preferences(context).getString(TOKEN, "");
    }

    /**
     * Each setter commits through apply, so a getter called right after sees the new value even
     * before it reaches disk.
     */
    public static void setAccessToken(Context context, String token) {
        preferences(context).edit().putString(TOKEN, token).apply();
    }

    public static String getAccessPhone(Context context) {
        return preferences(context).getString(PHONE, "");
    }

    public static void setAccessPhone(Context context, String phone) {
        preferences(context).edit().putString(PHONE, phone).apply();
    }

    /**
     * The value is stored but never read back through this class.
     */
    public static void setAccessUid(Context context, String uid) {
        preferences(context).edit().putString(UID, uid).apply();
    }
}
