/*
 * Request holder carrying user id, plan id and userPassword as public fields.
 */
package com.alteria.amusewords.module.study.to;


public class SwitchStudyPlanParam {
    public int userId;
    public int planId;

    public String userPassword;
}
