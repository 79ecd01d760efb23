/*
 * Two scroll-source constants, HOUR and MINUTE, each carrying a public, reassignable int code of 1
 * and 2.
 */
package com.dalritra.ultramobileclient.view;

public enum CustomPicker$SCROLL_TYPE { //判断是哪一个滚动控件在滚动
    HOUR(1),
    MINUTE(2);
    public int value;
    CustomPicker$SCROLL_TYPE(int value){
        this.value = value;
    }
}
