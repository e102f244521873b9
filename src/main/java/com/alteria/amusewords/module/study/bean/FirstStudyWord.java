/*
 * A word shown for first study that carries only the BaseWord fields.
 */
package com.alteria.amusewords.module.study.bean;

public class FirstStudyWord extends BaseWord {

    public FirstStudyWord(int dictId, String sourceWord, String phonogram, String trans, int level, int strange) {
        super(dictId, sourceWord, phonogram, trans, level, strange);
    }
}
