/*
 * Converts a list of Archive objects to JSON text and back with one shared Gson instance, so the
 * whole list can be kept as a single string. A null string reads back as an empty list rather than
 * null.
 */
package kg.sunrise.salamat.ui.main_activity.child.child_info.Converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import kg.sunrise.salamat.ui.main_activity.child.archive.Archive;

public class ChildInfoConverters {

    /**
     * One Gson instance serves every call; it holds no per-call state, so sharing it across both
     * methods is fine.
     */
    private static final Gson gson = new Gson();


    public static List<Archive> stringtToSomeObject(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the List<Archive> element type past erasure, so
        // Gson builds Archive objects instead of generic maps.
        Type listType = new TypeToken<List<Archive>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    public static String someObjectListToString(List<Archive> someObjects) {
        return gson.toJson(someObjects);
    }
}
