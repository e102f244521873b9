/*
 * Implements the user data layer on top of two helpers: SharedPreferencesUtil keeps the user as a
 * JSON string under one key and the signed-in flag under another, and UserAPI handles every server
 * request made here. Most methods forward straight to UserAPI with the caller's listener;
 * refreshUserInfo alone combines the two, reading the stored user, fetching its info by id and
 * writing the merged user back. The flag and the stored user are written independently, so sign-in
 * state and user data can change without each other.
 */
package com.alteria.amusewords.module.user.model;

import android.content.Context;
import android.text.TextUtils;

import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.bean.UserInfo;
import com.alteria.amusewords.module.user.to.LoginParam;
import com.alteria.amusewords.module.user.to.SaveAwardParam;
import com.alteria.amusewords.module.user.to.UpdateUserInfoParam;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.network.api.UserAPI;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.dto.response.error.SimpleError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;
import com.alteria.amusewords.utils.SharedPreferencesUtil;

public class UserModel implements IUserModel {

    /**
     * Built once from the same context, so every request in this model goes through one UserAPI.
     */
    private UserAPI mUserAPI;
    private Context mContext;

    /**
     * Preference key for the user serialized by GsonUtil; USER_IS_LOGIN holds the boolean flag.
     */
    private static final String USER_KEY = "user";
    private static final String USER_IS_LOGIN = "userIsLogin";

    public UserModel(Context context) {
        mContext = context;
        mUserAPI = new UserAPI(mContext);
    }

    @Override
    public void saveUserToLocal(User user) {
        String userJsonStr = GsonUtil.instance().toJson(user);
        SharedPreferencesUtil.put(mContext, USER_KEY, userJsonStr);
        // The login flag is left as it is, so a refresh of user info after signOut keeps the user
        // signed out; the sign-in and sign-up flows call signIn themselves.
    }

    @Override
    public User getUserFromLocal() {
        String userString = (String) SharedPreferencesUtil.get(mContext, USER_KEY, "");
        // With no stored user the empty default comes back and null is returned, so callers must
        // handle a null user.
        return TextUtils.isEmpty(userString) ? null : GsonUtil.instance().fromJson(userString, User.class);
    }

    @Override
    public void signIn() {
        // Stored as a boolean so isSignIn can cast the value read back; before any signIn the
        // default false is returned.
        SharedPreferencesUtil.put(mContext, USER_IS_LOGIN, true);
    }

    @Override
    public void signOut() {
        SharedPreferencesUtil.put(mContext, USER_IS_LOGIN, false);
    }

    @Override
    public boolean isSignIn() {
        // 获得当前用户登录状态
        return (boolean) SharedPreferencesUtil.get(mContext, USER_IS_LOGIN, false);
    }

    @Override
    public void login(LoginAccount loginAccount, LoginParam loginParam, OnResponseListener<User> listener) {
        mUserAPI.login(loginAccount, loginParam, listener);
    }


    @Override
    public void register(RegisterAccount registerAccount, OnResponseListener<User> listener) {
        mUserAPI.register(registerAccount, listener);
    }

    @Override
    public void getUserInfoByUserId(int userId, OnResponseListener<UserInfo> listener) {
        mUserAPI.getUserInfoByUserId(userId, listener);
    }

    @Override
    public void refreshUserInfo(final OnResponseListener listener) {
        final User user = getUserFromLocal();
        // Expects a user already saved locally, since its id is read before the request is sent.
        getUserInfoByUserId(user.getId(), new OnResponseListener<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                // The fetched info is set on the object read at the start, and the whole user is
                // then written back as JSON.
                user.setUserInfo(data);
                // Saving does not touch the login flag, so a refresh after signOut stays signed out.
                saveUserToLocal(user);
                if (listener != null) {
                    // Callers get null rather than the info, so they must read the refreshed user
                    // from local storage.
                    listener.onResponse(null);
                }
            }

            @Override
            public void onError(ResponseError error) {
                if (listener != null) {
                    // The server's error is replaced by a fixed message, so callers cannot tell
                    // failure causes apart.
                    listener.onError(new SimpleError("刷新失败"));
                }
            }
        });
    }

    @Override
    public void updateUserInfo(UpdateUserInfoParam param, OnResponseListener listener) {
        mUserAPI.updateUserInfo(param, listener);
    }

    @Override
    public void updateUserPhone(int userId, String newPhone, OnResponseListener listener) {
        mUserAPI.updateUserPhone(userId, newPhone, listener);
    }

    @Override
    public void updateUserEmail(int userId, String newEmail, OnResponseListener listener) {
        mUserAPI.updateUserEmail(userId, newEmail, listener);
    }


    /**
     * 保存拿到的学习分数
     *
     * @param saveAwardParam 奖励参数
     * @param listener       监听器
     */
    @Override
    public void saveAwards(SaveAwardParam saveAwardParam, OnResponseListener listener) {
        mUserAPI.saveAwards(saveAwardParam, listener);
    }

    @Override
    public void getCurrentLevelInfo(int experience, OnResponseListener<CurrentLevelInfo> listener) {
        mUserAPI.getCurrentLevelInfo(experience, listener);
    }
}
