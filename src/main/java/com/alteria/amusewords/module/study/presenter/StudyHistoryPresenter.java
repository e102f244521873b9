/*
 * Presenter for the study history screen: start builds the history model and loads the local user,
 * then loadAllDays and loadStudyHistory fetch by that user's id and hand each result list to the
 * view. start must run before either load method, since both rely on the model and user it sets.
 * Error callbacks leave the view unchanged.
 */
package com.alteria.amusewords.module.study.presenter;

import com.alteria.amusewords.module.study.bean.StudyHistoryItem;
import com.alteria.amusewords.module.study.contract.StudyHistoryContract;
import com.alteria.amusewords.module.study.model.StudyHistoryModel;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class StudyHistoryPresenter implements StudyHistoryContract.P {
	private StudyHistoryContract.V mView;
	private StudyHistoryModel mModel;
	private User mUser;

	/**
	 * Only stores the view; the context-dependent model and user are created in start.
	 */
	public StudyHistoryPresenter(StudyHistoryContract.V view) {
		mView = view;
	}

	@Override
	public void start() {
		mModel = new StudyHistoryModel(mView.getContextFromView());
		mUser = new UserModel(mView.getContextFromView()).getUserFromLocal();
	}

	@Override
	public void loadAllDays() {
		mModel.getStudyHistoryAllDays(mUser.getId(), new OnResponseListener<List<String>>() {

			@Override
			public void onResponse(List<String> data) {
				mView.showAllDays(data);
			}

			@Override
			public void onError(ResponseError error) {
			}
		});
	}

	@Override
	public void loadStudyHistory(String date) {
		// The date string is passed to the model as given, so it must be in whatever form the days
		// from loadAllDays use.
		mModel.getUserStudyHistoryByDate(mUser.getId(), date, new OnResponseListener<List<StudyHistoryItem>>() {

			@Override
			public void onResponse(List<StudyHistoryItem> data) {
				mView.showStudyHistoryList(data);
			}

			@Override
			public void onError(ResponseError error) {

			}
		});
	}
}
