/*
 * Read-only record of one level rule pairing a level number with its experience line and an int
 * top-level flag; it exposes getters only and has no setters.
 */
package com.alteria.amusewords.module.user.bean;

/**
 * 用户等级标准
 */
public class UsersLevelStandard {

    /* 等级标准实体类 */
    private int id; // 流水编号
    private int levelNumber; // 等级数
    private int experienceLine; // 经验值
    private int isTopLevel; // 最高等级判断

    public int getId() {
        return id;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public int getExperienceLine() {
        return experienceLine;
    }

    public int getIsTopLevel() {
        return isTopLevel;
    }
}
