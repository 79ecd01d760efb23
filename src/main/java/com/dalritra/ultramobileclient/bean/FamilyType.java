/*
 * Four fixed constants; EMPTY is the default held by FamilyInfo.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public enum  FamilyType implements Serializable {
    ADD, DEL, CLEAN, EMPTY
}
