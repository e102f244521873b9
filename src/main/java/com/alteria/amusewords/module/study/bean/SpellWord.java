/*
 * A spelling exercise word that only forwards its constructor values to BaseWord.
 */
package com.alteria.amusewords.module.study.bean;

public class SpellWord extends BaseWord {

    public SpellWord(int dictId, String sourceWord, String phonogram, String trans, int level, int strange) {
        super(dictId, sourceWord, phonogram, trans, level, strange);
    }
}
