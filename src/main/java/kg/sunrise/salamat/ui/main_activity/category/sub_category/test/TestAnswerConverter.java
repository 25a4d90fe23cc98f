/*
 * Lets Room keep a question's list of Answer objects in one text column by converting it to a JSON
 * string with Gson and back again. A null column reads as an empty list. The TypeToken carries the
 * element type, which erasure would otherwise drop, so Gson can build Answer objects.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.test;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class TestAnswerConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static List<Answer> stringtToSomeObject(String data) {
        if (data == null) {
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<Answer>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String someObjectListToString(List<Answer> someObjects) {
        return gson.toJson(someObjects);
    }
}
