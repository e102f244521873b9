/*
 * Setters only; the unit names its parent book by bookId, and AddBookPresenter gets the new unit's
 * id back from the add call.
 */
package com.alteria.amusewords.module.textbook.po;

/**
 * The unit sent as JSON by addUnit.
 */
public class BookUnitAddPO {
    private int bookId;
    private String name;
    private String unitDesc;

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }
}
