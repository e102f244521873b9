/*
 * Mutable carrier for changing the answer text of an existing word, identified by id; no
 * validation.
 */
package com.alteria.amusewords.module.textbook.po;

public class WordUpdateDTO {
    private int id;

    private String wordAnswer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWordAnswer() {
        return wordAnswer;
    }

    public void setWordAnswer(String wordAnswer) {
        this.wordAnswer = wordAnswer;
    }
}
