/*
 * Writes and reads single values in a named private SharedPreferences file, picking the typed
 * setter or getter from the runtime class of the value passed. put chooses by the value being
 * written, while getValue chooses by the default. A key must therefore be read with a default of
 * the same type it was written with.
 */
package com.wx.weilidai.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file and key; values are stored and read with the type of the value given.
 */
public class SharedPrefUtil {

    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other value, null included, is stored as its String.valueOf text, so a null
            // value is saved as the string "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Returns the stored value, or defaultValue when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Context context, String file, String key, T defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, 0));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, false));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, 0L));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, 0f));
        }
        // Defaults of any other class, and a null default, fall through to the string getter.
        return (T) sp.getString(key, null);
    }
}
