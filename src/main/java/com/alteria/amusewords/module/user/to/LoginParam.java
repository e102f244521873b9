package com.alteria.amusewords.module.user.to;

/**
 * 登录请求附带的来源、方式、设备和位置。
 */
public class LoginParam {

    private int loginSrc;
    private int loginType;
    private String deviceName;
    private String loginLocation = "";

    public int getLoginSrc() {
        return loginSrc;
    }

    public void setLoginSrc(int loginSrc) {
        this.loginSrc = loginSrc;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLoginLocation() {
        return loginLocation;
    }

    public void setLoginLocation(String loginLocation) {
        this.loginLocation = loginLocation;
    }
}
