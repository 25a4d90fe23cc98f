/*
 * Keeps the clinic token in its own preferences file, under a key that has the same name as the
 * file. getAccessToken returns "" before any token is saved, so check for empty before building a
 * header from it.
 */
package kg.sunrise.salamat.utils.Settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The clinic's patient token, sent as Bearer to the second server.
 */
public class PatientTokenPref {

    private static final String TOKEN = "patient_token";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("patient_token", Context.MODE_PRIVATE);
    }

    public static String getAccessToken(Context context) {
        return preferences(context).getString(TOKEN, "");
    }

    /**
     * apply saves asynchronously, but later reads in the same process see the token at once.
     */
    public static void setAccessToken(Context context, String token) {
        preferences(context).edit().putString(TOKEN, token).apply();
    }
}
