/*
 * Public-field record linking a book_id to a user_id, with the int fields state and is_current.
 */
package com.alteria.amusewords.persistence.db.po;

public class CacheStudyBookPO {

    public int id;
    public int book_id;
    public int user_id;
    public int state;
    public int is_current;
}
