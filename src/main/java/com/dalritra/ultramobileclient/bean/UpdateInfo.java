/*
 * Serializable holder of upgrade data: download links, version values, tip text and two
 * upgrade-type codes. Most accessors pass values through, but the two upgrade-type getters replace
 * null with 0, so callers always get a non-null code.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    private String android_url;
    private Integer app_upgrade_type;//app升级类型：0：不升级，1：用户可选，2：强制升级
    private String app_version;
    private Integer device_upgrade_type;//设备升级类型：0：不升级，1：用户可选，2：强制升级
    private String download_url;
    /**
     * A primitive, so it reads false when never set; nothing keeps it in agreement with the two
     * upgrade-type codes.
     */
    private boolean force_update;
    private String ios_url;
    private String upgrade_tip_content;
    private String upgrade_tip_title;
    private Integer version_code;

    public String getAndroid_url() {
        return android_url;
    }

    public Integer getApp_upgrade_type() {
        // Never set or set to null reads as 0; e.g. a fresh instance returns 0, while after
        // setApp_upgrade_type(2) it returns 2.
        if(app_upgrade_type==null){
            return 0;
        }
        return app_upgrade_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public Integer getDevice_upgrade_type() {
        // Same null-to-0 rule as getApp_upgrade_type, applied to the device code.
        if(device_upgrade_type==null){
            return 0;
        }
        return device_upgrade_type;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getIos_url() {
        return ios_url;
    }

    public String getUpgrade_tip_content() {
        return upgrade_tip_content;
    }

    public String getUpgrade_tip_title() {
        return upgrade_tip_title;
    }

    /**
     * Unlike the upgrade-type getters there is no null default here: it returns null until
     * setVersion_code runs, so check before unboxing.
     */
    public Integer getVersion_code() {
        return version_code;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public void setApp_upgrade_type(Integer app_upgrade_type) {
        this.app_upgrade_type = app_upgrade_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_upgrade_type(Integer device_upgrade_type) {
        this.device_upgrade_type = device_upgrade_type;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }

    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }

    public void setUpgrade_tip_content(String upgrade_tip_content) {
        this.upgrade_tip_content = upgrade_tip_content;
    }

    public void setUpgrade_tip_title(String upgrade_tip_title) {
        this.upgrade_tip_title = upgrade_tip_title;
    }

    /**
     * Takes a primitive int, autoboxed on store, so this setter can never put null back into the
     * field.
     */
    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }
}
