/*
 * An exercise word that adds nothing of its own and passes all six values to BaseWord.
 */
package com.alteria.amusewords.module.study.bean;

public class AskWord extends BaseWord {

    public AskWord(int dictId, String sourceWord, String phonogram, String trans, int level, int strange) {
        super(dictId, sourceWord, phonogram, trans, level, strange);
    }

}
