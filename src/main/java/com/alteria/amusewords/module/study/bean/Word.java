/*
 * Pairs a word's basic data (SimpleWordPO) with its study progress in one book (WordStudyInfo);
 * the study flow sorts and scores these. An answer goes to addLog, which records it under the
 * exercise type derived from the current level. recordCompleteDate then stamps the newest log, so
 * it needs at least one addLog before it. Rewards are looked up by the strange score when it is
 * positive, otherwise by the level. Equality and hashing use only the word id, while ordering is
 * left to the study info's priority.
 */
package com.alteria.amusewords.module.study.bean;

import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.vo.StudyWordVO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

public class Word implements Comparable<Word> {
    public long _id;
    public boolean isFinish;// 已经学习完成的

    private int studyBookId;// 学习的单词本编号

    private SimpleWordPO simpleWord; // 单词的基础信息
    private WordStudyInfo wordStudyInfo; // 单词的学习信息

    public Word(int studyBookId, SimpleWordPO wordPO) {
        this(studyBookId, wordPO, null);
    }

    public Word(int studyBookId, SimpleWordPO wordVO, WordStudyInfo studyBean) {
        this.studyBookId = studyBookId;

        simpleWord = wordVO;
        // With no saved progress, the word gets a fresh WordStudyInfo, which marks it as new
        // study; wordVO must not be null here because its id is read.
        if (studyBean == null) {
            wordStudyInfo = new WordStudyInfo(studyBookId, wordVO.getId());
        } else {
            wordStudyInfo = studyBean;
        }
    }

    public int getStudyBookId() {
        return studyBookId;
    }

    public StudyConfig.StudyType getType() {
        // The type is not stored but recomputed from the level on each call, so it shifts as
        // answers move the level.
        return StudyConfig.StudyType.getStudyTypeByLevel(getStudyLevel());
    }

    public SimpleWordPO getSimpleWord() {
        // A null base record is lazily replaced with an empty one, so equals, hashCode and
        // getWordVO always have an id to read.
        if (simpleWord == null) {
            simpleWord = new SimpleWordPO();
        }
        return simpleWord;
    }

    public StudyWordVO getWordVO() {
        return new StudyWordVO(getSimpleWord());
    }

    /**
     * 添加单词学习记录
     *
     * @param isCorrect 是否为正确答案。
     */
    public void addLog(boolean isCorrect) {
        wordStudyInfo.addLog(getType(), isCorrect);
    }

    /**
     * 记录当前学习完成时间，和用时长度
     *
     * @param useTime
     */
    public void recordCompleteDate(long useTime) {
        wordStudyInfo.recordCompleteDate(useTime);
    }

    /**
     * 查看当前单词是否为新词，即没有学习记录的单词。
     *
     * @return
     */
    public boolean isNewStudy() {
        return getWordStudyInfo().isNewStudy();
    }

    /**
     * 查看当前单词是否为已学习单词，即有学习记录的单词。
     *
     * @return
     */
    public boolean isAlreadyStudy() {
        return getWordStudyInfo().isAlreadyStudy();
    }

    /**
     * 获得对应的学习等级
     *
     * @return
     */
    public int getStudyLevel() {
        // Returns 0 when there is no study info, without creating one the way getWordStudyInfo
        // does.
        return wordStudyInfo == null ? 0 : wordStudyInfo.getLevel();
    }

    public int getStudyStrange() {
        return wordStudyInfo.getStrange();
    }

    /**
     * 获取对一个的学习结果，获取对应的经验值。
     *
     * @param isCorrect
     * @return
     */
    public int getAwardExperienceValue(boolean isCorrect) {
        // A wrong answer earns 0 experience; a correct one picks its lookup table by whether the
        // strange score is above 0.
        int expValue = 0;
        if (isCorrect) {
            if (getStudyStrange() > 0) {// 生词
                expValue = StudyConfig.StudyAward.getAwardExperienceByLevel(true, getStudyStrange());
            } else {
                expValue = StudyConfig.StudyAward.getAwardExperienceByLevel(false, getStudyLevel());
            }
        }
        return expValue;
    }

    /**
     * 获取对一个的学习结果，获取对应的金币值。
     *
     * @param isCorrect
     * @return
     */
    public int getAwardGoldValue(boolean isCorrect) {
        // A wrong answer always costs 5 gold; a correct one earns gold looked up by the strange
        // score when it is above 0, otherwise by the level.
        int goldValue = -5;
        if (isCorrect) {
            if (getStudyStrange() > 0) {// 生词
                // TODO 这段代码出现多次，需要重构。
                goldValue = StudyConfig.StudyAward.getAwardGoldByLevel(true, getStudyStrange());
            } else {
                goldValue = StudyConfig.StudyAward.getAwardGoldByLevel(false, getStudyLevel());
            }
        }
        return goldValue;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o == null) {
            return false;
        } else if (this == o) {
            return true;
        }

        if (o instanceof Word) {
            Word other = (Word) o;
            if (getSimpleWord().getId() == other.getSimpleWord().getId()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Matches equals: the word id.
     */
    @Override
    public int hashCode() {
        return getSimpleWord().getId();
    }

    @Override
    public int compareTo(Word another) {
        // A null argument sorts after this word, and words with the same id compare as 0 before
        // any priority is checked.
        if (another == null) {
            return -1;
        } else if (this == another || equals(another)) {
            return 0;
        } else {
            return getWordStudyInfo().compareTo(another.getWordStudyInfo());
        }

    }

    public WordStudyInfo getWordStudyInfo() {
        if (wordStudyInfo == null) {
            // Reads simpleWord directly, so lazy creation here requires the base record to be set
            // already.
            wordStudyInfo = new WordStudyInfo(studyBookId, simpleWord.getId());
        }
        return wordStudyInfo;
    }

}
