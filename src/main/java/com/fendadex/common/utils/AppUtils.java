package com.fendadex.common.utils;

import android.content.Context;

/**
 * Holds the application context and the name of the preferences file that SpUtils uses. App calls
 * init once at start.
 */
public class AppUtils {
    private static Context context;
    static String prefsName;

    public static void init(Context context, String prefsName) {
        AppUtils.context = context.getApplicationContext();
        AppUtils.prefsName = prefsName;
    }

    public static Context getContext() {
        return context;
    }
}
