/*
 * Serializable record of three values, all null until set. MonitorInfo and ReportHomeInfo each
 * embed one as in_using.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class InUseInfo implements Serializable {
    /**
     * Boxed Integer, so callers must null-check before unboxing to int.
     */
    private Integer app_id;
    private String app_name;
    private String package_name;

    public Integer getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setApp_id(Integer app_id) {
        this.app_id = app_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
