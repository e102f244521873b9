/*
 * Presenter and view pair for the study history screen: the presenter loads the dates that have
 * records, and for a chosen date that day's records, which the view receives through showAllDays
 * and showStudyHistoryList.
 */
package com.alteria.amusewords.module.study.contract;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.study.bean.StudyHistoryItem;

import java.util.List;

public interface StudyHistoryContract {
    interface P extends IBasePresenter{
        /**
         * 加载有学习记录的天数
         */
        void loadAllDays();

        /**
         * 加载每天的学习记录
         */
        void loadStudyHistory(String date);

    }

    interface V extends IBaseActivityView{
        void showAllDays(List<String> dayList);

        void showStudyHistoryList(List<StudyHistoryItem> list);
    }
}
