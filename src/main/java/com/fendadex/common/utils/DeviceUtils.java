/*
 * Gives a directory path for saving pictures and reports whether the active network is a mobile or
 * Wi-Fi connection.
 */
package com.fendadex.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * 设备相关工具类
 */
public class DeviceUtils {
    public static String getSdCardPicturePath(Context context) {
        String directory_pictures;
        // Uses the shared Pictures folder when external storage is mounted, else the app's private
        // cache dir; both results end in a slash.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            directory_pictures = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) + "/";
        } else {
            directory_pictures = context.getCacheDir() + "/";
        }
        return directory_pictures;
    }
    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        int[] networkTypes = {ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_WIFI};
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Checks the single active network against each allowed type; any other type, no
            // active network, or an exception from the lookup all give false.
            for (int networkType : networkTypes) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == networkType) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
