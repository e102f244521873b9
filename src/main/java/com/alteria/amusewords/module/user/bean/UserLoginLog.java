/*
 * Plain mutable record of one login attempt: who logged in, when, whether it worked, the source
 * and type as int codes, the device, the location and a free-text remark. Every field has a getter
 * and setter with no checks, so nulls and any int values are stored as given.
 */
package com.alteria.amusewords.module.user.bean;

import java.util.Date;

public class UserLoginLog {

	private int id;
	private int userId;
	private Date loginTime;
	private boolean isSuccess;
	private int loginSrc;
	private int loginType;
	private String deviceName;
	private String loginLocation;
	private String remark;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	/**
	 * The parameter drops the is prefix while the field keeps it, so the boolean property reads as
	 * isSuccess() and setSuccess().
	 */
	public void setSuccess(boolean success) {
		isSuccess = success;
	}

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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
