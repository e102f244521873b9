/*
 * Tracks one study session word by word as a small state machine. next() loads the best-fit word
 * from the helper and moves to Start, record() stores the answer and moves to RecordResult, and
 * complete() saves the word and moves to CompleteCurrent, or to CompleteAll when nothing is left.
 * A call to record() or next() made in the wrong state throws WordOptException. Four counters
 * split the session's words into complete, skipped, not studied and studying. start() sets the
 * not-studied count from the helper, and next() moves an unseen word into studying. A skip, or a
 * correct answer the subclass judges finishing, then moves it to skipped or complete.
 */
package com.alteria.amusewords.module.study.presenter;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.core.StudyWordHelper;
import com.alteria.amusewords.module.study.enumerate.StudyResult;
import com.alteria.amusewords.module.study.model.StudyWordModel;

/**
 * 学习单词管理
 */
public abstract class SuperStudyManager {

    private StudyWordHelper studyWordHelper;

    /**
     * 当前学习单词状态
     */
    private StudyState mCurrentStudyState = StudyState.NotStart;

    /**
     * 当前学习的单词
     */
    private Word mCurrentWord = null;

    /**
     * 当前学习单词起始记录时间
     */
    private long mCurrentWordStartTime = 0;

    /**
     * 当前学习单词正常完成时间
     * 这个时间同{@link #complete()}方法的调用时间有差异，因为有的时候当前单词还没学完，就自动切到下一个单词了
     */
    private long mCurrentWordEndTime = 0;

    //标记是否需要记录单词学习完成日志
    private boolean needRecordCompleteData = false;

    /**
     * 学习完成数量
     */
    private int mCompleteCount;

    /**
     * 未学习的数量
     */
    private int mNotStudyCount;

    /**
     * 跳过的数量
     */
    private int mSkipCount;

    /**
     * 还在学习中的数量
     */
    private int mStudyingCount;

    public SuperStudyManager(StudyWordModel studyWordModel) {
        // The helper is built on the model and does the loading, counting and saving of words.
        this.studyWordHelper = new StudyWordHelper(studyWordModel);
    }

    /**
     * 开始
     */
    public void start() {
        //获取本地数据库中的单词数量，确定未学习的单词数
        mNotStudyCount = (int) studyWordHelper.getWordsCount();
    }

    /**
     * 获取所更改学习状态之后的学习完成的个数
     *
     * @return int 已学习完成的个数
     */
    public int completeCount() {
        // Skipped words count as done here, the same sum as getAlreadyCompleteCount().
        return mCompleteCount + mSkipCount;
    }

    /**
     * 所有单词数量 = 已完成的数量 + 跳过的数量 + 未学习的数量 + 学习中的数量
     *
     * @return int 总数
     */
    public int total() {
        // The four counters only move words between each other after start(), so the total stays
        // fixed for the session; for example, 3 + 1 + 10 + 2 = 16.
        return mCompleteCount + mSkipCount + mNotStudyCount + mStudyingCount;
    }

    /**
     * 获取已经学习过的单词数量
     *
     * @return int
     */
    public int getAlreadyStudyCount() {
        return mCompleteCount + mSkipCount + mStudyingCount;
    }

    public int getAlreadyCompleteCount() {
        return mCompleteCount + mSkipCount;
    }

    /**
     * 一个单词学习了结打了一个答案后，就把结果记录到里面
     *
     * @param result 学习的结果
     */
    public void record(StudyResult result) {
        // Only a word loaded by next() and not yet answered can take a result.
        if (mCurrentStudyState != StudyState.Start) {
            throw new WordOptException("操作错误，还未开始学习单词，无法记录学习结果");
        }

        // A skip always finishes the word; it is not added to the word's log and sets no
        // completion data.
        if (result == StudyResult.SKIP) {
            mStudyingCount--;
            mSkipCount++;
            mCurrentWord.isFinish = true;
        } else {
            mCurrentWord.addLog(result == StudyResult.CORRECT);
            if (result == StudyResult.CORRECT) {
                // The subclass decides whether this correct answer finishes the word; a wrong
                // answer only adds to the log, and the word stays studying.
                boolean isFinish = this.isComplete(this.get());

                //如果学习完成
                if (isFinish) {
                    mStudyingCount--;
                    mCompleteCount++;
                    mCurrentWord.isFinish = true;
                }
            } else if (result == StudyResult.ERROR) {
                //回答错误
            }
            // Set for both correct and wrong answers, so complete() records the time spent on the
            // word.
            needRecordCompleteData = true;
        }
        mCurrentStudyState = StudyState.RecordResult;
    }

    public boolean isRecord() {
        return mCurrentStudyState == StudyState.RecordResult;
    }

    /**
     * 当前单词完成，决定当前单词结束后是否还有下一个单词
     *
     * @return true:正常操作
     */
    public boolean complete() {
        // From any other state it saves nothing and returns false.
        if (mCurrentStudyState == StudyState.RecordResult) {

            //如果需要记录单词相关数据，
            //则记录完成数据
            if (needRecordCompleteData) {
                //单词完成了就记录当前单词的结束时间
                mCurrentWordEndTime = System.currentTimeMillis();
                // Time from next() loading the word to this call, in milliseconds.
                long useTime = mCurrentWordEndTime - mCurrentWordStartTime;
                //更新记录用此单词的总共用时
                mCurrentWord.recordCompleteDate(useTime);
                needRecordCompleteData = false;
            }
            //保存单词数据
            studyWordHelper.save(mCurrentWord);
            // get() returns null from here until the next call to next().
            clean();
            mCurrentStudyState = StudyState.CompleteCurrent;
            if (!hasNext()) {
                mCurrentStudyState = StudyState.CompleteAll;
            }
            return true;
        }
        return false;
    }

    public boolean hasNext() {
        // True while any word is neither complete nor skipped; words still studying count, so a
        // word answered wrong keeps the session going.
        return total() - completeCount() > 0;
    }

    public Word next() {
        // Allowed only before the first word or right after complete(); in every other state it
        // throws.
        if (mCurrentStudyState != StudyState.CompleteCurrent
                && mCurrentStudyState != StudyState.NotStart) {
            throw new WordOptException();
        }

        // On the first call there must be at least one word to load.
        if (mCurrentStudyState == StudyState.NotStart && !hasNext()) {
            throw new WordOptException("操作错误，没有下一个单词数据！");
        }

        //保存当前单词开始学习的起始时间
        mCurrentWordStartTime = System.currentTimeMillis();
        mCurrentWord = studyWordHelper.loadBestFit();
        // The counters move only for a word not studied before; it is then marked studied, so
        // loading it again later leaves the counts unchanged.
        if (!mCurrentWord.isAlreadyStudy()) {//是否已学过
            mNotStudyCount--;
            mStudyingCount++;
        }
        mCurrentWord.getWordStudyInfo().setAlreadyStudy(true);
        mCurrentStudyState = StudyState.Start;
        return get();
    }

    public Word get() {
        return mCurrentWord;
    }

    /**
     * Decides, after a correct answer has been logged, whether the word counts as finished.
     */
    protected abstract boolean isComplete(Word word);


    /**
     * 清除数据
     */
    private void clean() {
        mCurrentWord = null;
    }

    public abstract int getStudyType();

    private enum StudyState {
        NotStart,
        Start,
        RecordResult,
        CompleteCurrent,
        CompleteAll
    }

    /**
     * An inner, non-static class, so each instance is tied to a manager instance.
     */
    public class WordOptException extends RuntimeException {

        public WordOptException() {
            super("操作错误！");
        }

        public WordOptException(String content) {
            super(content);
        }
    }
}
