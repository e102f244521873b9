/*
 * Keeps a CacheStudyDBHelper and, for a given CacheBooksPO, builds a ContentValues map from the
 * column names "id" and "name" to that record's fields.
 */
package com.alteria.amusewords.persistence.db.dao;

import android.content.ContentValues;

import com.alteria.amusewords.persistence.db.CacheStudyDBHelper;
import com.alteria.amusewords.persistence.db.po.CacheBooksPO;

public class CacheBooksDAO {

    private CacheStudyDBHelper helper;

    public CacheBooksDAO(CacheStudyDBHelper helper) {
        this.helper = helper;
    }

    public void insert(CacheBooksPO booksPO) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", booksPO.id);
        contentValues.put("name", booksPO.name);
    }

}
