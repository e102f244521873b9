/*
 * Holds one experience gain as an amount and a remark. The constructor sets both, and the setters
 * replace either one without any check on range or null.
 */
package com.alteria.amusewords.module.user.bean;

/**
 * 一条获得经验的记录。
 */
public class UserExperienceLog {

    private int experience;
    private String remark;

    public UserExperienceLog(int experience, String remark) {
        this.experience = experience;
        this.remark = remark;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
