/*
 * A listening exercise that takes the choice-word shape, so it carries the same base data and
 * answer options.
 */
package com.alteria.amusewords.module.study.bean;

public class ListenWord extends ChoiceWord {

    public ListenWord(int dictId, String sourceWord, String phonogram,
                      String trans, int level, int strange, WordOptions wordOptions) {
        super(dictId, sourceWord, phonogram, trans, level, strange, wordOptions);
    }

}
