/*
 * Writes dictionary records into the table named by CacheStudyDBHelper.TABLE_NAME_DICT. Both
 * insert overloads get a writable database from the helper and wrap their writes in one
 * transaction. They share toContentValues, which maps each CacheDictPO field to the column of the
 * same name.
 */
package com.alteria.amusewords.persistence.db.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.alteria.amusewords.persistence.db.CacheStudyDBHelper;
import com.alteria.amusewords.persistence.db.po.CacheDictPO;

import java.util.List;

public class CacheDictDAO {

    private CacheStudyDBHelper helper;
    /**
     * Fixed at construction from the helper's dictionary table constant, so every insert in this
     * class targets that one table.
     */
    private String tableName = CacheStudyDBHelper.TABLE_NAME_DICT;

    public CacheDictDAO(CacheStudyDBHelper helper) {
        this.helper = helper;
    }

    /**
     * A transaction is opened even for one row. SQLiteDatabase.insert returns -1 on a failed row
     * instead of throwing, so the transaction is still marked successful and committed.
     */
    public void insert(CacheDictPO dictPO) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        db.insert(tableName, null, toContentValues(dictPO));
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * All rows go through one transaction, so they are committed together at endTransaction. For
     * example, 3 records give 3 insert calls and one commit. An empty list opens and commits a
     * transaction with no rows, and a null list throws at size().
     */
    public void insert(List<CacheDictPO> dictPOList){
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        for (int i = 0; i < dictPOList.size(); i++) {
            db.insert(tableName, null, toContentValues(dictPOList.get(i)));
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }



    /**
     * Keys must match the table's column names exactly. id and default_order are stored as ints,
     * and the other seven fields are stored as strings.
     */
    private ContentValues toContentValues(CacheDictPO dictPO){
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", dictPO.id);
        contentValues.put("question", dictPO.question);
        contentValues.put("am_phonogram", dictPO.am_phonogram);
        contentValues.put("am_sound", dictPO.am_sound);
        contentValues.put("en_phonogram", dictPO.en_phonogram);
        contentValues.put("en_sound", dictPO.en_sound);
        contentValues.put("other_phonogram", dictPO.other_phonogram);
        contentValues.put("other_sound", dictPO.other_sound);
        contentValues.put("default_order", dictPO.default_order);
        return contentValues;
    }

}
