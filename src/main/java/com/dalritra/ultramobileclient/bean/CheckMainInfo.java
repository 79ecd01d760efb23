/*
 * Serializable carrier of an is_need value and a list of user devices typed only as List<?>, so
 * callers must cast the elements themselves. Both fields are null until set.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;
import java.util.List;

public class CheckMainInfo implements Serializable {
    private Integer is_need;
    private List<?> user_devices;

    public Integer getIs_need() {
        return is_need;
    }

    public List<?> getUser_devices() {
        return user_devices;
    }

    public void setIs_need(Integer is_need) {
        this.is_need = is_need;
    }

    public void setUser_devices(List<?> user_devices) {
        this.user_devices = user_devices;
    }
}
