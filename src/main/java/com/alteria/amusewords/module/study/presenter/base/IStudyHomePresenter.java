/*
 * Actions a study home screen triggers: loading its panels and starting or opening study flows.
 */
package com.alteria.amusewords.module.study.presenter.base;

public interface IStudyHomePresenter {
    void loadDailySentence();

    void loadPunchCardCount();

    void loadCurrentTextbook();

    void loadStudyInfo();

    void startNewStudy();

    void startReviewStudy();

    void openAllBookListView();

    /** Unregisters the broadcast receivers the presenter registered; called when its screen is destroyed. */
    void release();
}
