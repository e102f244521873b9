/*
 * SuperStudyManager variant for review, reporting study type 2, the mode StudyHomePresenter opens
 * for review.
 */
package com.alteria.amusewords.module.study.presenter;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.model.StudyWordModel;

/**
 * 复习模式学习单词presenter
 * 
 *
 */
public class ReviewStudyManager extends SuperStudyManager {

	public ReviewStudyManager(StudyWordModel m) {
		super(m);
	}

	@Override
	protected boolean isComplete(Word mWord) {
		WordStudyInfo mStudyInfo = mWord.getWordStudyInfo();
		// Complete once studied with strangeness at or below zero, with no level threshold unlike
		// NewStudyManager; e.g. strange 0 at level 1 is complete.
		return mStudyInfo.isAlreadyStudy() && mStudyInfo.getStrange() <= 0 ? true : false;
	}

	@Override
	public int getStudyType() {
		return 2;
	}
}
