/*
 * The fields have setters but no getters, so only the JSON conversion reads them; updateBook sets
 * the id of the book to overwrite.
 */
package com.alteria.amusewords.module.textbook.po;

/**
 * The book sent as JSON by addBook (id 0) and updateBook.
 */
public class BookAddPO {
    private int id;
    private String name;
    private String bookDesc;
    private int bookTypeId;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public void setBookTypeId(int bookTypeId) {
        this.bookTypeId = bookTypeId;
    }
}
