package com.alteria.amusewords.module.study.model.base;

import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyTaskPO;
import com.alteria.amusewords.module.study.to.GetStudyBookParam;
import com.alteria.amusewords.module.study.to.GetStudyWordParam;
import com.alteria.amusewords.module.study.to.SwitchStudyPlanParam;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

/**
 * Reads and changes a user's study books, plans, task counts and punch-card records, reporting
 * results through listeners.
 */
public interface IStudyInfoModel {
	/**
	 * 获取目前正在学习的的课本
	 */
	void getCurrentStudyBook();

	/**
	 * 获取我正在学习的课本列表
	 * 
	 * @param param
	 *            请求参数
	 * @param listener
	 *            网络请求数据回调
	 */
	void getStudyBook(GetStudyBookParam param, OnResponseListener<List<StudyBookPO>> listener);

	/**
	 * 换一个学习书本计划
	 * 
	 * @param param
	 *            请求参数
	 * @param listener
	 *            网络请求回调接口
	 */
	void switchStudyBookPlan(SwitchStudyPlanParam param, OnResponseListener<Boolean> listener);

	/**
	 * 设置学习资料
	 * 
	 * @param userId
	 *            用户id
	 * @param bookId
	 *            书本ID
	 * @param planId
	 *            计划id
	 * @param studyBookId
	 *            学习书本id
	 * 
	 */
	void setStudyBook(int userId, int bookId, int planId, int studyBookId, OnResponseListener responseListener);

	/**
	 * 获取用户学习任务信息 （目前正在学习书本id）
	 * 
	 * @param userId
	 *            用户ID
	 * @param responseListener
	 *            任务数据回调
	 */
	void getStudyTaskInfo(int userId, OnResponseListener<StudyTaskPO> responseListener);

	/**
	 * 获取我的打卡数量
	 * 
	 * @param userId
	 *            用户id
	 * @param responseListener
	 *            获取打卡数量回调
	 */
	void getPunchCardCount(int userId, OnResponseListener<Integer> responseListener);

	/**
	 * 添加一个打卡记录
	 * 
	 * @param userId
	 *            用户id
	 * @param date
	 *            打卡日期
	 * @param listener
	 *            添加打卡记录回调
	 */
	void addPunchCardItem(int userId, String date, OnResponseListener<Boolean> listener);

	/**
	 * Loads the words of one study book together with each word's study record, if any.
	 */
	void getStudyWordInfoByStudyBookId(GetStudyWordParam param, OnResponseListener<List<SimpleWordWithStudyInfo>> responseListener);
}
