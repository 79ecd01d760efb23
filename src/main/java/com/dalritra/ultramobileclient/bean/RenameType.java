/*
 * Three constants with no fields; ordinals follow declaration order.
 */
package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

public enum  RenameType implements Serializable {
    DEVICE,//设备名称
    NICKNAME,//名称备注
    BLESS//祝福词
}
