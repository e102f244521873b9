/*
 * Pairs the presenter and view interfaces of the statistics home screen. The presenter loads the
 * study logs. The view then receives the same list of per-day buckets three times, once for each
 * chart: word count, study time and study count.
 */
package com.alteria.amusewords.module.statistics.contract;

import com.alteria.amusewords.module.base.IBaseFragmentView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.statistics.bean.StudyLogOnDay;

import java.util.List;

/**
 * Final, with no members of its own, so it serves only to group the two interfaces.
 */
public final class StatisticsHomeContract {

    public interface Presenter extends IBasePresenter {

        /**
         * 加载数据
         */
        void loadData();

    }

    public interface View extends IBaseFragmentView<Presenter> {

        /**
         * 显示学习总单词数图
         */
        void showStudyWordCountData(List<StudyLogOnDay> logs);

        /**
         * 显示学习耗时图
         */
        void showStudyWordTimeData(List<StudyLogOnDay> logs);

        /**
         * 显示学习次数图
         */
        void showStudyCountData(List<StudyLogOnDay> logs);

    }

}
