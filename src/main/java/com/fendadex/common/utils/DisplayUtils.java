package com.fendadex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

/**
 * Screen sizes, the app's version and the phone-number rules shown and checked on the screens.
 */
public class DisplayUtils {
    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The part after the last '/', e.g. "a/b/c.jpg" gives "c.jpg".
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Hides the middle four digits of an 11-character number, e.g. "13812345678" gives
     * "138****5678". Other text is returned as it is, null as "".
     */
    public static String maskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
