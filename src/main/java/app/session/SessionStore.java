/*
 * A static facade over the SpUtils key-value store holding the session: access token, serialized
 * user, monitor and in-use info, remembered login fields, agreement flags and the selected device
 * id. Objects are stored as JSON strings, with "" standing for null, and only non-empty strings
 * are parsed back. Each getter casts the stored value, so a key must always be written with the
 * type its getter expects. getAuthorization turns the stored token into the header value that
 * AuthInterceptor sends.
 */
package app.session;

import android.content.Context;
import android.text.TextUtils;

import com.fendadex.common.base.AppManager;
import com.fendadex.common.utils.JsonUtils;
import com.fendadex.common.utils.LogUtils;
import com.fendadex.common.utils.SpUtils;
import com.dalritra.ultramobileclient.bean.InUseInfo;
import com.dalritra.ultramobileclient.bean.LoginInfo;
import com.dalritra.ultramobileclient.bean.MonitorInfo;
import com.dalritra.ultramobileclient.bean.UserInfo;

public class SessionStore {
    // 本地缓存记录的key值
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String USER_BEAN = "USER_BEAN";
    private static final String MONITOR_INFO_VALUE = "MONITOR_INFO_VALUE";
    private static final String REMEMBER_PWD_STATE = "REMEMBER_PWD_STATE";
    private static final String REMEMBER_MOBILE_VALUE = "REMEMBER_MOBILE_VALUE";
    private static final String REMEMBER_PWD_VALUE = "REMEMBER_PWD_VALUE";
    private static final String AGREEMENT_STATUS = "AGREEMENT_STATUS";
    private static final String MONITOR_AGREEMENT_REMIND = "MONITOR_AGREEMENT_REMIND";
    private static final String HAVE_RE_LOGIN = "HAVE_RE_LOGIN";
    private static final String IMG_CODE = "IMG_CODE";
    private static final String IMG_PWD = "IMG_PWD";
    private static final String HOME_IN_USE_INFO = "HOME_IN_USE_INFO";
    private static final String NOW_DEVICE_ID = "NOW_DEVICE_ID";
    private static final String OTHER_LOGIN_CODE = "OTHER_LOGIN_CODE";


    /**
     * Remembered password state and value, agreement status and HAVE_RE_LOGIN are left as they
     * are. saveUser(null) also blanks REMEMBER_MOBILE_VALUE, so a remembered phone number is lost
     * on logout.
     */
    public static void clearSession() {
        setAccessToken("");
        saveUser(null);
        //清空当前选定设备
        setNowDeviceId(-1);
        //关闭监控的监管弹框提醒
        setMonitorAgreementRemind(false);
        LogUtils.logErrorLong("账户退出", "本地账户数据已清除");
    }

    /**
     * 退出应用，关闭调用了多个活动的app
     */
    public static void shutdownApp(Context context) {
        try {
            // An exception while closing activities is logged instead of propagated.
            AppManager.getInstance().appExit(context);
        } catch (Exception e) {
            LogUtils.logErrorLong("App退出", e.toString());
        }
    }

    // 设置验证码
    public static void setImgCode(String imgCode) {
        SpUtils.put(IMG_CODE, imgCode);
    }

    public static String getImgCode() {
        return (String) SpUtils.get(IMG_CODE, "375.0");
    }

    public static void setImgPwd(String imgPwd) {
        SpUtils.put(IMG_PWD, imgPwd);
    }

    public static String getImgPwd() {
        return (String) SpUtils.get(IMG_PWD, "");
    }

    public static void setOtherLoginCode(int tokenOutdated) {
        SpUtils.put(OTHER_LOGIN_CODE, tokenOutdated);
    }

    public static int getOtherLoginCode() {
        return (int) SpUtils.get(OTHER_LOGIN_CODE, 1);
    }

    public static void setHomeInUseInfo(InUseInfo inUseInfo) {
        // Null is stored as "", which getHomeInUseInfo reads back as null.
        String json = "";
        if (inUseInfo != null)
            json = JsonUtils.toJson(inUseInfo);
        SpUtils.put(HOME_IN_USE_INFO, json);
    }

    public static InUseInfo getHomeInUseInfo() {
        String str = (String) SpUtils.get(HOME_IN_USE_INFO, "");
        InUseInfo inUseInfo = null;
        if (!TextUtils.isEmpty(str))
            inUseInfo = JsonUtils.fromJson(str, InUseInfo.class);
        return inUseInfo;
    }

    public static void saveLoginInfo(LoginInfo loginInfo) {
        if (loginInfo != null) {
            // A null token is stored as "", which getAuthorization turns into "Bearer ".
            String token = loginInfo.getAccess_token() == null ? "" : loginInfo.getAccess_token();
            setAccessToken(token);
        }
    }

