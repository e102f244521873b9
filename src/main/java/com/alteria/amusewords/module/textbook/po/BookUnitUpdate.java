/*
 * Setters only; names the unit to change by its own id, not by its book's id, and carries the new
 * name and description.
 */
package com.alteria.amusewords.module.textbook.po;

/**
 * The unit sent as JSON by updateUnit.
 */
public class BookUnitUpdate {
    private int id;
    private String name;
    private String unitDesc;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }
}
