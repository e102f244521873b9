/*
 * Read-only word record: the constructors set at most the id, and no setters exist. Question and
 * answer are stored as HTML and returned as plain text by their getters. toVO builds a
 * SimpleWordVO from the id, the plain question, the American phonetic spelling and the plain
 * answer. getPhonogram is the single place that picks which phonetic spelling is used, so changing
 * it changes every caller at once.
 */
package com.alteria.amusewords.module.textbook.po;

import android.text.Html;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.base.BaseVO;
import com.alteria.amusewords.module.textbook.vo.SimpleWordVO;

public class SimpleWordPO implements BasePO {
    private int id;

    private String question;

    private String answer;

    private String amPhonogram;//美式音标

    private String enPhonogram;//英式音标

    private String otherPhonogram;//其它音标

    private int dictId;

    private int bookUnitId;// 所属单元ID

    private int bookId;

    public SimpleWordPO() {
    }

    public SimpleWordPO(int id) {
        this.id = id;
    }

    @Override
    public BaseVO toVO() {
        // The HTML-stripping getters are used here, so the view object gets plain text rather than
        // the stored markup.
        return new SimpleWordVO(getId(),getQuestion(),getAmPhonogram(),getAnswer());
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        // Html.fromHtml parses tags and entities, and toString drops the styling spans, so
        // "<b>apple</b>" comes back as "apple".
        return Html.fromHtml(question).toString();
    }

    public String getAmPhonogram() {
        return amPhonogram;
    }

    public String getEnPhonogram() {
        return enPhonogram;
    }

    public String getOtherPhonogram() {
        return otherPhonogram;
    }

    public String getAnswer() {
        return Html.fromHtml(answer).toString();
    }

    /**
     * 返回在显示或播放声音时使用的音标，目前为美式音标
     */
    public String getPhonogram() {
        return getAmPhonogram();
    }

    public int getBookId() {
        return bookId;
    }

    public int getBookUnitId() {
        return bookUnitId;
    }

    public int getDictId() {
        return dictId;
    }
}
