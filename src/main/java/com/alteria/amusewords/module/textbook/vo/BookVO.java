/*
 * Holds the fields of one textbook for display: id, name, description, cover image string, word
 * count and price. Equality uses only the id, so list lookups such as indexOf or remove(Object)
 * match a book by id even when its other fields have changed.
 */
package com.alteria.amusewords.module.textbook.vo;

import com.alteria.amusewords.module.base.BaseVO;

public class BookVO implements BaseVO {
    private int id;
    private String name;
    private String bookDesc;
    private String coverImage;
    private int wordCount;
    private int price;

    public BookVO(int id, String name, String bookDesc, String coverImage, int wordCount, int price) {
        this.id = id;
        this.name = name;
        this.bookDesc = bookDesc;
        this.coverImage = coverImage;
        this.wordCount = wordCount;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Same id means equal, even if every other field differs.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof BookVO)  {
            final BookVO other = (BookVO) obj;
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
