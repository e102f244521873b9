/*
 * Presenter and view pair for one study plan: the view shows a StudyBookPO and learns through
 * switchPlanResult whether switchPlan succeeded.
 */
package com.alteria.amusewords.module.study.contract;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.study.po.StudyBookPO;

public interface StudyPlanDetailContract {
    interface P extends IBasePresenter{
        void switchPlan();
    }

    interface V extends IBaseActivityView{
        void showData(StudyBookPO bookPO);

        void switchPlanResult(boolean isSuccess);
    }
}
