/*
 * Lets Room store a List of OptsBarcodeEntity in one text column by converting it to and from JSON
 * with one shared Gson instance.
 */
package com.norrivel.database;

import androidx.room.TypeConverter;

import com.norrivel.entities.OptsBarcodeEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ConvertersJSON {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static  List<OptsBarcodeEntity> stringToList(String data) {
        // A null column becomes an immutable empty list, so callers cannot add to it.
        if (data == null) {
            return Collections.emptyList();
        }

        // The TypeToken keeps the element type, so Gson builds OptsBarcodeEntity objects rather
        // than generic maps.
        Type listType = new TypeToken<List<OptsBarcodeEntity>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String listToString(List<OptsBarcodeEntity> someObjects) {
        // A null list is written as the text null, which stringToList reads back as null rather
        // than as an empty list.
        return gson.toJson(someObjects);
    }
}
