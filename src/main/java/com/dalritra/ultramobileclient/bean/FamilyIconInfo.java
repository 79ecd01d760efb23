/*
 * Serializable item with an int id, a name and an isChoice selection flag. The flag starts false,
 * is set through setChoice and is read through isChoice.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public class FamilyIconInfo implements Serializable {
    private int id;
    private boolean isChoice;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
