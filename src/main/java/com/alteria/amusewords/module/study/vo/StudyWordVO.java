/*
 * Wraps a simple word as a question, answer and phonogram for study display, taking the American
 * phonogram.
 */
package com.alteria.amusewords.module.study.vo;

import com.alteria.amusewords.module.base.BaseVO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

public class StudyWordVO implements BaseVO {
    //包装类

    private String question;
    private String answer;
    private String phonogram;

    /**
     * A null word is accepted and leaves all three fields null instead of throwing.
     */
    public StudyWordVO(SimpleWordPO word) {
        if (word != null) {
            question = word.getQuestion();
            answer = word.getAnswer();
            phonogram = word.getAmPhonogram();
        }
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPhonogram() {
        return phonogram;
    }
}
