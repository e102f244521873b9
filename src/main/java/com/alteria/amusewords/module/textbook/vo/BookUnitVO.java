/*
 * Holds the id, name and word count of one textbook unit for display. Two units count as equal
 * when their ids match.
 */
package com.alteria.amusewords.module.textbook.vo;

import com.alteria.amusewords.module.base.BaseVO;

public class BookUnitVO implements BaseVO {
    private int id;
    private String name;
    private int wordCount;

    public BookUnitVO(int id, String name, int wordCount) {
        this.id = id;
        this.name = name;
        this.wordCount = wordCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getWordCount() {
        return wordCount;
    }

    /**
     * Only the id is compared, so two units with the same id but different names or counts are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof BookUnitVO)  {
            BookUnitVO other = (BookUnitVO) o;
            if (this.getId() == other.getId()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
