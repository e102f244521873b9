/*
 * Today's study task counts for a user plus the ids of the current book and study book; toVO wraps
 * it in a StudyTaskVO for the home view.
 */
package com.alteria.amusewords.module.study.po;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.base.BaseVO;
import com.alteria.amusewords.module.study.vo.StudyTaskVO;

public class StudyTaskPO implements BasePO {

	/**
	 * StudyHomePresenter treats needNewStudy minus alreadyNewStudy at or below zero as today's new
	 * words done; e.g. 20 and 20 gives 0.
	 */
	private int needNewStudy;
	private int alreadyNewStudy;
	private int needReview;
	private int alreadyReview;
	private int currentBookId;
	private int currentStudyBookId;

	public int getNeedNewStudy() {
		return needNewStudy;
	}

	public int getAlreadyNewStudy() {
		return alreadyNewStudy;
	}

	public int getNeedReview() {
		return needReview;
	}

	public int getAlreadyReview() {
		return alreadyReview;
	}

	public int getCurrentBookId() {
		return currentBookId;
	}

	public int getCurrentStudyBookId() {
		return currentStudyBookId;
	}

	@Override
	public BaseVO toVO() {
		return new StudyTaskVO(this);
	}

}
