/*
 * Keeps a process-wide stack of registered activities so they can be finished all together, all
 * but one instance, or all but one class, and so the app can be ended. Activities enter through
 * addActivity, which skips duplicates, and the finish methods walk the stack calling finish on
 * entries. The stack is static and created lazily on the first add, so every finish method returns
 * at once until something has been registered; the singleton instance itself holds no state.
 */
package com.fendadex.common.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.fendadex.common.utils.LogUtils;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
    private static Stack<Activity> activityStack;

    private AppManager() {
    }

    private static AppManager instance;

    /**
     * Creates the single instance on first call and returns the same one afterwards.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 退出应用程序
     */
    public void appExit(Context context) {
        try {
            // Every tracked activity is finished and the stack cleared before the system calls
            // that end the app.
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            LogUtils.logInfoLong("App退出", "开始执行");

            // Launching the home screen, then killing this process and exiting the VM, ends the
            // app; an exception along the way is only logged.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());

            System.exit(0);
        } catch (Exception e) {
            LogUtils.logErrorLong("App退出", "AppManager报错==>" + e);
        }
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // contains compares with equals, so adding the same activity twice leaves one entry.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 关闭Activity
     */
    public void finishActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }
        // A null activity, or one never added, is ignored.
        if (activity != null && activityStack.contains(activity)) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivities() {
        if (activityStack == null) {
            return;
        }
        int size = activityStack.size();
        // The size is read once and the stack is cleared only after the loop, so finish is called
        // on every entry before any is dropped; null entries are skipped.
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 关闭Stack中没有没有该activity以外的其他Activity
     */
    public void finishAllExceptActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }
        for (Activity a : activityStack) {
            if (!a.equals(activity)) {
                a.finish();
            }
        }
    }


    public void finishAllExceptClass(Class<?> classz) {
        if (activityStack == null) {
            return;
        }

        for (int i = 0; i < activityStack.size(); i++) {
            // Compares exact runtime classes, so instances of a subclass of classz do not match
            // and are finished too.
            if (!activityStack.get(i).getClass().equals(classz)) {
                activityStack.get(i).finish();
            }
        }
    }

}
