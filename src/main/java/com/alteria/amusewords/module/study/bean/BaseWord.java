/*
 * Holds the data of one exercise item, all set once in the constructor and then only read: the
 * dictionary id, the word as question, its phonogram, the translation as answer, and the level and
 * strange scores. Subclasses add only their own constructors or answer options. The level also
 * decides whether the item must play without sound.
 */
package com.alteria.amusewords.module.study.bean;

import com.alteria.amusewords.config.study.StudyConfig;

public class BaseWord implements ExerciseWord {

    private int dictId;
    private String question;// 单词
    private String phonogram;// 音标
    private String answer;// 解释
    private int level;
    private int strange;

    public BaseWord(int dictId, String question, String phonogram, String answer, int level, int strange) {
        this.dictId = dictId;
        this.question = question;
        this.phonogram = phonogram;
        this.answer = answer;
        this.level = level;
        this.strange = strange;
    }

    /**
     * 是否禁止发声。
     */
    public boolean isForbidSound() {
        // Sound is blocked only when the level maps to the Chinese-to-English choice type; every
        // other type allows it.
        return (StudyConfig.StudyType.getStudyTypeByLevel(level) == StudyConfig.StudyType.CHOICE_CN_TO_EN);
    }

    public int getDictId() {
        return dictId;
    }

    public String getQuestion() {
        return question;
    }

    public String getPhonogram() {
        return phonogram;
    }

    public String getAnswer() {
        return answer;
    }

    public int getLevel() {
        return level;
    }

    public int getStrange() {
        return strange;
    }
}
