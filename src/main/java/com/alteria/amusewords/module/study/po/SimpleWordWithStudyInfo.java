/*
 * Pairs a word with its optional study record and derives the word's study state from that
 * record's dates.
 */
package com.alteria.amusewords.module.study.po;

import com.alteria.amusewords.module.study.enumerate.WordStudyType;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

public class SimpleWordWithStudyInfo {
	private SimpleWordPO simpleWord;
	private StudyWordPO studyWord;

	/**
	 * Complete when a record exists with a completeDate; Study when it has a startDate but no
	 * completeDate; otherwise NotStudy, which includes a null studyWord; e.g. startDate set and
	 * completeDate null gives Study.
	 */
	public WordStudyType getWordStudyType() {
		return (getStudyWord() != null && getStudyWord().getCompleteDate() != null) ? WordStudyType.Complete
				: (getStudyWord() != null && getStudyWord().getStartDate() != null && getStudyWord().getCompleteDate() == null) ? WordStudyType.Study
						: WordStudyType.NotStudy;
	}

	public SimpleWordPO getSimpleWord() {
		return simpleWord;
	}

	public void setSimpleWord(SimpleWordPO simpleWord) {
		this.simpleWord = simpleWord;
	}

	public StudyWordPO getStudyWord() {
		return studyWord;
	}

	public void setStudyWord(StudyWordPO studyWord) {
		this.studyWord = studyWord;
	}

}
