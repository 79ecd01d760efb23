/*
 * Mutable Serializable holder for one family entry, read and written only through plain getters
 * and setters with no validation. Unlike most sibling beans it starts with non-null defaults: id
 * -1, name_tag already set, isEnable false and familyType EMPTY, so a fresh instance never returns
 * null from those getters.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class FamilyInfo implements Serializable {
    private String create_at;
    private int device_id;
    private String icon;
    private int id = -1;
    private String name_tag = "";
    /**
     * Exposed as isEnable() and setEnable(boolean), so the accessor names differ from the field
     * name.
     */
    private boolean isEnable=false;
    private FamilyType familyType=FamilyType.EMPTY;

    public String getCreate_at() {
        return create_at;
    }

    public int getDevice_id() {
        return device_id;
    }

    public FamilyType getFamilyType() {
        return familyType;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName_tag() {
        return name_tag;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setFamilyType(FamilyType familyType) {
        this.familyType = familyType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName_tag(String name_tag) {
        this.name_tag = name_tag;
    }
}
