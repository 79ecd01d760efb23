package app.session;

public class UrlConstants {
    /**
     * The system property app.base_url, when set, points the app at another server (a run or test
     * against the stand-in backend on this machine); app.storage_url does the same below.
     */
    public static String getBaseUrl() {
        return System.getProperty("app.base_url", "https://assets.example/");

    }

    /**
     * Must keep its trailing slash, because the page constants below append paths without a
     * leading one and are fixed when the class loads.
     */
    public static String getStorageUrl() {
        return System.getProperty("app.storage_url", "https://assets.example/");
    }

    /**
     * web页面URL
     */
    //用户协议地址
    public static final String userAgreementUrl = getStorageUrl() + "app/user_license_service_agreement.html";
    //隐私政策地址
    public static final String privacyPolicyUrl = getStorageUrl() + "app/privacy_policy.html";
    //儿童隐私
    public static final String childrenPrivacyUrl = getStorageUrl() + "app/childrens_personal_privacy_protection_policy.html";
    //设备端协议
    public static final String deviceAgreementUrl = getStorageUrl() + "app/device_screen_display_user_agreement_and_privacy_policy_v1.3.html";
}
