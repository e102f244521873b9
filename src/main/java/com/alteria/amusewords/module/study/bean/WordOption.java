/*
 * One answer choice in a choice exercise: the id of the word it comes from, the text shown (stored
 * as answer), and whether it is the correct answer.
 */
package com.alteria.amusewords.module.study.bean;

public class WordOption {
    private int wordId;
    private String answer;
    private boolean isCorrect;// 该选项是否为正确答案。

    public WordOption() {
    }

    public WordOption(int wordId, String showText, boolean isCorrect) {
        this.wordId = wordId;
        this.answer = showText;
        this.isCorrect = isCorrect;
    }

    public int getWordId() {
        return wordId;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isCorrect() {
        return isCorrect;
    }
}
