/*
 * Converts one ChildInfo.CurrentContent.InlineCI object to JSON text and back with a shared Gson
 * instance, letting this deeply nested object be stored as one string.
 */
package kg.sunrise.salamat.ui.main_activity.child.child_info.Converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kg.sunrise.salamat.ui.main_activity.child.child_info.ChildInfo;

public class InlineCIConverters {

    private static final Gson gson = new Gson();


    public static ChildInfo.CurrentContent.InlineCI stringtToSomeObject(String data) {
        // A null string returns null rather than an empty object; callers reading a missing value
        // get null back.
        if (data == null) {
            return null;
        }

        // The TypeToken carries the nested InlineCI type so Gson fills the fields of that class.
        Type listType = new TypeToken<ChildInfo.CurrentContent.InlineCI>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    public static String someObjectListToString(ChildInfo.CurrentContent.InlineCI someObjects) {
        return gson.toJson(someObjects);
    }
}
