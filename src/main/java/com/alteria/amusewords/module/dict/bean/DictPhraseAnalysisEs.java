/*
 * Innermost phrase record: one en and cn pair tied to its analysis by analysisId, with no setters.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictPhraseAnalysisEs {

    private int id;

    private int analysisId;

    private String en;

    private String cn;

    public int getId() {
        return id;
    }

    public int getAnalysisId() {
        return analysisId;
    }

    public String getEn() {
        return en;
    }

    public String getCn() {
        return cn;
    }
}
