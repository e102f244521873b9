/*
 * Public-field record of a question and answer pair linked by dict_id.
 */
package com.alteria.amusewords.persistence.db.po;

public class CacheDictSentencePO {
    public int id;
    public String question;
    public String answer;
    public int dict_id;
}
