/*
 * Public-field record holding means and word_class text linked by dict_id.
 */
package com.alteria.amusewords.persistence.db.po;

public class CacheDictAnswersPO {

    public int id;
    public int dict_id;
    public String means;
    public String word_class;

}
