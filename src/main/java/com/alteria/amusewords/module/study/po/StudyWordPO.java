/*
 * Tracks one word's progress within a study book: start, completion and last-seen dates, a level
 * that answers move up or down, and correct and failed tallies. setLevel is the entry point for an
 * answer and stamps completion once the level passes StudyConfig.StudySetting.MAX_LEVEL.
 */
package com.alteria.amusewords.module.study.po;

import com.alteria.amusewords.config.study.StudyConfig;

import java.util.Date;

public class StudyWordPO {
	private int id;
	private int studyBookId;
	private int wordId;
	private Date startDate;
	private Date completeDate;
	private Date lastDate;
	private int level;
	private int correct;
	private int failed;
	private boolean isDifficult;
	private boolean isStar;
	private boolean isIgnore;

	public StudyWordPO(int studyBookId, int wordId) {
		this.studyBookId = studyBookId;
		this.wordId = wordId;
	}

	public int getId() {
		return id;
	}

	public int getStudyBookId() {
		return studyBookId;
	}

	public int getWordId() {
		return wordId;
	}

	/**
	 * Stamps the start time only the first time; later calls keep the original date.
	 */
	public void setStartDate() {
		if (getStartDate() == null) {
			startDate = new Date();
		}
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setCompleteDate() {
		if (getCompleteDate() == null) {
			completeDate = new Date();
		}
	}

	public Date getCompleteDate() {
		return completeDate;
	}

	public void updateLastData() {
		lastDate = new Date();
	}

	public Date getLastDate() {
		return lastDate;
	}

	/**
	 * A correct answer raises the level, completes the word once it exceeds MAX_LEVEL and counts a
	 * correct; a wrong answer lowers the level and counts a failure, but never clears an existing
	 * completion date.
	 */
	public void setLevel(boolean isCorrect) {
		if (isCorrect) {
			incrementLevel();
			if (getLevel() > StudyConfig.StudySetting.MAX_LEVEL) {
				setCompleteDate();
			}
			addCorrect();
		} else {
			decrementLevel();
			addFailed();
		}
	}

	private void incrementLevel() {
		level++;
	}

	/**
	 * Level never drops below 1; e.g. from the initial 0 or from 1, a wrong answer leaves 1.
	 */
	private void decrementLevel() {
		level--;
		if (level < 1) {
			level = 1;
		}
	}

	public int getLevel() {
		return level;
	}

	/**
	 * 增加回答正确次数
	 */
	public void addCorrect() {
		correct += 1;
	}

	public int getCorrect() {
		return correct;
	}

	/**
	 * 增加回答错误次数
	 */
	public void addFailed() {
		failed += 1;
	}

	public int getFailed() {
		return failed;
	}
}
