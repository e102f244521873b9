/*
 * A multiple-choice exercise word: the base word data plus the answer options shown to the
 * learner, which are fixed at construction.
 */
package com.alteria.amusewords.module.study.bean;

public class ChoiceWord extends BaseWord {

    private WordOptions wordOptions;// 选择题的选项内容

    public ChoiceWord(int dictId, String sourceWord, String phonogram,
                      String trans, int level, int strange, WordOptions wordOptions) {
        super(dictId, sourceWord, phonogram, trans, level, strange);
        this.wordOptions = wordOptions;
    }

    public WordOptions getWordOptions() {
        return wordOptions;
    }
}
