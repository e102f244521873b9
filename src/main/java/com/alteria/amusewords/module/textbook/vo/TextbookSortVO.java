package com.alteria.amusewords.module.textbook.vo;

import com.alteria.amusewords.module.base.BaseVO;

/**
 * A book type as the word-books tab shows it.
 */
public class TextbookSortVO implements BaseVO {
    private int id;
    private String name;

    public TextbookSortVO(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
