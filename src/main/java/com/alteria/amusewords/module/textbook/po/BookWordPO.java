/*
 * Plain mutable record linking one dictionary entry to a book and to a unit of that book, with an
 * ordering value and a soft-delete flag. Every field is a primitive defaulting to 0 or false and
 * is read and written only through its getter and setter, with no checks.
 */
package com.alteria.amusewords.module.textbook.po;

/**
 * 词汇与课本的关联对象
 */
public class BookWordPO {
    private int id;
    private int bookId;
    private int bookUnitId;
    private int dictId;
    private int defaultOrder;
    /**
     * The accessors for this flag are named isDelete and setDelete, without "Is" in the setter.
     */
    private boolean isDelete;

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

    public int getBookUnitId() {
        return bookUnitId;
    }

    public void setBookUnitId(int bookUnitId) {
        this.bookUnitId = bookUnitId;
    }

    public int getDictId() {
        return dictId;
    }

    public void setDictId(int dictId) {
        this.dictId = dictId;
    }

    public int getDefaultOrder() {
        return defaultOrder;
    }

    public void setDefaultOrder(int defaultOrder) {
        this.defaultOrder = defaultOrder;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
