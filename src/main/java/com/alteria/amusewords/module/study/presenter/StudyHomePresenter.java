/*
 * Drives the study home screen: it loads the daily sentence, check-in count, today's task and
 * current textbook through the models, pushes each result to the view, and decides whether new or
 * review study may start. The constructor builds the study-info model, reads the local user and
 * registers two broadcast receivers bound to this presenter, which release unregisters on the same
 * context. loadStudyInfo caches the task so startNewStudy and startReviewStudy can check it; until
 * a response arrives both only show a message. Error callbacks leave the view as it was.
 */
package com.alteria.amusewords.module.study.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.alteria.amusewords.module.study.broadcast.StudyBookChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.model.DailySentenceModel;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.model.base.IDailySentenceModel;
import com.alteria.amusewords.module.study.model.base.IStudyInfoModel;
import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyTaskPO;
import com.alteria.amusewords.module.study.presenter.base.IStudyHomePresenter;
import com.alteria.amusewords.module.study.to.GetStudyBookParam;
import com.alteria.amusewords.module.study.ui.StudyActivity;
import com.alteria.amusewords.module.study.ui.StudyPlanListActivity;
import com.alteria.amusewords.module.study.ui.base.IStudyHomeView;
import com.alteria.amusewords.module.study.vo.StudyTaskVO;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class StudyHomePresenter implements IStudyHomePresenter {
	private Context mContext;
	private User mUser;
	private IStudyInfoModel mStudyInfoModel;
	private IStudyHomeView mStudyHomeView;
	private IDailySentenceModel mEverydaySentenceModel;

	/**
	 * Last task received by loadStudyInfo; null until then, and kept unchanged on later errors or
	 * null responses.
	 */
	private StudyTaskPO studyTaskPO;

	/**
	 * Registered in the constructor and unregistered by release.
	 */
	private BroadcastReceiver mStudyDataReceiver;
	/**
	 * Receives study-book change broadcasts; same register and release lifecycle as the data
	 * receiver.
	 */
	private BroadcastReceiver mStudyBookReceiver;

	public StudyHomePresenter(Context context, IStudyHomeView mainView) {
		mContext = context;
		mStudyHomeView = mainView;
		mStudyInfoModel = new StudyInfoModel(mContext);
		mUser = new UserModel(mContext).getUserFromLocal();
		// Both receivers get this presenter, so broadcasts such as those StudyPlanDetailPresenter
		// sends after a plan switch can reach it; release must be called to drop them.
		mStudyDataReceiver = StudyDataChangeBroadcastReceiver.register(context, this);
		mStudyBookReceiver = StudyBookChangeBroadcastReceiver.register(context, this);
	}

	@Override
	public void release() {
		// Android throws IllegalArgumentException when unregistering a receiver that is not
		// registered, so release should run only once per presenter.
		mContext.unregisterReceiver(mStudyDataReceiver);
		mContext.unregisterReceiver(mStudyBookReceiver);
	}

	/** 加载每日一句 */
	@Override
	public void loadDailySentence() {
		// A new DailySentenceModel is created on each call with this presenter's context.
		new DailySentenceModel(mContext).getSentence(new OnResponseListener<DailySentence>() {

			@Override
			public void onResponse(DailySentence data) {
				mStudyHomeView.setSentence(data);
			}

			@Override
			public void onError(ResponseError error) {

			}
		});
	}

	/** 加载打卡次数 */
	@Override
	public void loadPunchCardCount() {
		mStudyInfoModel.getPunchCardCount(mUser.getId(), new OnResponseListener<Integer>() {

			@Override
			public void onResponse(Integer data) {
				mStudyHomeView.setPunchCardCount(data);
			}

			@Override
			public void onError(ResponseError error) {

			}
		});
	}

	/** 加载当前需要学习单词的情况 */
	@Override
	public void loadStudyInfo() {
		mStudyInfoModel.getStudyTaskInfo(mUser.getId(), new OnResponseListener<StudyTaskPO>() {

			@Override
			public void onResponse(StudyTaskPO data) {
				// A null response keeps the previous cached task and the current view state.
				if (data != null) {
					studyTaskPO = data;
					mStudyHomeView.setCurrentStudy((StudyTaskVO) data.toVO());
				}
			}

			@Override
			public void onError(ResponseError error) {

			}
		});
	}

	/** 加载当前课本信息 */
	@Override
	public void loadCurrentTextbook() {
		GetStudyBookParam param = new GetStudyBookParam();
		param.userId = mUser.getId();
		// A value of 1 asks for the current study book only; a null or empty list then shows the
		// no-book state instead of a textbook.
		param.isOnlyCurrent = 1;
		mStudyInfoModel.getStudyBook(param, new OnResponseListener<List<StudyBookPO>>() {

			@Override
			public void onResponse(List<StudyBookPO> data) {
				if (data == null || data.isEmpty()) {
					mStudyHomeView.showNotStudyBook();
				} else {
					mStudyHomeView.setCurrentStudyTextbook(data);
				}
			}

			@Override
			public void onError(ResponseError error) {

			}
		});
	}

	@Override
	public void startNewStudy() {
		if (studyTaskPO != null) {
			// Remaining new words are need minus already; e.g. need 20 and already 15 leaves 5 and
			// opens StudyActivity in mode 1, while 20 and 20 shows the done message.
			if (studyTaskPO.getNeedNewStudy() - studyTaskPO.getAlreadyNewStudy() <= 0) {
				mStudyHomeView.showMessage("今天新学单词任务已经完成");
			} else {
				StudyActivity.openActivity(mContext, 1);
			}
		} else {
			mStudyHomeView.showMessage("没有获取到学习任务信息");
		}
	}

	@Override
	public void startReviewStudy() {
		if (studyTaskPO != null) {
			// Only needReview is checked, not alreadyReview; e.g. needReview 0 shows the
			// nothing-to-review message, otherwise StudyActivity opens in mode 2.
			if (studyTaskPO.getNeedReview() <= 0) {
				mStudyHomeView.showMessage("当前没有单词需要复习");
			} else {
				StudyActivity.openActivity(mContext, 2);
			}
		} else {
			mStudyHomeView.showMessage("没有获取到学习任务信息");
		}
	}

	@Override
	public void openAllBookListView() {
		StudyPlanListActivity.openActivity(mContext);
	}
}
