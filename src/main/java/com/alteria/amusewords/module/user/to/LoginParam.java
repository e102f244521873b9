/*
 * Client-supplied login details, whose location starts as an empty string rather than null.
 */
package com.alteria.amusewords.module.user.to;

import com.alteria.amusewords.module.user.bean.UserLoginLog;

/**
 * 登录请求附带的来源、方式、设备和位置，即登录记录中由客户端给出的部分；位置未知时为空串。
 */
public class LoginParam extends UserLoginLog {

    public LoginParam() {
        setLoginLocation("");
    }
}
