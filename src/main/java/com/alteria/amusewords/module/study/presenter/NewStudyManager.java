/*
 * SuperStudyManager variant for learning new words, reporting study type 1, the mode
 * StudyHomePresenter opens for new study.
 */
package com.alteria.amusewords.module.study.presenter;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.model.StudyWordModel;

public class NewStudyManager extends SuperStudyManager {

	public NewStudyManager(StudyWordModel m) {
		super(m);
	}

	@Override
	protected boolean isComplete(Word mWord) {
		WordStudyInfo mStudyInfo = mWord.getWordStudyInfo();
		// Stricter than review: also requires level 5 or more, e.g. studied with strange 0 at
		// level 4 is not yet complete.
		return mStudyInfo.isAlreadyStudy() && mStudyInfo.getStrange() <= 0 && mStudyInfo.getLevel() >= 5;
	}

	@Override
	public int getStudyType() {
		return 1;
	}
}
