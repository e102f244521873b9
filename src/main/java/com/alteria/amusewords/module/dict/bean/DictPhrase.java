/*
 * Read-only phrase record holding a name and dictId plus its DictPhraseAnalysis list, which stays
 * null when never filled.
 */
package com.alteria.amusewords.module.dict.bean;

import java.util.List;

public class DictPhrase {

    private int id;

    private int dictId;

    private String name;

    private List<DictPhraseAnalysis> analyses;

    public int getId() {
        return id;
    }

    public int getDictId() {
        return dictId;
    }

    public String getName() {
        return name;
    }

    public List<DictPhraseAnalysis> getAnalyses() {
        return analyses;
    }
}
