/*
 * Room type converters that store a Subcategories list as one JSON text column through a shared
 * Gson and read it back. A null column reads as an empty list, not null.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.list_sub;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class SubCategoryConverters {

    // Json string to object list
    private static final Gson gson = new Gson();
    @TypeConverter
    public static List<Subcategories> stringtToSomeObject(String value) {
        if (value == null) {
            return Collections.emptyList();
        }
        // The TypeToken subclass keeps the generic element type, so Gson builds Subcategories
        // objects rather than maps.
        Type listType = new TypeToken<List<Subcategories>>() {}.getType();
        return gson.fromJson(value, listType);

    }

    // Object list to Json string
    @TypeConverter
    public static String someObjectListToString(List<Subcategories> someObjects) {
        return gson.toJson(someObjects);

    }}
