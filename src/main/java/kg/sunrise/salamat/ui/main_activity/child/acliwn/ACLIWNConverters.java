/*
 * Room type converters that store a List<ACLIWN> in one column as a Gson JSON string and read it
 * back.
 */
package kg.sunrise.salamat.ui.main_activity.child.acliwn;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ACLIWNConverters {

    private static final Gson gson = new Gson();

    @TypeConverter
    public static List<ACLIWN> stringtToSomeObject(String data) {
        // A null column reads back as an immutable empty list instead of null.
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds ACLIWN
        // objects rather than generic maps.
        Type listType = new TypeToken<List<ACLIWN>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String someObjectListToString(List<ACLIWN> someObjects) {
        return gson.toJson(someObjects);
    }
}
