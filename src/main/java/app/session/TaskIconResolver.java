package app.session;

import android.text.TextUtils;

import com.dalritra.ultramobileclient.R;

/**
 * Maps icon names kept as text to mipmap resource IDs. A name matches only when spelled exactly as
 * its resource.
 */
public class TaskIconResolver {

    /**
     * Never throws for any input; every path returns a resource ID.
     */
    public static int getTaskCoverIcon(String name){
        int resId = R.mipmap.task_ic_cover_default;
        // Checked first because a switch on a null String throws NullPointerException. Null and
        // empty both get the default cover.
        if(TextUtils.isEmpty(name)){
            return resId;
        }
        // Labels are case-sensitive and cover 0 to 37. Any other name, such as task_ic_cover_38 or
        // TASK_IC_COVER_1, keeps the default. Adding a cover needs both the image and a case here,
        // and renaming a resource means renaming its label.
        switch (name){
            case "task_ic_cover_0":
                resId = R.mipmap.task_ic_cover_0;
                break;
            case "task_ic_cover_1":
                resId = R.mipmap.task_ic_cover_1;
                break;
            case "task_ic_cover_2":
                resId = R.mipmap.task_ic_cover_2;
                break;
            case "task_ic_cover_3":
                resId = R.mipmap.task_ic_cover_3;
                break;
            case "task_ic_cover_4":
                resId = R.mipmap.task_ic_cover_4;
                break;
            case "task_ic_cover_5":
                resId = R.mipmap.task_ic_cover_5;
                break;
            case "task_ic_cover_6":
                resId = R.mipmap.task_ic_cover_6;
                break;
            case "task_ic_cover_7":
                resId = R.mipmap.task_ic_cover_7;
                break;
            case "task_ic_cover_8":
                resId = R.mipmap.task_ic_cover_8;
                break;
            case "task_ic_cover_9":
                resId = R.mipmap.task_ic_cover_9;
                break;
            case "task_ic_cover_10":
                resId = R.mipmap.task_ic_cover_10;
                break;
            case "task_ic_cover_11":
                resId = R.mipmap.task_ic_cover_11;
                break;
            case "task_ic_cover_12":
                resId = R.mipmap.task_ic_cover_12;
                break;
            case "task_ic_cover_13":
                resId = R.mipmap.task_ic_cover_13;
                break;
            case "task_ic_cover_14":
                resId = R.mipmap.task_ic_cover_14;
                break;
            case "task_ic_cover_15":
                resId = R.mipmap.task_ic_cover_15;
                break;
            case "task_ic_cover_16":
                resId = R.mipmap.task_ic_cover_16;
                break;
            case "task_ic_cover_17":
                resId = R.mipmap.task_ic_cover_17;
                break;
            case "task_ic_cover_18":
                resId = R.mipmap.task_ic_cover_18;
                break;
            case "task_ic_cover_19":
                resId = R.mipmap.task_ic_cover_19;
                break;
            case "task_ic_cover_20":
                resId = R.mipmap.task_ic_cover_20;
                break;
            case "task_ic_cover_21":
                resId = R.mipmap.task_ic_cover_21;
                break;
            case "task_ic_cover_22":
                resId = R.mipmap.task_ic_cover_22;
                break;
            case "task_ic_cover_23":
                resId = R.mipmap.task_ic_cover_23;
                break;
            case "task_ic_cover_24":
                resId = R.mipmap.task_ic_cover_24;
                break;
            case "task_ic_cover_25":
                resId = R.mipmap.task_ic_cover_25;
                break;
            case "task_ic_cover_26":
                resId = R.mipmap.task_ic_cover_26;
                break;
            case "task_ic_cover_27":
                resId = R.mipmap.task_ic_cover_27;
                break;
            case "task_ic_cover_28":
                resId = R.mipmap.task_ic_cover_28;
                break;
            case "task_ic_cover_29":
                resId = R.mipmap.task_ic_cover_29;
                break;
            case "task_ic_cover_30":
                resId = R.mipmap.task_ic_cover_30;
                break;
            case "task_ic_cover_31":
                resId = R.mipmap.task_ic_cover_31;
                break;
            case "task_ic_cover_32":
                resId = R.mipmap.task_ic_cover_32;
                break;
            case "task_ic_cover_33":
                resId = R.mipmap.task_ic_cover_33;
                break;
            case "task_ic_cover_34":
                resId = R.mipmap.task_ic_cover_34;
                break;
            case "task_ic_cover_35":
                resId = R.mipmap.task_ic_cover_35;
                break;
            case "task_ic_cover_36":
                resId = R.mipmap.task_ic_cover_36;
                break;
            case "task_ic_cover_37":
                resId = R.mipmap.task_ic_cover_37;
                break;
        }
        return resId;

    }

    /**
     * Same scheme for family member icons, numbered 0 to 14.
     */
    public static int getTaskFamilyIcon(String name){
        // A missing or unknown name yields the add placeholder, not a family picture.
        int resId = R.mipmap.task_ic_add_empty;
        // Also guards the switch against null.
        if(TextUtils.isEmpty(name)){
            return resId;
        }
        // Labels run 0 to 14 and must match exactly, so task_ic_family_15 falls back to the
        // placeholder. Adding an icon needs the image and a case here.
        switch (name){
            case "task_ic_family_0":
                resId = R.mipmap.task_ic_family_0;
                break;
            case "task_ic_family_1":
                resId = R.mipmap.task_ic_family_1;
                break;
            case "task_ic_family_2":
                resId = R.mipmap.task_ic_family_2;
                break;
            case "task_ic_family_3":
                resId = R.mipmap.task_ic_family_3;
                break;
            case "task_ic_family_4":
                resId = R.mipmap.task_ic_family_4;
                break;
            case "task_ic_family_5":
                resId = R.mipmap.task_ic_family_5;
                break;
            case "task_ic_family_6":
                resId = R.mipmap.task_ic_family_6;
                break;
            case "task_ic_family_7":
                resId = R.mipmap.task_ic_family_7;
                break;
            case "task_ic_family_8":
                resId = R.mipmap.task_ic_family_8;
                break;
            case "task_ic_family_9":
                resId = R.mipmap.task_ic_family_9;
                break;
            case "task_ic_family_10":
                resId = R.mipmap.task_ic_family_10;
                break;
            case "task_ic_family_11":
                resId = R.mipmap.task_ic_family_11;
                break;
            case "task_ic_family_12":
                resId = R.mipmap.task_ic_family_12;
                break;
            case "task_ic_family_13":
                resId = R.mipmap.task_ic_family_13;
                break;
            case "task_ic_family_14":
                resId = R.mipmap.task_ic_family_14;
                break;
        }
        return resId;

    }
}
