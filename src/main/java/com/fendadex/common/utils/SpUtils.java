package com.fendadex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences store in the file named by AppUtils.init. A value is read back with the type
 * of the default that is passed in.
 */
public class SpUtils {

    private static SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences(AppUtils.prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Stores an Integer or a Boolean as such; null removes the key, anything else is stored as
     * its text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
