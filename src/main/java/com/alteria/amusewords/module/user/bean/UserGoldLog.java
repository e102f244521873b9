/*
 * Holds one gold gain as an amount and a remark. The constructor sets both, and the setters
 * replace them with no check on sign, range or null.
 */
package com.alteria.amusewords.module.user.bean;

/**
 * 一条获得金币的记录。
 */
public class UserGoldLog {

    private int gold;
    private String remark;

    public UserGoldLog(int gold, String remark) {
        this.gold = gold;
        this.remark = remark;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
