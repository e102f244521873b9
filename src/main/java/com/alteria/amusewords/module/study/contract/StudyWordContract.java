/*
 * Contract for a word study session, split across a presenter, the activity-level MainView and
 * per-exercise WordView fragments. The presenter is given a SuperStudyManager and loads the group
 * of words. It then drives MainView for counts, progress and the next exercise type, while each
 * WordView shows one ExerciseWord and its explanation. A WordView is handed to the presenter
 * through wordViewCreated once it is loaded, and answers flow back through answerComplete, skip or
 * dontKnow. saveData and release end the session.
 */
package com.alteria.amusewords.module.study.contract;

import android.support.annotation.NonNull;

import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBaseFragmentView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.study.bean.ExerciseWord;
import com.alteria.amusewords.module.study.presenter.SuperStudyManager;

public interface StudyWordContract {
    interface Presenter extends IBasePresenter {
        /**
         * 设置当前单词学习的调度器
         * @param studyManager
         */
        void setStudyManager(SuperStudyManager studyManager);

        /**
         * 开始加载学习单词
         */
        void loadStudyWords();

        /**
         * 显示一个新的单词
         */
        void next();

        /**
         * 单词显示界面加载完毕后触发
         * @param wordView
         */
        void wordViewCreated(@NonNull WordView wordView);

        /**
         * 当前单词作答完毕后触发
         * @param isCorrect
         */
        void answerComplete(boolean isCorrect);

        void skip();

        void dontKnow();

        /**
         * 播放单词发音
         * @param isLocal
         */
        void playWordSound(boolean isLocal);

        /**
         * 在生命周期结束的时候触发，将本组单词数据保存起来
         */
        void saveData(long timePercent);

        /**
         * 释放资源
         */
        void release();
    }

    /**
     * Activity-side view: it holds the counters for the whole group (study, complete and new),
     * switches exercises through showNextWord and shows the end-of-group results.
     */
    interface MainView extends IBaseActivityView {

        /**
         * 加载单词模块完成
         */
        void loadStudyWordsComplete();

        /**
         *设置本组学习单词数量
         */
        void setStudyCount(int count);

        /**
         * 设置已完成多少本组单词
         * @param count 已完成单词数量
         */
        void setCompleteCount(int count);

        /**
         * 设置新词数量
         */
        void setNewCount(int count);

        /**
         * 显示下一个新单词
         * @param type 学习类型
         */
        void showNextWord(StudyConfig.StudyType type);

        /**
         * 显示奖励动画
         * @param score 组队需要给用户最小计分
         */
        void showAwardAnimation(int score, int magicCount);

        /**
         * 显示下一个按钮
         */
        void showNextButton();

        /**
         * 显示学习完毕后总的学习信息
         * @param message
         */
        void showCompleteInfo(String message);

        void showComplete();

        /**
         * 学习操作重置
         */
        void resetOperator();

    }

    /**
     * 单词展示View
     * @param <WordType>
     */
    interface WordView<WordType extends ExerciseWord> extends IBaseFragmentView<Presenter> {

        /**
         * 显示单词
         * @param w
         */
        void showWord(WordType w);

        /**
         * 显示试题解析
         * @param correctIndex 正确选项索引
         * @param studyResult 作答结果
         */
        void showExplanation(int correctIndex, int studyResult);

        /**
         * 当前单词是否为新词
         *
         * @param isNew
         */
        void showNewLabel(boolean isNew);

        /**
         * Paired with playWordSound; isPlaying tells the view whether to show the sound as
         * playing.
         */
        void showPlayWordSoundStyle(boolean isPlaying);

    }
}
