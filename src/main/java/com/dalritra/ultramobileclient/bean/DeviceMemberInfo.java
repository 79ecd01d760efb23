/*
 * Serializable record of one member's link to a device, with ids, role and status, timestamps and
 * two sets of profile fields. Every field is a reference type, so any of them can be null, and
 * getters return values exactly as set.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class DeviceMemberInfo implements Serializable {
    /**
     * avatar, nick_name and phone are stored independently of user_avator, user_nick_name and
     * user_phone. No getter falls back from one set to the other, so callers choose which one to
     * read.
     */
    private String avatar;
    /**
     * Timestamps are kept as raw strings and are never parsed here.
     */
    private String created_at;
    /**
     * id, device_id, device_member_id and user_id are separate Integer fields. Comparing two of
     * them with == compares boxed references, so use equals or intValue for values outside the
     * small cached range.
     */
    private Integer device_id;
    private Integer device_member_id;
    private String device_title;
    private Integer id;
    private String nick_name;
    private String phone;
    /**
     * role and status have no defaults, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer role;
    private Integer status;
    private String updated_at;
    private String user_avator;
    private Integer user_id;
    private String user_nick_name;
    private String user_phone;

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Integer getDevice_id() {
        return device_id;
    }

    public Integer getDevice_member_id() {
        return device_member_id;
    }

    public String getDevice_title() {
        return device_title;
    }

    public Integer getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getRole() {
        return role;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUser_avator() {
        return user_avator;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDevice_id(Integer device_id) {
        this.device_id = device_id;
    }

    public void setDevice_member_id(Integer device_member_id) {
        this.device_member_id = device_member_id;
    }

    public void setDevice_title(String device_title) {
        this.device_title = device_title;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_avator(String user_avator) {
        this.user_avator = user_avator;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
