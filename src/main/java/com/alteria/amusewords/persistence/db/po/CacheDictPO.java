/*
 * Public-field record whose fields carry the same names as the columns CacheDictDAO writes. It is
 * Serializable, so instances can go through Java object serialization.
 */
package com.alteria.amusewords.persistence.db.po;

import java.io.Serializable;

public class CacheDictPO implements Serializable {

    public int id;
    public String question;
    public String am_phonogram;
    public String am_sound;
    public String en_phonogram;
    public String en_sound;
    public String other_phonogram;
    public String other_sound;
    public int default_order;
}
