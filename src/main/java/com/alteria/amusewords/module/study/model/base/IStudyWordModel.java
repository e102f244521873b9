package com.alteria.amusewords.module.study.model.base;

import com.alteria.amusewords.network.listener.OnResponseListener;

/**
 * Fetches words for a study session and saves the session's result.
 */
public interface IStudyWordModel {
	/**
	 * 保存学习单词
	 * 
	 * @param userId
	 *            用户ID
	 * @param studyBookId
	 *            学习书本id
	 * @param useTime
	 *            学习用时
	 * @param listener
	 *            保存结果回调
	 */
	void saveStudyWords(int userId, int studyBookId, long useTime, OnResponseListener<Boolean> listener);

	/**
	 * 获取一定量的待学习的单词
	 * 
	 * @param studyBookId
	 *            需要学习的书本Id
	 * @param studyType
	 *            学习类型
	 * @param responseListener
	 *            获取数据的回调
	 */
	void getStudyWords(int studyBookId, int studyType, OnResponseListener responseListener);
}