    public static void setAccessToken(String token) {
        SpUtils.put(ACCESS_TOKEN, token);
    }

    /**
     * A non-null user overwrites the remembered mobile with its phone and sets HAVE_RE_LOGIN to
     * true. Null clears both the user and the remembered mobile and leaves HAVE_RE_LOGIN
     * unchanged.
     */
    public static void saveUser(UserInfo userInfo) {
        String json = "";
        if (userInfo != null)
            json = JsonUtils.toJson(userInfo);

        SpUtils.put(USER_BEAN, json);
        if (userInfo != null) {
            SpUtils.put(REMEMBER_MOBILE_VALUE, userInfo.getPhone() != null ? userInfo.getPhone() : "");
            setHaveReLogin(true);
        } else {
            SpUtils.put(REMEMBER_MOBILE_VALUE, "");
        }
    }

    public static UserInfo getUser() {
        String json = (String) SpUtils.get(USER_BEAN, "");
        UserInfo user = null;
        if (!TextUtils.isEmpty(json))
            user = JsonUtils.fromJson(json, UserInfo.class);
        return user;
    }

    //保存当前新增或被选中的设备id覆盖旧的通信标识,当为特定值时表示清空原数字
    public static void setNowDeviceId(Integer deviceId) {
        // Passing -1 marks no device selected, which matches the getter's default.
        SpUtils.put(NOW_DEVICE_ID, deviceId);
    }

    //获取当前设备的通信标识数字，-1做为默认行为的数字
    public static Integer getNowDeviceId() {
        // The stored value is cast to int and boxed, so it must have been written as an Integer.
        return (int) SpUtils.get(NOW_DEVICE_ID, -1);
    }

    public static void setMonitorInfo(MonitorInfo monitor) {
        String json = "";
        if (monitor != null)
            json = JsonUtils.toJson(monitor);
        SpUtils.put(MONITOR_INFO_VALUE, json);

    }

    public static MonitorInfo getMonitorInfo() {
        String json = "";
        json = (String) SpUtils.get(MONITOR_INFO_VALUE, "");
        MonitorInfo monitor = null;
        if (!TextUtils.isEmpty(json))
            monitor = JsonUtils.fromJson(json, MonitorInfo.class);
        return monitor;
    }

    //是否已经勾选同意协议
    public static boolean getAgreementStatus() {
        return (boolean) SpUtils.get(AGREEMENT_STATUS, false);
    }

    public static void setAgreementStatus(boolean mAgreementStatus) {
        SpUtils.put(AGREEMENT_STATUS, mAgreementStatus);
    }

    public static void setMonitorAgreementRemind(boolean monitorAgreementRemind) {
        SpUtils.put(MONITOR_AGREEMENT_REMIND, monitorAgreementRemind);
    }

    // 显示监控的监管弹框
    public static Boolean getMonitorAgreementRemind() {
        return (Boolean) SpUtils.get(MONITOR_AGREEMENT_REMIND, false);
    }

    public static void setHaveReLogin(boolean haveReLogin) {
        SpUtils.put(HAVE_RE_LOGIN, haveReLogin);
    }

    public static Boolean getHaveReLogin() {
        // Reads true until something writes the key. AuthInterceptor only logs this value.
        return (Boolean) SpUtils.get(HAVE_RE_LOGIN, true);
    }

    public static String getRememberMobile() {
        return (String) SpUtils.get(REMEMBER_MOBILE_VALUE, "");
    }

    public static boolean isRememberPwd() {
        return (Boolean) SpUtils.get(REMEMBER_PWD_STATE, false);
    }

    /**
     * Null mobile or password is stored as "". The mobile key is shared with saveUser, so
     * whichever call runs last decides the remembered mobile.
     */
    public static void saveRememberedCredentials(boolean rememberState, String rememberMobileValue, String rememberPwdValue) {
        SpUtils.put(REMEMBER_PWD_STATE, rememberState);
        SpUtils.put(REMEMBER_MOBILE_VALUE, rememberMobileValue == null ? "" : rememberMobileValue);
        SpUtils.put(REMEMBER_PWD_VALUE, rememberPwdValue == null ? "" : rememberPwdValue);
    }

    // 获取 记住密码保存的值
    public static String getRememberPwd() {
        return (String) SpUtils.get(REMEMBER_PWD_VALUE, "");
    }

    public static String getAuthorization() {
        // 判断需要添加的头内容：Authorization
        String token = (String) SpUtils.get(ACCESS_TOKEN, "");
        // A token already starting with "Bearer" is used as is; otherwise the prefix is added. For
        // example, "abc" → "Bearer abc", and an empty token, as after clearSession, → "Bearer ".
        if (token.startsWith("Bearer"))
            return token;
        else
            return "Bearer " + SpUtils.get(ACCESS_TOKEN, "");
    }

}
