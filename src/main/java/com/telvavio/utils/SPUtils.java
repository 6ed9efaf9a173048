/*
 * Saves one key-value pair per call in the private "share_data" preferences file, picking the
 * typed setter from the value's runtime class.
 */
package com.telvavio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores values in the app's shared preferences by their runtime type.
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double or String, is stored as its String.valueOf text, so a
            // null value becomes the string "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
