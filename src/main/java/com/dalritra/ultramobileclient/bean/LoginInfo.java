package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
