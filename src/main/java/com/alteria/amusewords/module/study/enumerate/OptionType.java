package com.alteria.amusewords.module.study.enumerate;

/**
 * @function 影响选项显示中文还是英文
 */
public enum OptionType {
    /**
     * Sets which side of SimpleWordPO the option text comes from.
     */
    EN_TO_CN,// 英译中
    CN_TO_EN,// 中译英
}
