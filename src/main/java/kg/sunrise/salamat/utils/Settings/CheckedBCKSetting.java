package kg.sunrise.salamat.utils.Settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * "start" while a check-list refresh runs, "finish" once it is done; back is held while "start".
 */
public class CheckedBCKSetting {

    private static final String BACK = "back";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("checked_back", Context.MODE_PRIVATE);
    }

    public static String getBack(Context context) {
        // Gives "" when never set, which is neither "start" nor "finish", so back is not held.
        return preferences(context).getString(BACK, "");
    }

    public static void setBack(Context context, String back) {
        // apply() writes to disk later, but the in-memory value changes at once, so the next
        // getBack sees it.
        preferences(context).edit().putString(BACK, back).apply();
    }
}
