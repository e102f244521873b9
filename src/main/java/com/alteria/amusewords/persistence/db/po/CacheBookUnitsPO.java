/*
 * Public-field record for a book unit row: the owning book_id, a name, a description, word_count
 * and create_time.
 */
package com.alteria.amusewords.persistence.db.po;

import java.util.Date;

public class CacheBookUnitsPO {

    public int id;
    public int book_id;
    public String unit_desc;
    public String name;
    public int word_count;
    public Date create_time;
}
