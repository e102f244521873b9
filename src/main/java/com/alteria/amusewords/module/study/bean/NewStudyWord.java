/*
 * A new-study word type that only forwards its constructor values to BaseWord.
 */
package com.alteria.amusewords.module.study.bean;

public class NewStudyWord extends BaseWord {

    public NewStudyWord(int dictId, String question, String phonogram, String answer, int level, int strange) {
        super(dictId, question, phonogram, answer, level, strange);
    }

}
