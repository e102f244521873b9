/*
 * Loads the current user's study books and hands them to the view. The constructor takes the
 * context from the view, start() reads the locally stored user and builds the study-info model,
 * and loadAllStudyBook() then asks that model for the books of the user's id. The resulting list
 * goes to showAllStudyBook, and a failure goes to showMessage as its message. start() must run
 * before loadAllStudyBook(), because the latter reads both fields that start() sets.
 */
package com.alteria.amusewords.module.study.presenter;

import android.content.Context;

import com.alteria.amusewords.module.study.contract.StudyPlanListContract;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.model.base.IStudyInfoModel;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.to.GetStudyBookParam;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

/**
 * 学习计划列表Presenter
 */
public class StudyPlanListPresenter implements StudyPlanListContract.Presenter {

    //View
    private StudyPlanListContract.View mView;
    //用户对象
    private User mUser;
    //上下文
    private Context mContext;
    //学习资料数据处理
    private IStudyInfoModel mStudyInfoModel;

    public StudyPlanListPresenter(StudyPlanListContract.View mView) {
        this.mView = mView;
        // Only the context is taken here; the user and the model are created later in start().
        this.mContext = mView.getContextFromView();
    }

    @Override
    public void start() {
        mUser = new UserModel(mContext).getUserFromLocal();
        mStudyInfoModel = new StudyInfoModel(mContext);
    }

    @Override
    public void loadAllStudyBook() {
        GetStudyBookParam param = new GetStudyBookParam();
        // The id comes from the user read in start(), so a call made before start() has no user to
        // read.
        param.userId = mUser.getId();
        //请求数据
        mStudyInfoModel.getStudyBook(param, new OnResponseListener<List<StudyBookPO>>() {
            @Override
            public void onResponse(List<StudyBookPO> data) {
                mView.showAllStudyBook(data);
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }
}
