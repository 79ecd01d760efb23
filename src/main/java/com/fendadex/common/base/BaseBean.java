package com.fendadex.common.base;

import java.io.Serializable;

/**
 * The envelope of every server answer: {code, msg, data}. code SUCCESS means the request worked;
 * any other code is a failure whose msg is shown to the user.
 */
public class BaseBean<T> implements Serializable {
    public static final int SUCCESS = 1;
    private int code;
    private String msg;
    private T data;

    public BaseBean(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
