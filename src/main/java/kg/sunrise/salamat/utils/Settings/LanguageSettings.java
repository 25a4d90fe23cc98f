/*
 * Reads and writes one string in the "language_settings" preferences file. isLang reports whether
 * a language was ever chosen. getLang gives "" when none was, so a caller that compares with "ky"
 * treats that case as Russian, as FullWindowImage does.
 */
package kg.sunrise.salamat.utils.Settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen interface language, "ru" or "ky".
 */
public class LanguageSettings {

    private static final String LANGUAGE = "language";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("language_settings", Context.MODE_PRIVATE);
    }

    public static boolean isLang(Context context) {
        return preferences(context).contains(LANGUAGE);
    }

    public static String getLang(Context context) {
        return preferences(context).getString(LANGUAGE, "");
    }

    /**
     * apply writes to disk in the background, but the next getLang in the same process already
     * sees the new value.
     */
    public static void setLanguage(Context context, String language) {
        preferences(context).edit().putString(LANGUAGE, language).apply();
    }
}
