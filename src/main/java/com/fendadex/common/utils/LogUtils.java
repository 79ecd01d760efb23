/*
 * Logs to Android Log under tags prefixed with "AppLog-", gated by one static enabled flag that
 * starts false; the Long variants split long text into 3072-character pieces.
 */
package com.fendadex.common.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    /**
     * Checked by every log method; disable and resetEnabled both set it to false.
     */
    private static boolean enabled;
    private static String TAG="AppLog";
    public static void logVerbose(String tag, String msg){
        if(enabled){
            if(!TextUtils.isEmpty(msg))
                 Log.v(TAG+"-"+tag, msg);
        }
    }

    public static void logInfoInt(String tag, int i){
        if(enabled){
            Log.i(TAG+"-"+tag, ""+i);
        }
    }

    public static void logInfoLong(String tag, String msg){
        if(enabled){
            if(!TextUtils.isEmpty(msg)){
                long MAX_LENGTH = 3072 ;
                // Each loop pass logs the first 3072 characters, then removes that chunk's text
                // from msg with replace; what remains, at most 3072 characters, is logged last.
                if(msg.length()>MAX_LENGTH){
                    while (msg.length()>MAX_LENGTH){
                        String tmp = msg.substring(0, (int)MAX_LENGTH);
                        msg = msg.replace(tmp, "");
                        Log.i(TAG+"-"+tag, tmp);
                    }
                }
                Log.i(TAG+"-"+tag, msg);
            }
        }
    }

    public static void logErrorInt(String tag, int i){
        if(enabled){
            Log.e(TAG+"-"+tag, ""+i);
        }
    }

    public static void logErrorLong(String tag, String msg){
        if(enabled){
            if(!TextUtils.isEmpty(msg)){
                long MAX_LENGTH = 3072 ;
                if(msg.length()>MAX_LENGTH){
                    while (msg.length()>MAX_LENGTH){
                        String tmp = msg.substring(0, (int)MAX_LENGTH);
                        msg = msg.replace(tmp, "");
                        Log.e(TAG+"-"+tag, tmp);
                    }
                }
                Log.e(TAG+"-"+tag, msg);
            }
        }
    }

    /**
     * Assigns false and returns the assigned value, false.
     */
    public static boolean disable() {

        return  enabled=false;
    }


    public static void resetEnabled(){
        // Stores the return of disable(), false, so enabled ends false.
        enabled = disable();
    }


}
