/*
 * Serializable record describing one app entry with its identity, download details and control
 * settings. It only stores values, and every getter returns its field exactly as set, with no
 * defaults or checks.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class AppControlInfo implements Serializable {
    /**
     * int fields start at 0 when never set, so a stored 0 cannot be told apart from an absent
     * value.
     */
    private int app_id;
    private String app_image;
    private String app_name;
    private int app_type;
    private String download_url;
    /**
     * Integer rather than int, so a missing value stays null instead of 0. Unboxing it without a
     * null check throws NullPointerException.
     */
    private Integer has_new_package;
    private int is_child_show;
    private int is_not_remove;
    /**
     * No unit or range is enforced here; the value is stored as given.
     */
    private int limit_time;
    private String package_name;

    public int getApp_id() {
        return app_id;
    }

    public String getApp_image() {
        return app_image;
    }

    public String getApp_name() {
        return app_name;
    }

    public int getApp_type() {
        return app_type;
    }

    public String getDownload_url() {
        return download_url;
    }

    public Integer getHas_new_package() {
        return has_new_package;
    }

    public int getIs_child_show() {
        return is_child_show;
    }

    public int getIs_not_remove() {
        return is_not_remove;
    }

    public int getLimit_time() {
        return limit_time;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setApp_image(String app_image) {
        this.app_image = app_image;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setHas_new_package(Integer has_new_package) {
        this.has_new_package = has_new_package;
    }

    public void setIs_child_show(int is_child_show) {
        this.is_child_show = is_child_show;
    }

    public void setIs_not_remove(int is_not_remove) {
        this.is_not_remove = is_not_remove;
    }

    public void setLimit_time(int limit_time) {
        this.limit_time = limit_time;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
