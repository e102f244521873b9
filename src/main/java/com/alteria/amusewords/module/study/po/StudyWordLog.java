package com.alteria.amusewords.module.study.po;

import java.util.Date;

/**
 * One answer given for a study word; serialized with WordStudyInfo into the local cache and into
 * saveStudyWords, so the field names are the wire names.
 */
public class StudyWordLog {
	private int studyWordId;
	private Date studyDateTime;
	private long useTime;
	private int level;
	private int type;
	private int isCorrect;

	public void setStudyWordId(int studyWordId) {
		this.studyWordId = studyWordId;
	}

	public void setStudyDateTime(Date studyDateTime) {
		this.studyDateTime = studyDateTime;
	}

	public void setUseTime(long useTime) {
		this.useTime = useTime;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIsCorrect() {
		return isCorrect;
	}

	public void setIsCorrect(int isCorrect) {
		this.isCorrect = isCorrect;
	}

}
