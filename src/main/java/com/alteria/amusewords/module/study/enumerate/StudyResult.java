/*
 * Outcome recorded for a word's answer; getValue gives the fixed int of each constant.
 */
package com.alteria.amusewords.module.study.enumerate;

public enum  StudyResult {
    NOT(0),// 未学习
    CORRECT(1),// 正确
    ERROR(2), // 错误
    SKIP(3);// 跳过

    private int value;
    StudyResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
