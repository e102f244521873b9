/*
 * Holds a user's profile as it comes from the API and turns it into the app's own User bean
 * through mapping. The fields have no getters or setters, so mapping is the only way their values
 * leave the class.
 */
package com.alteria.amusewords.network.dto;

import com.alteria.amusewords.module.user.bean.User;

import java.util.Date;

/**
 * API接口定义的用户信息
 */
public class ApiUserDTO {

    /**
     * 用户名
     */
    private String loginName;
    /**
     * 密码
     */
    private String password;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 用户头像
     */
    private String headImage;
    /**
     * 用户性别
     */
    private int gender;
    /**
     * 用户电话
     */
    private String phone;
    /**
     * 邮箱地址
     */
    private String email;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 职业
     */
    private String profession;
    /**
     * 学历
     */
    private String education;
    /**
     * 个性签名
     */
    private String signature;
    /**
     * 用户id
     */
    private int id;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 经验值
     */
    private int experience;
    /**
     * 用户金币数
     */
    private int gold;

    /**
     * Builds a new User on every call and copies all fifteen fields across one to one, including
     * the password and the birthday as a raw string. Nothing is checked or converted: null strings
     * stay null, and int fields that were never set are copied as zero.
     */
    public User mapping() {

        User user = new User();

        user.setId(id);
        user.setLoginName(loginName);
        user.setPassword(password);
        user.setNickname(nickname);
        user.setHeadImage(headImage);
        user.setGender(gender);
        user.setPhone(phone);
        user.setEmail(email);
        user.setBirthday(birthday);
        user.setProfession(profession);
        user.setEducation(education);
        user.setSignature(signature);
        user.setCreateTime(createTime);
        user.setExperience(experience);
        user.setGold(gold);

        return user;
    }
}
