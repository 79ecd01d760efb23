package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

/**
 * A device whose admin the user still is, listed when account deletion is refused.
 */
public class LogoutInfo implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
