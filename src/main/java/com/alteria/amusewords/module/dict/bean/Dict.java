/*
 * Mutable bean for one dictionary entry. It holds an id, the question and answer text, separate
 * American and British symbol and sound strings, a default ordering value and a WordRoot
 * reference, all read and written through plain getters and setters. Setters store values without
 * checks, so strings and wordRoot stay null and ints stay 0 until set. DictWrapper carries one
 * Dict alongside its lists.
 */
package com.alteria.amusewords.module.dict.bean;

public class Dict {

    private int id;

    private String question;

    private String answer;

    /**
     * Unlike DictSearchResult's single phonogram, pronunciation data is kept per variant here.
     */
    private String americanSymbol;

    private String americanSound;

    private String britainSymbol;

    private String britainSound;

    /**
     * Only stored and returned here; nothing in this class orders by it.
     */
    private int defaultOrder;

    private WordRoot wordRoot;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAmericanSymbol() {
        return americanSymbol;
    }

    public void setAmericanSymbol(String americanSymbol) {
        this.americanSymbol = americanSymbol;
    }

    public String getAmericanSound() {
        return americanSound;
    }

    public void setAmericanSound(String americanSound) {
        this.americanSound = americanSound;
    }

    public String getBritainSymbol() {
        return britainSymbol;
    }

    public void setBritainSymbol(String britainSymbol) {
        this.britainSymbol = britainSymbol;
    }

    public String getBritainSound() {
        return britainSound;
    }

    public void setBritainSound(String britainSound) {
        this.britainSound = britainSound;
    }

    public WordRoot getWordRoot() {
        return wordRoot;
    }

    public void setWordRoot(WordRoot wordRoot) {
        this.wordRoot = wordRoot;
    }

    public int getDefaultOrder() {
        return defaultOrder;
    }

    public void setDefaultOrder(int defaultOrder) {
        this.defaultOrder = defaultOrder;
    }
}
