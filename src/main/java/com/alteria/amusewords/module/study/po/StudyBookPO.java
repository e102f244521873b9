/*
 * Read-only view of a user's study book: which book and user, its state, current and delete flags,
 * the attached plan, book details and word statistics. As a BasePO, toVO converts it to a
 * StudyBookVO built from this object.
 */
package com.alteria.amusewords.module.study.po;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.base.BaseVO;
import com.alteria.amusewords.module.study.vo.StudyBookVO;
import com.alteria.amusewords.module.textbook.po.BookPO;

public class StudyBookPO implements BasePO {
	private int id;
	private int bookId;
	private int userId;
	private int state;
	private int isCurrent;
	private boolean isDelete;
	/**
	 * StudyPlanDetailPresenter.switchPlan reads getPlan().getId() as the plan to switch to, so the
	 * plan must be present for that call.
	 */
	private StudyBookPlanPO plan;
	private BookPO book;
	private StudyWordStatistics statistics;

	public int getId() {
		return id;
	}

	public int getBookId() {
		return bookId;
	}

	public int getUserId() {
		return userId;
	}

	public int getState() {
		return state;
	}

	public int getIsCurrent() {
		return isCurrent;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public StudyBookPlanPO getPlan() {
		return plan;
	}

	public BookPO getBook() {
		return book;
	}

	public StudyWordStatistics getStatistics() {
		return statistics;
	}

	@Override
	public BaseVO toVO() {
		return new StudyBookVO(this);
	}

}
