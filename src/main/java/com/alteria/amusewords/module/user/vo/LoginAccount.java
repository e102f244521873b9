/*
 * Carries the login name and password exactly as typed, set together by the constructor. The
 * setters replace either one, and nothing here trims, validates or hashes them.
 */
package com.alteria.amusewords.module.user.vo;

/**
 * 登录时输入的账号和密码。
 */
public class LoginAccount {

    private String loginName;
    private String password;

    public LoginAccount(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
