/*
 * Lets Room keep a list of Archive objects in one column by turning the list into JSON text and
 * back, using one shared Gson instance.
 */
package kg.sunrise.salamat.ui.main_activity.child.archive.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import kg.sunrise.salamat.ui.main_activity.child.archive.Archive;

public class ArchiveConverters {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static List<Archive> stringtToSomeObject(String data){
        // A null column gives an immutable empty list rather than null, so callers can loop over
        // the result without a check.
        if(data == null){
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<Archive>>(){}.getType();
        return gson.fromJson(data, listType);

    }
    @TypeConverter
    public static String someObjectListToString(List<Archive> list){
      return gson.toJson(list);
    }
}
