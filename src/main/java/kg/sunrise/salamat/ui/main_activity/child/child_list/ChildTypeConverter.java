/*
 * Converts a list of ChildList entries to JSON text and back with one shared Gson instance; a null
 * string reads back as an empty list.
 */
package kg.sunrise.salamat.ui.main_activity.child.child_list;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ChildTypeConverter {

    private static final Gson gson = new Gson();


    public static List<ChildList> stringtToSomeObject(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the ChildList element type past erasure so Gson
        // builds real ChildList objects.
        Type listType = new TypeToken<List<ChildList>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    public static String someObjectListToString(List<ChildList> someObjects) {
        return gson.toJson(someObjects);
    }
}
