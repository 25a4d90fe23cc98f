/*
 * Lets Room keep a single Archive.Item in one column by turning it into JSON text and back, using
 * one shared Gson instance.
 */
package kg.sunrise.salamat.ui.main_activity.child.archive.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kg.sunrise.salamat.ui.main_activity.child.archive.Archive;

public class CheckItemConverters {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static Archive.Item stringtToSomeObject(String data){
        // Unlike the list converter, a null column maps back to null here, not to an empty value.
        if(data == null){
            return null;
        }
        Type listType = new TypeToken<Archive.Item>(){}.getType();
        return gson.fromJson(data, listType);

    }
    @TypeConverter
    public static String someObjectListToString(Archive.Item list){
      return gson.toJson(list);
    }
}
