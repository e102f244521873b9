/*
 * Read-only holder for a user's current level and the level after it, with the experience line of
 * each and a top-level flag; it has no setters, and UserModel.getCurrentLevelInfo hands one to its
 * listener.
 */
package com.alteria.amusewords.module.user.bean;

/**
 * 当前用户等级和下一等级信息
 */
public class CurrentLevelInfo {

    private int currentLevel; // 当前等级
    private int currentLevelExperienceLine; // 当前等级的经验值线
    private int currentIsTopLevel; // 当前已经是最高等级则为1 反之为0

    private int nextLevel; // 下一等级
    private int nextLevelExperienceLine; // 下一等级升级所需要的经验值

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentLevelExperienceLine() {
        return currentLevelExperienceLine;
    }

    public int getCurrentIsTopLevel() {
        return currentIsTopLevel;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public int getNextLevelExperienceLine() {
        return nextLevelExperienceLine;
    }
}
