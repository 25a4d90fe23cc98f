/*
 * Converts a list of CPT sections to JSON text and back with one shared Gson instance; a null
 * string reads back as an empty list.
 */
package kg.sunrise.salamat.ui.main_activity.child.cpt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class CPTConverters {

    private static final Gson gson = new Gson();


    public static List<CPT> stringtToSomeObject(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the CPT element type past erasure so Gson builds
        // CPT objects.
        Type listType = new TypeToken<List<CPT>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    public static String someObjectListToString(List<CPT> someObjects) {
        return gson.toJson(someObjects);
    }
}
