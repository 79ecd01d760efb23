package com.dalritra.ultramobileclient.bean;

import java.io.Serializable;

/**
 * Java serializes an enum by constant name, so renaming a constant breaks reading stored values.
 */
public enum SmsType implements Serializable {
    LOGIN_CODE,//登录验证码
    FORGET_PWD,//家长登陆忘记密码：验证码获取
    SET_PWD,//家长登陆设置密码：验证码获取
    CHANGE_PWD,//家长登陆修改密码：验证码获取
    BINDING_MOBILE,//学生端绑定用户
    BINDING_CHANGE,//学生请求解绑更改设备
    BINDING_CONFIRM,//学生确认已经改绑设备
    FORGET_PWD_PARENTS,//家长登陆忘记密码：短信验证码获取
    SET_PWD_PARENTS,//家长登陆首次登陆设置密码：短信验证码获取
    CHANGE_PWD_PARENTS //家长登陆修改密码：短信验证码获取
}
