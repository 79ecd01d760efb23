/*
 * Converts between the Chinese labels for control, duration, repeat and rest-interval options and
 * their integer codes, and formats minute counts as text. Control and rest-interval use small
 * ordinal codes, while duration uses minutes directly. Parsers fall back to 0 and label functions
 * fall back to "" or a default label when nothing matches. Every conversion except the two
 * formatters logs its result under one shared tag.
 */
package app.session;

import com.fendadex.common.utils.LogUtils;

public class ControlOptions {
    static String tag = "数据兑换";

    /**
     * Codes are -1 for disabled, 0 for unlimited, and 1–6 for the six minute limits in ascending
     * order, e.g. "40分钟" → 3. An unknown label gives 0, the same as unlimited, and a null label
     * throws NullPointerException from the string switch.
     */
    public static int parseControlLabel(String controlValue){
        int controlInt=0;
        switch (controlValue){
            case "禁用":
                controlInt=-1;
                break;
            case "不限制":
                controlInt=0;
                break;
            case "20分钟":
                controlInt=1;
                break;
            case "30分钟":
                controlInt=2;
                break;
            case "40分钟":
                controlInt=3;
                break;
            case "60分钟":
                controlInt=4;
                break;
            case "120分钟":
                controlInt=5;
                break;
            case "180分钟":
                controlInt=6;
                break;
        }
        LogUtils.logInfoInt(tag,controlInt);
        return controlInt;
    }

    /**
     * Labels map directly to minutes, e.g. "2小时" → 120. Hour-worded labels are used here, unlike
     * parseControlLabel, and "禁用" has no case here, so it returns 0.
     */
    public static int parseDurationLabel(String durationValue){
        int durationInt=0;
        switch (durationValue){
            case "不限制":
                durationInt=0;
                break;
            case "20分钟":
                durationInt=20;
                break;
            case "30分钟":
                durationInt=30;
                break;
            case "40分钟":
                durationInt=40;
                break;
            case "1小时":
                durationInt=60;
                break;
            case "2小时":
                durationInt=120;
                break;
            case "3小时":
                durationInt=180;
                break;
            case "4小时":
                durationInt=240;
                break;
        }
        LogUtils.logInfoLong(tag,"应用管控"+durationInt);
        return durationInt;
    }
    /**
     * Reverses parseControlLabel for the eight codes -1 to 6. Any other code gives "".
     */
    public static String toControlLabel(int controlEnum) {
        String controlStr="";
        switch (controlEnum){
            case -1:
                controlStr="禁用";
                break;
            case 0:
                controlStr="不限制";
                break;
            case 1:
                controlStr="20分钟";
                break;
            case 2:
                controlStr="30分钟";
                break;
            case 3:
                controlStr="40分钟";
                break;
            case 4:
                controlStr="60分钟";
                break;
            case 5:
                controlStr="120分钟";
                break;
            case 6:
                controlStr="180分钟";
                break;

        }
        LogUtils.logInfoLong(tag,controlStr);
        return controlStr;
    }

