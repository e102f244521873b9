/*
 * Creates and opens a local SQLite database of cached dictionary, book and study data through
 * Android's SQLiteOpenHelper. The eleven table names are public constants so other code can query
 * by name, while the matching CREATE statements stay private and run only from onCreate. Every
 * table has its own local _id with AUTOINCREMENT, which is never reused after a delete, next to a
 * separate non-null id column. Links between tables are plain integer columns, with no foreign
 * keys or indexes declared.
 */
package com.alteria.amusewords.persistence.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 缓存Word应用中的记忆数据
 */
public class CacheStudyDBHelper extends SQLiteOpenHelper {

    /**
     * Name of the file in the app's private databases directory. Changing it opens a new, empty
     * database and leaves the old file in place.
     */
    private static final String DB_NAME = "CacheStudy.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in an existing file. Raising it makes
     * the helper call onUpgrade for existing files, while onCreate runs only when the file is new.
     */
    private static final int DB_VERSION = 1;

    /**
     * Dictionary tables: entries, their meanings and example sentences. The latter two carry a
     * dict_id column.
     */
    public static final String TABLE_NAME_DICT = "dict";
    public static final String TABLE_NAME_DICT_ANSWERS = "dict_answers";
    public static final String TABLE_NAME_DICT_SENTENCE = "dict_example_sentence";

    /**
     * Book tables: units carry book_id, while words carry book_id, bookunit_id and dict_id.
     */
    public static final String TABLE_NAME_BOOKS = "books";
    public static final String TABLE_NAME_BOOK_UNITS = "bookunits";
    public static final String TABLE_NAME_WORDS = "words";

    /**
     * Study tables, per book and per word, together with their plan and log tables.
     */
    public static final String TABLE_NAME_STUDY_BOOK = "studybook";
    public static final String TABLE_NAME_STUDY_BOOK_PLAN = "studybook_plan";
    public static final String TABLE_NAME_STUDY_BOOK_LOG = "studybook_log";
    public static final String TABLE_NAME_STUDY_WORD = "studyword";
    public static final String TABLE_NAME_STUDY_WORD_LOG = "studyword_log";


    /**
     * A null cursor factory means the default cursors are used. The file is opened or created
     * lazily, on the first request for a readable or writable handle.
     */
    public CacheStudyDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * One row per dictionary entry, with only the question text required. Because the column has
     * INT affinity, the text default '0' is stored as the integer 0, so default_order reads back
     * as 0 when omitted.
     */
    private static final String TABLE_CREATE_DICT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_DICT + " (\n" +
            "    _id             INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id              INT (11) NOT NULL,\n" +
            "    question        TEXT     NOT NULL,\n" +
            "    am_phonogram    TEXT,\n" +
            "    am_sound        TEXT,\n" +
            "    en_phonogram    TEXT,\n" +
            "    en_sound        TEXT,\n" +
            "    other_phonogram TEXT,\n" +
            "    other_sound     TEXT,\n" +
            "    default_order   INT (11) NOT NULL\n" +
            "                             DEFAULT '0'\n" +
            ");";

    /**
     * Several meaning rows may share one dict_id, and nothing checks that it matches an existing
     * dict row.
     */
    private static final String TABLE_CREATE_DICT_ANSWERS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_DICT_ANSWERS + " (\n" +
            "    _id        INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id         INT (11) NOT NULL,\n" +
            "    dict_id    INT (11) NOT NULL,\n" +
            "    word_class TEXT,\n" +
            "    means      TEXT\n" +
            ");";

    /**
     * Unlike in dict_answers, dict_id may be null here, and the question and answer text are both
     * optional.
     */
    private static final String TABLE_CREATE_DICT_SENTENCE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_DICT_SENTENCE + " (\n" +
            "    _id      INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id       INT (11) NOT NULL,\n" +
            "    dict_id  INT (11) DEFAULT NULL,\n" +
            "    question TEXT,\n" +
            "    answer   TEXT\n" +
            ");";

    /**
     * SQLite does not enforce VARCHAR lengths, so a longer name is stored in full. The declared
     * DATETIME type gives create_time NUMERIC affinity, which keeps a date string as text.
     */
    private static final String TABLE_CREATE_BOOKS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_BOOKS + " (\n" +
            "    _id         INTEGER       PRIMARY KEY AUTOINCREMENT,\n" +
            "    id          INT (11)      NOT NULL,\n" +
            "    name        VARCHAR (60)  NOT NULL,\n" +
            "    book_desc   VARCHAR (255) DEFAULT NULL,\n" +
            "    cover_image VARCHAR (200) DEFAULT NULL,\n" +
            "    word_count  INT (11)      NOT NULL\n" +
            "                              DEFAULT '0',\n" +
            "    price       INT (11)      NOT NULL\n" +
            "                              DEFAULT '0',\n" +
            "    create_time DATETIME      NOT NULL,\n" +
            "    booktype_id INT (11)      NOT NULL\n" +
            ");";

    /**
     * Units are tied to a book only by book_id. word_count becomes 0 when an insert leaves it out.
     */
    private static final String TABLE_CREATE_BOOK_UNITS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_BOOK_UNITS + " (\n" +
            "    _id         INTEGER       PRIMARY KEY AUTOINCREMENT,\n" +
            "    id          INT (11)      NOT NULL,\n" +
            "    name        VARCHAR (50)  NOT NULL,\n" +
            "    unit_desc   VARCHAR (255) DEFAULT NULL,\n" +
            "    book_id     INT (11)      NOT NULL,\n" +
            "    word_count  INT (11)      NOT NULL\n" +
            "                              DEFAULT '0',\n" +
            "    create_time DATETIME      NOT NULL\n" +
            ");";

