/*
 * Room type converters that store a TabModel.Inline as one JSON text column through a shared Gson
 * and parse it back. A null column stays null on read, unlike the subcategory list converter,
 * which gives an empty list.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class InlineConverters {

    // Json string to Inline object
    private static final Gson gson = new Gson();
    @TypeConverter
    public static TabModel.Inline stringtToSomeObject(String value) {
        if (value == null) {
            return null;
        }
        Type listType = new TypeToken<TabModel.Inline>() {}.getType();
        return gson.fromJson(value, listType);

    }

    // Inline object to Json string
    @TypeConverter
    public static String someObjectListToString(TabModel.Inline someObjects) {
        return gson.toJson(someObjects);

    }}