    /**
     * Reverses parseDurationLabel and also maps -1 to "禁用". Any other minute count, such as 45,
     * gives "".
     */
    public static String toDurationLabel(int durationEnum) {
        String durationStr="";
        switch (durationEnum){
            case -1:
                durationStr="禁用";
                break;
            case 0:
                durationStr="不限制";
                break;
            case 20:
                durationStr="20分钟";
                break;
            case 30:
                durationStr="30分钟";
                break;
            case 40:
                durationStr="40分钟";
                break;
            case 60:
                durationStr="1小时";
                break;
            case 120:
                durationStr="2小时";
                break;
            case 180:
                durationStr="3小时";
                break;
            case 240:
                durationStr="4小时";
                break;

        }
        LogUtils.logInfoLong(tag,durationStr);
        return durationStr;
    }
    /**
     * Splits minutes into hours and remainder: 45 → "45分钟", 120 → "2小时", 150 → "2小时30分钟". Negative
     * values take the first branch, e.g. -5 → "-5分钟".
     */
    public static String formatMinutes(int controlInt) {
        String durationStr="";
        if (controlInt < 60) {
            durationStr=controlInt+"分钟";
        } else {
            int restMins = controlInt % 60;
            if (restMins == 0) {
                durationStr=(controlInt / 60)+"小时";
            } else {
                durationStr=(controlInt / 60)+"小时"+restMins+"分钟";
            }
        }
        return  durationStr;
    }
    //60 转为1:0
    public static String formatClock(int controlInt) {
        // Parts are not zero-padded: 65 → "1:5", 30 → "0:30", 0 → "0:0".
        String durationStr[]={"0","0"};
        if (controlInt < 60) {
            durationStr[1] = String.valueOf(controlInt);
        } else {
            int restMins = controlInt % 60;
            if (restMins== 0) {
                durationStr[0]=String.valueOf(controlInt/ 60);
            } else {
                durationStr[0]=String.valueOf(controlInt/ 60);
                durationStr[1]=String.valueOf(restMins);
            }
        }
        return  durationStr[0] + ":" + durationStr[1];
    }
    public static String repeatLabel(int repeatValue) {
        // Codes 0–3 are known. Any other value keeps this default, the same label as code 0.
        String repeatLabel="不重复";
        switch (repeatValue){
            case 0:
                repeatLabel="不重复";
                break;
            case 1:
                repeatLabel="每周";
                break;
            case 2:
                repeatLabel="每月";
                break;
            case 3:
                repeatLabel="每年";
                break;
        }
        LogUtils.logInfoLong(tag,repeatLabel);
        return repeatLabel;
    }

    /**
     * Reverses repeatLabel. An unknown name gives 0.
     */
    public static int parseRepeatCode(String repeatName) {
        int repeatNumber=0;
        switch (repeatName){
            case "不重复":
                repeatNumber=0;
                break;
            case "每周":
                repeatNumber=1;
                break;
            case "每月":
                repeatNumber=2;
                break;
            case "每年":
                repeatNumber=3;
                break;
        }
        LogUtils.logInfoInt(tag,repeatNumber);
        return repeatNumber;
    }

    /**
     * Labels map to ordinal codes 0–8, not minutes, e.g. "10分钟" → 3 and "120分钟" → 8. An unknown
     * label returns 0, the code for "始终".
     */
    public static int parseRestIntervalCode(String restIntervalName) {
        int restIntervalNumber=0;
        switch (restIntervalName) {
            case "始终":
                restIntervalNumber = 0;
                break;
            case "2分钟":
                restIntervalNumber = 1;
                break;
            case "5分钟":
                restIntervalNumber = 2;
                break;
            case "10分钟":
                restIntervalNumber = 3;
                break;
            case "20分钟":
                restIntervalNumber = 4;
                break;
            case "30分钟":
                restIntervalNumber = 5;
                break;
            case "40分钟":
                restIntervalNumber = 6;
                break;
            case "60分钟":
                restIntervalNumber = 7;
                break;
            case "120分钟":
                restIntervalNumber = 8;
                break;
        }
        LogUtils.logInfoLong(tag,"单次休息时长："+restIntervalNumber);
        return restIntervalNumber;
    }

    /**
     * Reverses parseRestIntervalCode. Codes outside 0–8 fall back to "始终".
     */
    public static String restIntervalLabel(int restIntervalValue) {
        String repeatLabel="始终";
        switch (restIntervalValue){
            case 0:
                repeatLabel="始终";
                break;
            case 1:
                repeatLabel="2分钟";
                break;
            case 2:
                repeatLabel="5分钟";
                break;
            case 3:
                repeatLabel="10分钟";
                break;
            case 4:
                repeatLabel="20分钟";
                break;
            case 5:
                repeatLabel="30分钟";
                break;
            case 6:
                repeatLabel="40分钟";
                break;
            case 7:
                repeatLabel="60分钟";
                break;
            case 8:
                repeatLabel="120分钟";
                break;

        }
        LogUtils.logInfoLong(tag,repeatLabel);
        return repeatLabel;
    }

}