    /**
     * word_answer is required, while all three link columns may be null.
     */
    private static final String TABLE_CREATE_WORDS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_WORDS + " (\n" +
            "    _id           INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id            INT (11) NOT NULL,\n" +
            "    book_id       INT (11) DEFAULT NULL,\n" +
            "    bookunit_id   INT (11) DEFAULT NULL,\n" +
            "    dict_id       INT (11) DEFAULT NULL,\n" +
            "    word_answer   TEXT     NOT NULL,\n" +
            "    default_order INT (11) NOT NULL\n" +
            "                           DEFAULT '0'\n" +
            ");";

    /**
     * When an insert omits state and is_current, each of them gets 1.
     */
    private static final String TABLE_CREATE_STUDY_BOOK =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_STUDY_BOOK + " (\n" +
            "    _id        INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id         INT (11) NOT NULL,\n" +
            "    book_id    INT (11) NOT NULL,\n" +
            "    user_id    INT (11) NOT NULL,\n" +
            "    state      INT (11) NOT NULL\n" +
            "                        DEFAULT '1',\n" +
            "    is_current INT (11) NOT NULL\n" +
            "                        DEFAULT '1'\n" +
            ");";

    /**
     * plan_day, everyday_count and start_date are required. end_date and complete_date may be
     * null, and is_current defaults to 1.
     */
    private static final String TABLE_CREATE_STUDY_BOOK_PLAN =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_STUDY_BOOK_PLAN + " (\n" +
            "    _id            INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id             INT (11) NOT NULL,\n" +
            "    studybook_id   INT (11) DEFAULT NULL,\n" +
            "    plan_day       INT (11) NOT NULL,\n" +
            "    everyday_count INT (11) NOT NULL,\n" +
            "    start_date     DATETIME NOT NULL,\n" +
            "    end_date       DATETIME DEFAULT NULL,\n" +
            "    complete_date  DATETIME DEFAULT NULL,\n" +
            "    is_current     INT (11) NOT NULL\n" +
            "                            DEFAULT '1'\n" +
            ");";

    /**
     * When an insert omits them, use_time, new_study_word_count and review_word_count all start at
     * 0.
     */
    private static final String TABLE_CREATE_STUDY_BOOK_LOG =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_STUDY_BOOK_LOG + " (\n" +
            "    _id                  INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id                   INT (11) NOT NULL,\n" +
            "    studybook_id         INT (11) DEFAULT NULL,\n" +
            "    study_datetime       DATETIME DEFAULT NULL,\n" +
            "    use_time             INT (11) NOT NULL\n" +
            "                                  DEFAULT '0',\n" +
            "    new_study_word_count INT (11) NOT NULL\n" +
            "                                  DEFAULT '0',\n" +
            "    review_word_count    INT (11) NOT NULL\n" +
            "                                  DEFAULT '0'\n" +
            ");";

    /**
     * study_log_id, word_id and start_date are required. level, study_tag, correct and failed may
     * all be null.
     */
    private static final String TABLE_CREATE_STUDY_WORD =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_STUDY_WORD + " (\n" +
            "    _id           INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id            INT (11) NOT NULL,\n" +
            "    study_log_id  INT (11) NOT NULL,\n" +
            "    word_id       INT (11) NOT NULL,\n" +
            "    start_date    DATETIME NOT NULL,\n" +
            "    complete_date DATETIME DEFAULT NULL,\n" +
            "    last_date     DATETIME DEFAULT NULL,\n" +
            "    level         INT (11) DEFAULT NULL,\n" +
            "    study_tag     INT (11) DEFAULT NULL,\n" +
            "    correct       INT (11) DEFAULT NULL,\n" +
            "    failed        INT (11) DEFAULT NULL\n" +
            ");";

    /**
     * is_correct is NOT NULL with no default, so every insert must supply it, while error_info is
     * optional free text.
     */
    private static final String TABLE_CREATE_STUDY_WORD_LOG =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_STUDY_WORD_LOG + " (\n" +
            "    _id            INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id             INT (11) NOT NULL,\n" +
            "    studyword_id   INT (11) NOT NULL,\n" +
            "    study_datetime DATETIME NOT NULL,\n" +
            "    use_time       INT (11) DEFAULT NULL,\n" +
            "    level          INT (11) DEFAULT NULL,\n" +
            "    type           INT (11) DEFAULT NULL,\n" +
            "    is_correct     INT (11) NOT NULL,\n" +
            "    error_info     TEXT\n" +
            ");";


    /**
     * Runs only when the database file is first created. Since no table references another, the
     * order of these statements does not matter. IF NOT EXISTS leaves any table that is already
     * there untouched.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE_DICT);
        db.execSQL(TABLE_CREATE_DICT_ANSWERS);
        db.execSQL(TABLE_CREATE_DICT_SENTENCE);
        db.execSQL(TABLE_CREATE_BOOKS);
        db.execSQL(TABLE_CREATE_BOOK_UNITS);
        db.execSQL(TABLE_CREATE_WORDS);
        db.execSQL(TABLE_CREATE_STUDY_BOOK);
        db.execSQL(TABLE_CREATE_STUDY_BOOK_PLAN);
        db.execSQL(TABLE_CREATE_STUDY_BOOK_LOG);
        db.execSQL(TABLE_CREATE_STUDY_WORD);
        db.execSQL(TABLE_CREATE_STUDY_WORD_LOG);
    }

    /**
     * Called only when DB_VERSION is higher than the version stored in an existing file. With both
     * at 1, it is not reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
