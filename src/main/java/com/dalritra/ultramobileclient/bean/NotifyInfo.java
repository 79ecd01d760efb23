/*
 * Serializable holder of four values with plain accessors; the two ints read 0 and the two Strings
 * read null until set.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class NotifyInfo implements Serializable {
    /**
     * Primitive int, so an absent value cannot be told apart from a real 0.
     */
    private int device_id;
    private int id;
    private String main_user_phone;
    private String title;

    public int getDevice_id() {
        return device_id;
    }

    public int getId() {
        return id;
    }

    public String getMain_user_phone() {
        return main_user_phone;
    }

    public String getTitle() {
        return title;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMain_user_phone(String main_user_phone) {
        this.main_user_phone = main_user_phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
