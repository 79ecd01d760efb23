/*
 * Serializable pair of a has_main_user flag and a main_user member record. The flag is stored
 * separately and is never derived from whether main_user is null.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class DeviceAdminInfo implements Serializable {
    private boolean has_main_user;
    private DeviceMemberInfo main_user;

    public DeviceMemberInfo getMain_user() {
        return main_user;
    }

    public boolean isHas_main_user() {
        return has_main_user;
    }

    public void setHas_main_user(boolean has_main_user) {
        this.has_main_user = has_main_user;
    }

    public void setMain_user(DeviceMemberInfo main_user) {
        this.main_user = main_user;
    }
}
