/*
 * Read-only study plan attached to a study book: planned days, words per day, start, end and
 * completion dates, and a current flag.
 */
package com.alteria.amusewords.module.study.po;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.base.BaseVO;

public class StudyBookPlanPO implements BasePO {
	private int id;
	private int studybookId;
	private int planDay;
	private int everydayCount;
	/**
	 * Dates are kept as strings, unlike the Date fields of StudyWordPO, so any comparison or
	 * parsing falls to the caller.
	 */
	private String startDate;
	private String endDate;
	private String completeDate;
	private int isCurrent;

	public int getId() {
		return id;
	}

	public int getStudybookId() {
		return studybookId;
	}

	public int getPlanDay() {
		return planDay;
	}

	public int getEverydayCount() {
		return everydayCount;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getCompleteDate() {
		return completeDate;
	}

	public int getIsCurrent() {
		return isCurrent;
	}

	@Override
	public BaseVO toVO() {
		return null;
	}

}
