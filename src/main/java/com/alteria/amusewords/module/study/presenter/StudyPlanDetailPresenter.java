/*
 * Presenter for one study book's plan detail: start creates the user and study-info models and
 * shows the given StudyBookPO, and switchPlan asks the study-info model to switch to that book's
 * plan with the local user's id and password. On a true result it broadcasts that study data and
 * the study book changed, so receivers such as StudyHomePresenter's can react. The view gets the
 * result either way, and errors go to showMessage.
 */
package com.alteria.amusewords.module.study.presenter;

import android.content.Context;

import com.alteria.amusewords.module.study.broadcast.StudyBookChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.contract.StudyPlanDetailContract;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.to.SwitchStudyPlanParam;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

public class StudyPlanDetailPresenter implements StudyPlanDetailContract.P {
	private StudyPlanDetailContract.V mView;
	private StudyBookPO mData;
	private Context mContext;
	private StudyInfoModel studyInfoModel;
	private UserModel userModel;

	/**
	 * The context is taken from the view up front, but the models are built only in start, so
	 * switchPlan must follow start.
	 */
	public StudyPlanDetailPresenter(StudyPlanDetailContract.V view, StudyBookPO data) {
		mContext = view.getContextFromView();
		mView = view;
		mData = data;
	}

	@Override
	public void start() {
		userModel = new UserModel(mContext);
		studyInfoModel = new StudyInfoModel(mContext);
		mView.showData(mData);
	}

	@Override
	public void switchPlan() {
		User user = userModel.getUserFromLocal();
		SwitchStudyPlanParam param = new SwitchStudyPlanParam();
		param.userId = user.getId();
		param.userPassword = user.getPassword();
		param.planId = mData.getPlan().getId();
		studyInfoModel.switchStudyBookPlan(param, new OnResponseListener<Boolean>() {

			@Override
			public void onResponse(Boolean data) {
				if (data != null && data) {
					StudyDataChangeBroadcastReceiver.send(mContext, "study data");
					StudyBookChangeBroadcastReceiver.send(mContext);
				}
				// A null result is passed to the view unchanged, the same as a false one.
				mView.switchPlanResult(data);
			}

			@Override
			public void onError(ResponseError error) {
				mView.showMessage(error.getMessage());
			}
		});
	}
}
