/*
 * Holds a user's id, experience and gold as plain mutable ints. Only the default constructor
 * exists, so every field stays 0 until its setter is called; nothing here limits the values.
 */
package com.alteria.amusewords.module.user.bean;

/**
 * 服务器上用户的当前经验值和金币。
 */
public class UserInfo {

    private int userId;
    private int experience;
    private int gold;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
