package com.fendadex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtils {
    /**
     * Android: 在当前context可以被认为是存在的并当前存在的activity判定，然后判断的正真逻辑
     *
     * @param context Activity或者Fragment的context
     * @return context可以被认为是存在的 return true, 否则 return false
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else if(context instanceof ContextWrapper){
            ContextWrapper contextWrapper=(ContextWrapper)context;
            if(contextWrapper.getBaseContext() instanceof Activity){
                return !isActivityDestroyed((Activity) contextWrapper.getBaseContext());
            }
        }
        // A null context or one that is not an Activity, such as the application context, counts
        // as alive.
        return true;
    }

    /**
     * 针对Activity的判定然后判断的正真逻辑
     *
     * @param activity activity 必须是要进行判断的activity
     * @return Activity正在执行finish方法或者销毁 return true, 否则 return false
     */
    private static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }

        // isDestroyed requires API 17 or later.
        return activity.isFinishing() || activity.isDestroyed();
    }
}
