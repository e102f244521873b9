/*
 * Carries the registration form: the account, the password and its confirmation, and the account
 * type. Only the default constructor exists, so the strings start null and type starts at 0, which
 * is none of the listed codes. Nothing here compares the password with its confirmation.
 */
package com.alteria.amusewords.module.user.vo;

/**
 * 注册时输入的账号信息；type 为 RegisterType 的值（1101 用户名，1102 手机，1103 邮箱）。
 */
public class RegisterAccount {

    private String account;
    private String password;
    private String confirmPassword;
    private int type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
