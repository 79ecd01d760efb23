package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

/**
 * One home function tile: its type ("parent_control", "device_statistics", "task_management",
 * "remote_display", "remote_control"), its name and an icon address (null picks the type's icon).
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
}
