/*
 * Holds one unit of a book as read from the server, with its parent bookId and word count, and
 * maps it to a BookUnitVO for lists.
 */
package com.alteria.amusewords.module.textbook.po;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;

/**
 * 单词书的一个单元。
 */
public class BookUnitPO implements BasePO {

    private int id;
    private int bookId;
    private String name;
    private String unitDesc;
    private int wordCount;

    @Override
    public BookUnitVO toVO() {
        // Only the id, name and word count reach the VO, while bookId and unitDesc stay here; this
        // is why presenters keep the PO list to map a tapped row back to its full unit.
        return new BookUnitVO(id, name, wordCount);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitDesc() {
        return unitDesc;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
