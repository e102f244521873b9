/*
 * Contract for the user data layer: local persistence of the user and a separate signed-in flag,
 * plus server calls for login, registration, user info, contact updates, awards and level lookups
 * that all report back through OnResponseListener callbacks.
 */
package com.alteria.amusewords.module.user.model;

import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.bean.UserInfo;
import com.alteria.amusewords.module.user.to.LoginParam;
import com.alteria.amusewords.module.user.to.SaveAwardParam;
import com.alteria.amusewords.module.user.to.UpdateUserInfoParam;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.network.listener.OnResponseListener;

public interface IUserModel {

    /**
     * Stores the user only; the session is marked signed in by signIn.
     */
    void saveUserToLocal(User user);

    User getUserFromLocal();

    /**
     * Sets the flag that isSignIn reads; signOut clears it.
     */
    void signIn();

    void signOut();

    boolean isSignIn();

    void login(LoginAccount loginAccount, LoginParam loginParam, OnResponseListener<User> listener);

    void register(RegisterAccount registerAccount, OnResponseListener<User> listener);

    /**
     * 根据用户Id获取用户信息
     *
     * @param userId   用户ID
     * @param listener 监听器
     */
    void getUserInfoByUserId(int userId, OnResponseListener<UserInfo> listener);

    /**
     * Re-fetches info for the locally stored user and saves it back; the raw listener is told only
     * of success or failure, without data.
     */
    void refreshUserInfo(OnResponseListener listener);

    /**
     * Raw listener type: the callback's data type is not fixed by this contract.
     */
    void updateUserInfo(UpdateUserInfoParam userInfoParam, OnResponseListener listener);

    void updateUserPhone(int userId, String newPhone, OnResponseListener listener);

    void updateUserEmail(int userId, String newEmail, OnResponseListener listener);


    /**
     * 保存拿到的学习分数
     *
     * @param saveAwardParam 奖励参数
     * @param listener       监听器
     */
    void saveAwards(SaveAwardParam saveAwardParam, OnResponseListener listener);

    /**
     * 根据经验值获得当前用户等级信息和升级经验值
     *
     * @param experience 经验值
     * @param listener   监听器
     */
    void getCurrentLevelInfo(int experience, OnResponseListener<CurrentLevelInfo> listener);
}
