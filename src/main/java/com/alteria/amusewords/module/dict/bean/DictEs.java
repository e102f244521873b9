/*
 * Read-only record with id, category, difficulty, en, cn and source. It has no setters or
 * constructor, so its fields can only be filled by direct field access such as reflection.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictEs {

    private int id;

    private int category;

    private int difficulty;

    private String en;

    private String cn;

    private String source;

    public int getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public String getEn() {
        return en;
    }

    public String getCn() {
        return cn;
    }

    public String getSource() {
        return source;
    }
}
