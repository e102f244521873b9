/*
 * Holds one book as read from the server and turns it into a BookVO for display. The VO keeps the
 * id, name, description, cover, word count and price, while bookTypeId and userId stay only on
 * this object. A copy with other field values still counts as the same book, because only the id
 * is compared.
 */
package com.alteria.amusewords.module.textbook.po;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.textbook.vo.BookVO;

/**
 * 一本单词书；userId 为创建者（0 为系统词书）。与 BookVO 一样按 id 判断相等。
 */
public class BookPO implements BasePO {

    private int id;
    private String name;
    private String bookDesc;
    private String coverImage;
    private int wordCount;
    private int price;
    private int bookTypeId;
    private int userId;

    @Override
    public BookVO toVO() {
        // bookTypeId and userId are not passed on, so anything built from the VO cannot see the
        // book's type or creator.
        return new BookVO(id, name, bookDesc, coverImage, wordCount, price);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BookPO && ((BookPO) obj).getId() == id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which keeps hashCode consistent with equals.
        return id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBookTypeId() {
        return bookTypeId;
    }

    public void setBookTypeId(int bookTypeId) {
        this.bookTypeId = bookTypeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
