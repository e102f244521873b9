/*
 * Serializable counts for a study book's words: the total and how many are complete, in study or
 * not yet studied. Each count is set on its own, so nothing here ties the three parts to total.
 */
package com.alteria.amusewords.module.study.po;

import java.io.Serializable;

public class StudyWordStatistics implements Serializable {
	private int total;
	private int completeCount;
	private int studyCount;
	private int notStudyCount;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getCompleteCount() {
		return completeCount;
	}

	public void setCompleteCount(int completeCount) {
		this.completeCount = completeCount;
	}

	public int getStudyCount() {
		return studyCount;
	}

	public void setStudyCount(int studyCount) {
		this.studyCount = studyCount;
	}

	public int getNotStudyCount() {
		return notStudyCount;
	}

	public void setNotStudyCount(int notStudyCount) {
		this.notStudyCount = notStudyCount;
	}
}
