/*
 * Holds the current user's profile, credentials and progress counters, with a plain getter and
 * setter for each field. experience and gold live both directly on the user and inside userInfo.
 * setUserInfo copies them from userInfo to the user, while setExperience and setGold change only
 * the direct fields.
 */
package com.alteria.amusewords.module.user.bean;

import java.util.Date;

/**
 * 当前用户，字段与 ApiUserDTO 相同；以 JSON 保存在本地，也整体发给服务器。
 */
public class User {

    private int id;
    private String loginName;
    /**
     * AddBookPresenter sends this together with the id on every book and unit write.
     */
    private String password;
    private String nickname;
    private String headImage;
    /**
     * isMale reads 1 as male; any other value, including the default 0, is not male.
     */
    private int gender;
    private String phone;
    private String email;
    /**
     * Stored as a String, while createTime is a Date, so the two dates are kept in different
     * forms.
     */
    private String birthday;
    private String profession;
    private String education;
    private String signature;
    private Date createTime;
    private int experience;
    private int gold;
    private UserInfo userInfo;

    public boolean isMale() {
        return gender == 1;
    }

    /**
     * 保存刷新得到的用户信息，并把其中的经验值和金币同步到用户上。
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // A null userInfo is still stored but leaves experience and gold as they were; e.g. with
        // gold at 50, setUserInfo(null) keeps 50.
        if (userInfo != null) {
            // From here on, getExperience and getGold return userInfo's values until one of the
            // setters below changes them.
            experience = userInfo.getExperience();
            gold = userInfo.getGold();
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        // Changes only this field and leaves userInfo alone, so after this call the two values can
        // differ; setGold works the same way.
        this.experience = experience;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
