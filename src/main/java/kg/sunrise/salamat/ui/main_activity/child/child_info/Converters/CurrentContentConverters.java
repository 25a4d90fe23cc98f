/*
 * Converts one ChildInfo.CurrentContent object to JSON text and back with a shared Gson instance,
 * so the nested object can be stored as a string.
 */
package kg.sunrise.salamat.ui.main_activity.child.child_info.Converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo;

public class CurrentContentConverters {

    private static final Gson gson = new Gson();


    public static ChildInfo.CurrentContent stringtToSomeObject(String data) {
        // Unlike the list converters, a null string gives back null, not an empty object, so
        // callers must handle null.
        if (data == null) {
            return null;
        }

        // The TypeToken names the nested class so Gson knows which type to build from the text.
        Type listType = new TypeToken<ChildInfo.CurrentContent>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    public static String someObjectListToString(ChildInfo.CurrentContent someObjects) {
        return gson.toJson(someObjects);
    }
}
