/*
 * Read-only tag record with a name and description, keyed by its own id and a dictId, with no
 * setters.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictTag {

    private int id;

    private int dictId;

    private String name;

    private String description;

    public int getId() {
        return id;
    }

    public int getDictId() {
        return dictId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
