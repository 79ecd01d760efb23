/*
 * Serializable carrier that combines a code and message with optional payloads: a layout object, a
 * list of DeviceMemberInfo, flags, a link and an id. Each getter returns its field as set, with no
 * defaults.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;
import java.util.List;

public class CommInfo implements Serializable {
    private String bottom_prompt;

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int code;

    /**
     * Boolean rather than boolean, so it is null when never set, and unboxing it directly throws
     * NullPointerException.
     */
    private Boolean is_exist;
    private HomeAInfo layout;

    private List<DeviceMemberInfo> list;

    private String msg;

    private boolean paratent_pass_isset;

    private String service_link;
    private String unique_id;

    public String getBottom_prompt() {
        return bottom_prompt;
    }

    public int getCode() {
        return code;
    }

    public Boolean getIs_exist() {
        return is_exist;
    }

    public HomeAInfo getLayout() {
        return layout;
    }

    public List<DeviceMemberInfo> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * getParatent_pass_isset and isParatent_pass_isset both read this one field, so either name
     * returns the same value.
     */
    public boolean getParatent_pass_isset() {
        return paratent_pass_isset;
    }

    public String getService_link() {
        return service_link;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public boolean isParatent_pass_isset() {
        return paratent_pass_isset;
    }

    public void setBottom_prompt(String bottom_prompt) {
        this.bottom_prompt = bottom_prompt;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIs_exist(Boolean is_exist) {
        this.is_exist = is_exist;
    }

    public void setLayout(HomeAInfo layout) {
        this.layout = layout;
    }

    public void setList(List<DeviceMemberInfo> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParatent_pass_isset(boolean paratent_pass_isset) {
        this.paratent_pass_isset = paratent_pass_isset;
    }

    public void setService_link(String service_link) {
        this.service_link = service_link;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }
}
