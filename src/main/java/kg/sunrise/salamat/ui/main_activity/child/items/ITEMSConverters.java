/*
 * Converts a list of ITEMS to and from a JSON string with one shared Gson instance. Gson matches
 * the JSON fields key_ru and key_kg by name.
 */
package kg.sunrise.salamat.ui.main_activity.child.items;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ITEMSConverters {
    private static final Gson gson = new Gson();

    /**
     * A null input yields an empty immutable list instead of reaching Gson.
     */
    public static List<ITEMS> stringtToSomeObject(String value) {
        if (value == null) {
            return Collections.emptyList(); }

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds ITEMS
        // objects instead of untyped maps.
        Type listType = new TypeToken<List<ITEMS>>() {}.getType();

        return gson.fromJson(value,listType);
    }

    public static String someObjectListToString(List<ITEMS> list) {

        return gson.toJson(list); }

}
