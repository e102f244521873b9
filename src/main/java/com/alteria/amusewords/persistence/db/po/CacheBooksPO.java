/*
 * Public-field record for a cached book row. CacheBooksDAO reads its id and name fields when it
 * builds ContentValues.
 */
package com.alteria.amusewords.persistence.db.po;

import java.util.Date;

public class CacheBooksPO {

    public int id;
    public String name;
    public String book_desc;
    public int booktype_id;
    public String cover_image;
    public int price;
    public int word_count;
    public Date create_time;

}
