/*
 * Converts a list of ChildParameter records to JSON text and back with one shared Gson instance; a
 * null string reads back as an empty list, not null.
 */
package kg.sunrise.salamat.ui.main_activity.child.get_parameter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ChildParameterTypeConverter {

    private static final Gson gson = new Gson();


    public static List<ChildParameter> stringtToSomeObject(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the ChildParameter element type past erasure, so
        // Gson builds those objects instead of generic maps.
        Type listType = new TypeToken<List<ChildParameter>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    public static String someObjectListToString(List<ChildParameter> someObjects) {
        return gson.toJson(someObjects);
    }
}
