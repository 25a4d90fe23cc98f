/*
 * Keeps the reminder-sound choice in the "sound_setting" file. isSound tells whether any choice
 * was stored, apart from its value. getSound gives "" when nothing is stored, and "" matches
 * neither "on" nor "of".
 */
package kg.sunrise.salamat.utils.Settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reminder sound: "on" or "of"; nothing stored means no notification is posted.
 */
public class SoundSetting {

    private static final String SOUND = "sound";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("sound_setting", Context.MODE_PRIVATE);
    }

    public static boolean isSound(Context context) {
        return preferences(context).contains(SOUND);
    }

    public static String getSound(Context context) {
        return preferences(context).getString(SOUND, "");
    }

    /**
     * The string is stored as given, with no check that it is "on" or "of".
     */
    public static void setSound(Context context, String sound) {
        preferences(context).edit().putString(SOUND, sound).apply();
    }
}
