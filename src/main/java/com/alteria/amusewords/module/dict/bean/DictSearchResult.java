/*
 * Read-only row for search lists. SearchRVAdapter shows the question, the phonogram in brackets
 * and the answer, and the whole result, id included, reaches the click listener.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictSearchResult {

    private int id;

    private String question;

    private String phonogram;

    private String answer;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getPhonogram() {
        return phonogram;
    }

    public String getAnswer() {
        return answer;
    }
}
