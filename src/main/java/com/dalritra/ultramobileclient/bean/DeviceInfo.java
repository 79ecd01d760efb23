/*
 * Serializable summary of one device for selection lists: id, nickname, mode, online status,
 * parent-password flag and main user. It also carries an isChoice selection flag that is read and
 * written only through isChoice and setChoice.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    private String device_name;//设备昵称
    /**
     * Integer, so it is null when never set, while mode_type and online_status read 0.
     */
    private Integer id;
    private boolean isChoice;
    private boolean isset_parent_passwd;//是否设置了长辈密码
    private DeviceMemberInfo main_user;
    private int mode_type;
    private int online_status;

    public String getDevice_name() {
        return device_name;
    }

    public Integer getId() {
        return id;
    }

    public boolean getIsset_parent_passwd() {
        return isset_parent_passwd;
    }

    public DeviceMemberInfo getMain_user() {
        return main_user;
    }

    public int getMode_type() {
        return mode_type;
    }

    public int getOnline_status() {
        return online_status;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Takes a Boolean but stores a primitive boolean, so passing null throws NullPointerException
     * on unboxing.
     */
    public void setIsset_parent_passwd(Boolean isset_parent_passwd) {
        this.isset_parent_passwd = isset_parent_passwd;
    }

    public void setMain_user(DeviceMemberInfo main_user) {
        this.main_user = main_user;
    }

    public void setMode_type(int mode_type) {
        this.mode_type = mode_type;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }
}
