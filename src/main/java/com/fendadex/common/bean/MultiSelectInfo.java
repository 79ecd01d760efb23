/*
 * Serializable option record with a numeric id, a string id, a display name and a chosen flag,
 * reachable through getters and setters or through its public fields directly.
 */
package com.fendadex.common.bean;

import java.io.Serializable;

public class MultiSelectInfo implements Serializable {
    public int id;
    public String idStr;
    public String name;
    public boolean isChoice;

    public MultiSelectInfo(int id, String name, boolean isChoice) {
        this.id = id;
        this.idStr = idStr;
        this.name = name;
        this.isChoice = isChoice;
    }

    public int getId() {
        return id;
    }

    public String getIdStr() {
        return idStr;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return isChoice;
    }

    /**
     * The chosen flag decides how the multiple-choice row styles this option's text, so flipping
     * it changes the row on its next bind.
     */
    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MultiSelectInfo(String idStr, String name, boolean isChoice) {
        this.id = id;
        this.idStr = idStr;
        this.name = name;
        this.isChoice = isChoice;
    }
}
