/*
 * Mutable carrier for adding a word: the target book, unit and dictionary entry ids plus the
 * answer text. The ints default to 0 and the answer to null until set; nothing here validates
 * them.
 */
package com.alteria.amusewords.module.textbook.po;

public class WordAddDTO {
    private int bookId;

    private int bookUnitId;

    private int dictId;

    private String wordAnswer;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBookUnitId() {
        return bookUnitId;
    }

    public void setBookUnitId(int bookUnitId) {
        this.bookUnitId = bookUnitId;
    }

    public int getDictId() {
        return dictId;
    }

    public void setDictId(int dictId) {
        this.dictId = dictId;
    }

    public String getWordAnswer() {
        return wordAnswer;
    }

    public void setWordAnswer(String wordAnswer) {
        this.wordAnswer = wordAnswer;
    }
}
