/*
 * Mutable record of one study session for a study book: when it happened, time used, words
 * studied, study type and a validity flag, each with a plain getter and setter.
 */
package com.alteria.amusewords.module.study.po;

import java.util.Date;

public class StudyBookLog {
	private int id;
	private int studyBookId;
	private Date studyDatetime;
	/**
	 * useTime is a long with no unit fixed here, so keep it consistent with the useTime passed to
	 * saveStudyWords.
	 */
	private long useTime;
	private int studyWordCount;
	private int studyType;
	private int isValid;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStudyBookId() {
		return studyBookId;
	}

	public void setStudyBookId(int studyBookId) {
		this.studyBookId = studyBookId;
	}

	public Date getStudyDatetime() {
		return studyDatetime;
	}

	public void setStudyDatetime(Date studyDatetime) {
		this.studyDatetime = studyDatetime;
	}

	public long getUseTime() {
		return useTime;
	}

	public void setUseTime(long useTime) {
		this.useTime = useTime;
	}

	public int getStudyWordCount() {
		return studyWordCount;
	}

	public void setStudyWordCount(int studyWordCount) {
		this.studyWordCount = studyWordCount;
	}

	public int getStudyType() {
		return studyType;
	}

	public void setStudyType(int studyType) {
		this.studyType = studyType;
	}

	public int getIsValid() {
		return isValid;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

}
