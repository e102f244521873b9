/*
 * Presenter and view pair for the list of study books: the view answers loadAllStudyBook on the
 * presenter through showAllStudyBook with the list of StudyBookPO.
 */
package com.alteria.amusewords.module.study.contract;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.study.po.StudyBookPO;

import java.util.List;

public interface StudyPlanListContract {

    interface View extends IBaseActivityView{
        void showAllStudyBook(List<StudyBookPO> studyBookPOList);
    }

    interface Presenter extends IBasePresenter {
        void loadAllStudyBook();
    }
}
