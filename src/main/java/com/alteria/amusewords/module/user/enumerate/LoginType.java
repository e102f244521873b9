/*
 * Login methods, each carrying a fixed int code from 1 to 7 returned by getValue, one above its
 * ordinal.
 */
package com.alteria.amusewords.module.user.enumerate;

public enum  LoginType {
    UserNameAndPassword(1), // 用户名密码登录
    PhoneAndPassword(2), // 手机号密码登录
    EmailAndPassword(3), // 邮箱密码登陆
    AutoLogin(4), // 自动登陆
    QQ(5), // QQ登录
    WeChat(6), // 微信登录
    WeiBo(7); // 微博登录

    private int value;

    LoginType(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
