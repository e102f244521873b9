/*
 * Aggregate of one Dict and its related lists (answers, example sentences, es entries, exchanges,
 * tags, phrases) plus an int frequence. Getters return the stored references, not copies. With no
 * setters or constructor, every field stays null or 0 unless filled by direct field access.
 */
package com.alteria.amusewords.module.dict.bean;

import java.util.List;

public class DictWrapper {

    private Dict dict;

    private List<DictAnswer> answer;

    private List<DictExampleSentence> exampleSentence;

    private List<DictEs> es;

    private List<DictExchange> exchanges;

    private int frequence;

    private List<DictTag> tags;

    private List<DictPhrase> phrases;

    public Dict getDict() {
        return dict;
    }

    public List<DictAnswer> getAnswer() {
        return answer;
    }

    public List<DictExampleSentence> getExampleSentence() {
        return exampleSentence;
    }

    public List<DictEs> getEs() {
        return es;
    }

    public List<DictExchange> getExchanges() {
        return exchanges;
    }

    public int getFrequence() {
        return frequence;
    }

    public List<DictTag> getTags() {
        return tags;
    }

    public List<DictPhrase> getPhrases() {
        return phrases;
    }
}
