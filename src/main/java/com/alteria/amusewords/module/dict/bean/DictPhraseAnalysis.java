/*
 * Middle level of a phrase entry, with en and cn text keyed by phraseId. It holds the
 * DictPhraseAnalysisEs list of examples, and getExamples returns that stored list itself.
 */
package com.alteria.amusewords.module.dict.bean;

import java.util.List;

public class DictPhraseAnalysis {

    private int id;

    private int phraseId;

    private String en;

    private String cn;

    private List<DictPhraseAnalysisEs> examples;

    public int getId() {
        return id;
    }

    public int getPhraseId() {
        return phraseId;
    }

    public String getEn() {
        return en;
    }

    public String getCn() {
        return cn;
    }

    public List<DictPhraseAnalysisEs> getExamples() {
        return examples;
    }
}
