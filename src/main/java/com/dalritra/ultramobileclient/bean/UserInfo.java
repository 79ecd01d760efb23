package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

/**
 * The signed-in user. phone is null for a WeChat or Douyin account with no phone bound yet.
 */
public class UserInfo implements Serializable {
    private Integer id;
    private String phone;
    private String nick_name;
    private String avatar;

    public Integer getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }
}
