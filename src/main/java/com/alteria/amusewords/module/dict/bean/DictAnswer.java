/*
 * One meaning of a dictionary word: its word class (e.g. "n.") and the meaning text, keyed by its
 * own id and the dict id. Filled by Gson from the server's answer list.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictAnswer {

    private int id;

    private int dictId;

    private String wordClass;

    private String means;

    public int getId() {
        return id;
    }

    public int getDictId() {
        return dictId;
    }

    public String getWordClass() {
        return wordClass;
    }

    public String getMeans() {
        return means;
    }
}
