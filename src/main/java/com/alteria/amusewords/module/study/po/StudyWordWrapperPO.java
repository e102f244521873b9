/*
 * Read-only batch for one study round: the book, a study log id, the study type, the words to
 * study and a separate list of candidate words.
 */
package com.alteria.amusewords.module.study.po;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import java.util.List;

public class StudyWordWrapperPO {
	private int bookId;
	private int studyLogId;
	private int studyType;
	private List<Word> words;
	private List<SimpleWordPO> candidateWords;

	public int getBookId() {
		return bookId;
	}

	public int getStudyLogId() {
		return studyLogId;
	}

	public int getStudyType() {
		return studyType;
	}

	public List<Word> getWords() {
		return words;
	}

	public List<SimpleWordPO> getCandidateWords() {
		return candidateWords;
	}

}
