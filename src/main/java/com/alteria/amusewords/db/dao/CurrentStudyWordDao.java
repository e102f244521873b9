/*
 * Maps CurrentStudyWord entities to and from the CURRENT_STUDY_WORD SQLite table for greenDAO. The
 * five columns keep one fixed order: id, book id, word, study info and finish flag. That order is
 * shared by the Properties ordinals, createTable, the 1-based bind indices and the 0-based cursor
 * offsets, so a column change must touch all four. The word and its study info are stored as TEXT
 * through the entity's converters, and the finish flag is stored as 0 or 1.
 */
package com.alteria.amusewords.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alteria.amusewords.db.entity.current.study.CurrentStudyWord;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CURRENT_STUDY_WORD".
*/
public class CurrentStudyWordDao extends AbstractDao<CurrentStudyWord, Long> {

    public static final String TABLENAME = "CURRENT_STUDY_WORD";

    /**
     * Properties of entity CurrentStudyWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's 0-based position, matching offset + n in the
         * read methods. Id maps to _id, which as an INTEGER PRIMARY KEY is SQLite's rowid alias.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StudyBookId = new Property(1, int.class, "studyBookId", false, "STUDY_BOOK_ID");
        public final static Property SimpleWord = new Property(2, String.class, "simpleWord", false, "SIMPLE_WORD");
        public final static Property WordStudyInfo = new Property(3, String.class, "wordStudyInfo", false, "WORD_STUDY_INFO");
        public final static Property IsFinish = new Property(4, boolean.class, "isFinish", false, "IS_FINISH");
    }

    /**
     * One converter of each kind is created per DAO and reused for every bind and read. Both
     * convert to and from the String held in a TEXT column.
     */
    private final CurrentStudyWord.SimpleWordPOConverter simpleWordConverter = new CurrentStudyWord.SimpleWordPOConverter();
    private final CurrentStudyWord.WordStudyInfoConverter wordStudyInfoConverter = new CurrentStudyWord.WordStudyInfoConverter();

    public CurrentStudyWordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession builds this DAO through this session-aware constructor.
     */
    public CurrentStudyWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table; without it, a second
        // call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. The word and info
        // columns may be NULL, while the book id and finish flag are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_STUDY_WORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STUDY_BOOK_ID\" INTEGER NOT NULL ," + // 1: studyBookId
                "\"SIMPLE_WORD\" TEXT," + // 2: simpleWord
                "\"WORD_STUDY_INFO\" TEXT," + // 3: wordStudyInfo
                "\"IS_FINISH\" INTEGER NOT NULL );"); // 4: isFinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_STUDY_WORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrentStudyWord entity) {
        // Clearing first means that a parameter skipped below for a null value is bound as NULL,
        // rather than keeping a value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next id, which
        // updateKeyAfterInsert then copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStudyBookId());
 
        SimpleWordPO simpleWord = entity.getSimpleWord();
        if (simpleWord != null) {
            stmt.bindString(3, simpleWordConverter.convertToDatabaseValue(simpleWord));
        }
 
        WordStudyInfo wordStudyInfo = entity.getWordStudyInfo();
        if (wordStudyInfo != null) {
            stmt.bindString(4, wordStudyInfoConverter.convertToDatabaseValue(wordStudyInfo));
        }
        // The boolean is stored as 1 or 0, and the read methods treat any nonzero value as true.
        stmt.bindLong(5, entity.getIsFinish() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentStudyWord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStudyBookId());
 
        SimpleWordPO simpleWord = entity.getSimpleWord();
        if (simpleWord != null) {
            stmt.bindString(3, simpleWordConverter.convertToDatabaseValue(simpleWord));
        }
 
        WordStudyInfo wordStudyInfo = entity.getWordStudyInfo();
        if (wordStudyInfo != null) {
            stmt.bindString(4, wordStudyInfoConverter.convertToDatabaseValue(wordStudyInfo));
        }
        stmt.bindLong(5, entity.getIsFinish() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same reader works
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CurrentStudyWord readEntity(Cursor cursor, int offset) {
        // A NULL TEXT column becomes a null field without calling its converter. studyBookId and
        // isFinish are NOT NULL, so they are read with no null check.
        CurrentStudyWord entity = new CurrentStudyWord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // studyBookId
            cursor.isNull(offset + 2) ? null : simpleWordConverter.convertToEntityProperty(cursor.getString(offset + 2)), // simpleWord
            cursor.isNull(offset + 3) ? null : wordStudyInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)), // wordStudyInfo
            cursor.getShort(offset + 4) != 0 // isFinish
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CurrentStudyWord entity, int offset) {
        // Fills an existing entity instead of creating one, applying the same per-column rules as
        // the creating overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStudyBookId(cursor.getInt(offset + 1));
        entity.setSimpleWord(cursor.isNull(offset + 2) ? null : simpleWordConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setWordStudyInfo(cursor.isNull(offset + 3) ? null : wordStudyInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setIsFinish(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CurrentStudyWord entity, long rowId) {
        // Writes SQLite's new rowid into the entity and returns it as the key, so the entity
        // carries its id after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CurrentStudyWord entity) {
        // getKey returns null for a null entity, but hasKey below dereferences its argument, so it
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CurrentStudyWord entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table through this DAO.
        return true;
    }
    
}
