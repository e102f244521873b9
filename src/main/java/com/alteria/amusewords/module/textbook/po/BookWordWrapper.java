/*
 * Pairs one BookWordPO with a list of BookWordAnswerPO objects; both are stored and returned by
 * reference through the setters and getters, with no copying or checks.
 */
package com.alteria.amusewords.module.textbook.po;

import java.util.List;

/**
 * 这个类是用来包装 BookWordPO 的
 */
public class BookWordWrapper {
    private BookWordPO word;
    private List<BookWordAnswerPO> answers;

    public BookWordPO getWord() {
        return word;
    }

    public void setWord(BookWordPO word) {
        this.word = word;
    }

    public List<BookWordAnswerPO> getAnswers() {
        return answers;
    }

    public void setAnswers(List<BookWordAnswerPO> answers) {
        this.answers = answers;
    }


}
