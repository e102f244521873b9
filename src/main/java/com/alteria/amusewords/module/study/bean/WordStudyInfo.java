/*
 * Tracks one word's progress in one study book: the persisted StudyWordPO with the level and
 * dates, an in-memory list of answer logs, and a strange score. A wrong answer sets the strange
 * score to 4 and each correct answer lowers it by one. addLog updates the level and strange score
 * and appends a log, and recordCompleteDate then stamps that log and the record's last date.
 * Sorting takes a priority bucket first, then the next review time.
 */
package com.alteria.amusewords.module.study.bean;

import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.po.StudyWordLog;
import com.alteria.amusewords.module.study.po.StudyWordPO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WordStudyInfo implements Comparable<WordStudyInfo> {
    // 该属性，对于同一个单词，不同的单词本，有不同的值。
    // 是否是新单词。
    private boolean isNewStudy = false;
    private boolean isAlreadyStudy = false;

    private StudyWordPO studyWordPO;

    private List<StudyWordLog> logs;

    /**
     * Starts at 0 and is changed only by answers logged on this instance, so every new instance
     * begins as not strange.
     */
    private int strange = 0;// 生词的分数

    public WordStudyInfo(StudyWordPO po) {
        if (po == null) {
            throw new NullPointerException("单词学习信息不能为空！");
        }
        studyWordPO = po;
    }

    /**
     * Building from ids alone means there is no saved record, so the word is flagged as new study.
     */
    public WordStudyInfo(int studyBookId, int wordId) {
        this(new StudyWordPO(studyBookId, wordId));
        isNewStudy = true;// 说明用户还没有学习过该词
    }

    public void setAlreadyStudy(boolean changeValue) {
        isAlreadyStudy = changeValue;
    }

    /**
     * 是否已经出现在该单词本上
     *
     * @return
     */
    public boolean isAlreadyStudy() {
        return isAlreadyStudy;
    }

    /**
     * 是否为新单词。就是进入单词本时，用户从未学习过的单词
     *
     * @return
     */
    public boolean isNewStudy() {
        return isNewStudy;
    }

    /**
     * 判断当前单词是否需要进行复习了。
     *
     * @return
     */
    private boolean needReview() {
        boolean result = false;
        // With no last study date the word has never been completed, so it is not due for review.
        if (studyWordPO.getLastDate() == null) {// 对于新单词，则可以解决。
            return result;
        }

        long lastStudyTime = studyWordPO.getLastDate().getTime();
        // 上次学习时间+最大等级时间间隔，下一次学习时间。
        long reviewTime = StudyConfig.Level.getLevelTime(studyWordPO.getLevel());
        // A positive strange score swaps the level interval table for the strange interval table;
        // a result of -1 means the score has no entry and ends the call with an exception.
        if (getStrange() > 0) {
            reviewTime = StudyConfig.StrangeLevel.getLevelTime(getStrange());
        }

        if (reviewTime == -1) {
            throw new RuntimeException("没有该等级，无法获取需要复习的时间点。");
        }
        long nowTime = System.currentTimeMillis();
        // Due only when strictly more than the interval has passed; a word last studied 1000 ms
        // ago with a 1000 ms interval is not yet due.
        if (((nowTime - lastStudyTime) > reviewTime)) {
            result = true;
        }
        return result;
    }

    private long getStudyPriority() {
        long studyPriority = 0;
        // Lower values sort first: strange and due gives 10, normal and due 20, normal and not due
        // 30, strange and not due 35.
        if (getStrange() > 0) {
            studyPriority = needReview() ? 10 : 35;
        } else {
            studyPriority = needReview() ? 20 : 30;
        }
        return studyPriority;
    }


    public long getReviewTimePoint() {
        long reviewTimePoint = 0;// 时间点
        // Returns 0 for a word never completed, so among equal priorities it sorts first;
        // otherwise it is the last study time plus the interval for the strange score or the
        // level.
        if (getLastStudyTime() > 0) {
            if (getStrange() > 0) {
                reviewTimePoint = getLastStudyTime() + StudyConfig.StrangeLevel.getLevelTime(getStrange());
            } else {
                reviewTimePoint = getLastStudyTime() + StudyConfig.Level.getLevelTime(getLevel());
            }
        }
        return reviewTimePoint;
    }

    /**
     * 记录一次学习记录。
     *
     * @param studyType
     * @param isCorrect 是否答对了习题。
     */
    public void addLog(StudyConfig.StudyType studyType, boolean isCorrect) {
        if (logs == null) {
            logs = new ArrayList<StudyWordLog>();
        }

        if (studyWordPO.getStartDate() == null) {
            studyWordPO.setStartDate();
        }

        // For a strange word a correct answer leaves the level as it is, while a wrong answer
        // still passes false to setLevel; the strange score checked here is the one before this
        // answer.
        if (getStrange() > 0) {// 单词是生词的情况下：
            if (!isCorrect) {
                studyWordPO.setLevel(isCorrect);
            }
        } else {// 单词不是生词的情况下，需要设置熟悉等级
            studyWordPO.setLevel(isCorrect);
        }

        // The log takes the level after the update above but has no date or use time yet;
        // recordCompleteDate adds those.
        StudyWordLog log = new StudyWordLog();
        log.setStudyWordId(studyWordPO.getId());
        log.setLevel(studyWordPO.getLevel());
        log.setType(studyType.getValue());
        log.setIsCorrect(isCorrect ? 1 : 0);

        // 单词学习后，需要更新对应的生词信息。
        if (isCorrect) {
            strangeDecrement();
        } else {
            strangeIncrement();
        }

        logs.add(log);
    }

    public int getStrange() {
        return strange;
    }

    private void strangeIncrement() {
        strange = 4;
    }

    private void strangeDecrement() {
        // Clamped at 0; because any miss resets the score to 4, it takes four correct answers in a
        // row to get back to 0.
        strange -= 1;
        if (strange < 0) {
            strange = 0;
        }
    }

    /**
     * 记录当前学习完成时间，和用时长度
     *
     * @param useTime
     */
    public void recordCompleteDate(long useTime) {
        // Stamps only the latest log, so it must follow at least one addLog; with logs null or
        // empty this call throws.
        StudyWordLog lastLog = logs.get(logs.size() - 1);
        lastLog.setStudyDateTime(new Date());
        lastLog.setUseTime(useTime);
        studyWordPO.updateLastData();
    }

    /**
     * 获取当前单词的学习记录。
     *
     * @return
     */
    public List<StudyWordLog> getLogs() {
        return logs;
    }

    public int getLastFailedCount() {
        int count = -1;
        if (logs == null || logs.isEmpty()) {
            return count;
        }

        int index;
        StudyWordLog temp;
        // Walks back from the newest log until it reaches the latest wrong answer.
        for (index = logs.size() - 1; index >= 0; index--) {
            temp = logs.get(index);
            if (temp.getIsCorrect() == 0) {
                break;
            }
        }

        // 没有答错记录时返回 -1
        if (index >= 0) {
            // Counts the correct answers after that miss; logs of wrong, right, right give 3 - (0
            // + 1) = 2.
            count = logs.size() - (index + 1);
        }
        return count;
    }

    public int getLevel() {
        return studyWordPO.getLevel();
    }

    /**
     * 获取该单词的学习数量。只统计这个单词的学习次数。
     *
     * @return
     */
    public int getProcessNumber() {
        return logs == null ? 0 : logs.size();
    }

    /**
     * 获取该单词答错的次数。
     *
     * @return
     */
    public int getProcessErrorNumber() {
        int n = 0;
        if (logs == null || logs.isEmpty()) {
            return n;
        }
        StudyWordLog temp;
        for (int i = 0; i < logs.size(); i++) {
            temp = logs.get(i);
            if (temp.getIsCorrect() == 0) {
                n += 1;
            }
        }
        return n;
    }

    public int getLogCount() {
        return logs == null ? 0 : logs.size();
    }

    /**
     * 获取该单词最近一次的学习时间。
     */
    public long getLastStudyTime() {
        long lastTime = 0;
        try {
            // A missing last date shows up as a NullPointerException and is mapped to 0.
            lastTime = studyWordPO.getLastDate().getTime();
        } catch (NullPointerException e) {
            lastTime = 0;
        }
        return lastTime;
    }

    @Override
    public int compareTo(WordStudyInfo another) {
        int compare = -1;
        if (another == null) {
            return compare;
        } else if (this == another || equals(another)) {
            return 0;
        }

        // The priority bucket decides first; on a tie the earlier review time point comes first.
        compare = Long.compare(getStudyPriority(), another.getStudyPriority());
        if (compare == 0) {
            compare = Long.compare(getReviewTimePoint(), another.getReviewTimePoint());
        }
        return compare;
    }
}
