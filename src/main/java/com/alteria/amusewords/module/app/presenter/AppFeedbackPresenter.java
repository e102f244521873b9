/*
 * Collects the feedback form from the view, puts the app version in front of the text, and submits
 * it through AppModel with the locally stored user's id. Both models are created in start, so
 * commitFeedback must only run after start. On a true response it shows a thank-you message and
 * closes the screen; a false response shows nothing, and a failed request shows its error.
 */
package com.alteria.amusewords.module.app.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alteria.amusewords.module.app.contract.AppFeedbackContract;
import com.alteria.amusewords.module.app.model.AppModel;
import com.alteria.amusewords.module.app.to.AppFeedbackParam;
import com.alteria.amusewords.module.user.model.IUserModel;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.AppUtil;

public class AppFeedbackPresenter implements AppFeedbackContract.Presenter {

    private Context mContext;
    private AppFeedbackContract.View mView;

    private AppModel mAppModel;
    private IUserModel mUserModel;

    /**
     * The context is taken from the view once and reused for both models.
     */
    public AppFeedbackPresenter(@NonNull AppFeedbackContract.View view) {
        this.mContext = view.getContextFromView();
        this.mView = view;
    }

    @Override
    public void start() {
        mUserModel = new UserModel(mContext);
        mAppModel = new AppModel(mContext);
    }

    @Override
    public void commitFeedback() {
        AppFeedbackParam param = new AppFeedbackParam();
        param.userId = mUserModel.getUserFromLocal().getId();
        param.type = mView.getFeedbackType();
        // For example, version name 1.2 and code 5 give the prefix "[版本名：1.2，版本号：5]", followed
        // directly by the typed text.
        String content = "[版本名：" + AppUtil.getVersionName(mView.getContextFromView())
                + "，版本号：" + AppUtil.getVersionCode(mView.getContextFromView()) + "]";
        content += mView.getFeedbackContent();
        param.content = content;
        // Only the content is required; the contact text may be empty and is sent as is.
        param.contracts = mView.getContacts();
        // the version prefix is always present, so check what the user typed
        if (TextUtils.isEmpty(mView.getFeedbackContent())) {
            mView.showMessage("请填写反馈内容");
        } else {
            mAppModel.addAppFeedback(param, new OnResponseListener<Boolean>() {
                @Override
                public void onResponse(Boolean data) {
                    // Success closes the screen through the view, which ends the activity.
                    if (data) {
                        mView.showMessage("反馈成功，感谢您的支持");
                        mView.closeView();
                    }
                }

                @Override
                public void onError(ResponseError error) {
                    mView.showMessage(error.getMessage());
                }
            });
        }
    }
}
