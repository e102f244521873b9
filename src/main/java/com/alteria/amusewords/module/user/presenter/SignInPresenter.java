/*
 * Checks a username-and-password login on the sign-in form, then logs in through the user model.
 * On success it saves the user locally, marks the session signed in, opens the main view and
 * reports the login to the TCAgent analytics SDK. Server errors are shown as the view's message.
 */
package com.alteria.amusewords.module.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.enumerate.LoginType;
import com.alteria.amusewords.module.user.model.IUserModel;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.to.LoginParam;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.DeviceUtil;

public class SignInPresenter implements SignInUpContract.ISignInPresenter {
    private SignInUpContract.ISignInUpView mMainView;
    private SignInUpContract.ISignInView mView;
    private IUserModel mModel;
    private Context mContext;
    public SignInPresenter(SignInUpContract.ISignInUpView mainView, SignInUpContract.ISignInView view){
        this.mMainView=mainView;
        this.mContext=mainView.getContextFromView();
        this.mView=view;
        mModel=new UserModel(mContext);
    }
    @Override
    public void trySignIn() {
        LoginAccount account=mView.getLoginAccount();
        // Checks run in order (no account, empty name, empty password), and only the first failure
        // is shown.
        if(account==null){
            mView.showMessage("账号或密码不能为空");
        }else if(TextUtils.isEmpty(account.getLoginName())){
            mView.showMessage("账号不能为空");
        }else if(TextUtils.isEmpty(account.getPassword())){
            mView.showMessage("密码不能为空");
        }else{
            LoginParam param=new LoginParam();
            param.setLoginSrc(1);
            param.setLoginType(LoginType.UserNameAndPassword.getValue());
            DeviceUtil deviceUtil=DeviceUtil.getInstance(mContext);
            // The device name is brand, a space, then model: brand "B" and model "M" give "B M".
            String deviceName=deviceUtil.getBrand()+" "+deviceUtil.getModel();
            param.setDeviceName(deviceName);
            mModel.login(account, param, new OnResponseListener<User>() {
                @Override
                public void onResponse(User data) {
                    // Saving, signIn() and openMainView() run even when data is null; only the
                    // analytics call is guarded.
                    mModel.saveUserToLocal(data);
                    mModel.signIn();
                    mMainView.openMainView();
                    if(data!=null){
                        TCAgent.onLogin(String.valueOf(data.getId()), TDAccount.AccountType.REGISTERED,data.getLoginName());
                    }
                }

                @Override
                public void onError(ResponseError error) {
                    // The server's error text is shown as it is, with no local wording.
                    mView.showMessage(error.getMessage());
                }
            });

        }
    }

}
