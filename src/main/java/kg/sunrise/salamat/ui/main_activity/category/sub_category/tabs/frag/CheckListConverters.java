/*
 * Converts a list of CheckList items to and from JSON text with one shared Gson instance.
 */
package kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.frag;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import kg.sunrise.salamat.ui.main_activity.category.sub_category.tabs.model.CheckList;

public class CheckListConverters {
    private static final Gson gson = new Gson();

    /**
     * A null string gives an empty, unmodifiable list. The TypeToken keeps the element type, which
     * a plain List.class would lose.
     */
    public static List<CheckList> stringtToSomeObject(String data) {
        if (data == null) {
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<CheckList>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    public static String someObjectListToString(List<CheckList> someObjects) {
        // A null list is written as the text null.
        return gson.toJson(someObjects);
    }

}
