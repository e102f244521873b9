/*
 * Public-field record placing a dict_id entry in a book and book unit, with its word_answer and
 * default_order.
 */
package com.alteria.amusewords.persistence.db.po;

public class CacheWordsPO {

    public int id;
    public int dict_id;
    public String word_answer;
    public int book_id;
    public int bookunit_id;
    public int default_order;

}
