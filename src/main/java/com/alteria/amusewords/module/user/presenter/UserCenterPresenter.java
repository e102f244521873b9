/*
 * Shows and edits the signed-in user's profile. The constructor loads the user from local storage;
 * start() shows it and asks the server for the level info that fits its experience. Each save
 * method replaces mUser at once, sends the change, and writes it locally only once the server has
 * taken it. On error it shows the message and reloads the locally stored user.
 */
package com.alteria.amusewords.module.user.presenter;

import android.content.Context;

import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.contract.UserCenterContract;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.to.UpdateUserInfoParam;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

public class UserCenterPresenter implements UserCenterContract.P {
    private UserCenterContract.V mView;
    private Context mContext;
    private UserModel mUserModel;
    private User mUser;
    public UserCenterPresenter(UserCenterContract.V view){
        this.mContext=view.getContextFromView();
        this.mView=view;
        mUserModel=new UserModel(mContext);
        // start() reads this user's experience, so a locally stored user is needed before start()
        // runs.
        mUser=mUserModel.getUserFromLocal();
    }

    @Override
    public void start() {
        mView.showUserData(mUser);
        mUserModel.getCurrentLevelInfo(mUser.getExperience(), new OnResponseListener<CurrentLevelInfo>() {
            @Override
            public void onResponse(CurrentLevelInfo data) {
                // A null result, or an error, leaves the level data unshown with no message.
                if(data!=null){
                    // mUser is read again when the response arrives, so a save made in the
                    // meantime changes the experience shown.
                    mView.showLevelData(mUser.getExperience(),data);
                }
            }

            @Override
            public void onError(ResponseError error) {

            }
        });
    }

    @Override
    public User getUser() {
        // This may hold edits that the server has not taken yet.
        return mUser;
    }

    @Override
    public void saveUser(final User user) {
        // The local copy is saved only once the server has taken the update; a failure is shown and
        // the screen goes back to the saved user, so the local and server copies stay the same.
        mUser=user;
        mUserModel.updateUserInfo(new UpdateUserInfoParam(mUser), new OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                mUserModel.saveUserToLocal(user);
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
                mUser=mUserModel.getUserFromLocal();
                mView.showUserData(mUser);
            }
        });
    }

    @Override
    public void saveUserPhone(final User user) {
        mUser=user;
        // Only the id and phone are sent; the whole user object is stored locally once the server
        // has taken it.
        mUserModel.updateUserPhone(user.getId(), user.getPhone(), new OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                mUserModel.saveUserToLocal(user);
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
                mUser=mUserModel.getUserFromLocal();
                mView.showUserData(mUser);
            }
        });
    }

    @Override
    public void saveUserEmail(final User user) {
        mUser=user;
        // As with the phone, only the id and the email are sent; the whole user is stored locally
        // once the server has taken it.
        mUserModel.updateUserEmail(user.getId(), user.getEmail(), new OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                mUserModel.saveUserToLocal(user);
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
                mUser=mUserModel.getUserFromLocal();
                mView.showUserData(mUser);
            }
        });
    }
}
