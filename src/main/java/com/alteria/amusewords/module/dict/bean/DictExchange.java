/*
 * Read-only record pairing a word with a name and description under its own id and a dictId.
 * Nothing here checks dictId against a Dict.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictExchange {

    private int id;

    private int dictId;

    private String word;

    private String name;

    private String description;

    public int getId() {
        return id;
    }

    public int getDictId() {
        return dictId;
    }

    public String getWord() {
        return word;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
