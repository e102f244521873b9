/*
 * The word root a dictionary word belongs to. Only carried by Dict; nothing reads its members.
 */
package com.alteria.amusewords.module.dict.bean;

public class WordRoot {

    private int id;

    private String name;

    private String description;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
