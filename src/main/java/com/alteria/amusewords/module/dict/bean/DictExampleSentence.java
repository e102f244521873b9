/*
 * One example sentence of a dictionary word (English question, Chinese answer), keyed by its own
 * id and the dict id. Filled by Gson from the server's exampleSentence list.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictExampleSentence {

    private int id;

    private int dictId;

    private String question;

    private String answer;

    public int getId() {
        return id;
    }

    public int getDictId() {
        return dictId;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
