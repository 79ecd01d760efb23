package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

/**
 * One tool on the home screen; type names the screen it opens.
 */
public class HomeBInfo implements Serializable {
    private String type;
    private String name;
    private String icon;

    public HomeBInfo(String type, String name, String icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
