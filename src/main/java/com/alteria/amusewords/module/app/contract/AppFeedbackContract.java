/*
 * Pairs the feedback screen's view, which supplies form values and can close itself, with a
 * presenter that submits them.
 */
package com.alteria.amusewords.module.app.contract;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBasePresenter;

public class AppFeedbackContract {

    public interface Presenter extends IBasePresenter {

        void commitFeedback();
    }

    public interface View extends IBaseActivityView {

        String getFeedbackContent();

        String getContacts();

        int getFeedbackType();

        void closeView();
    }
}
