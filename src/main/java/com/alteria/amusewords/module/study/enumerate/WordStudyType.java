/*
 * Filters for word study lists, each constant holding a fixed int exposed through getValue.
 */
package com.alteria.amusewords.module.study.enumerate;

public enum WordStudyType {
    All(0),//全部
    Complete(1),//完成
    Study(2),//学习
    NotStudy(3);//未学习

    private int value;
    WordStudyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
