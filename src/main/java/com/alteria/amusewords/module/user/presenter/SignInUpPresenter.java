/*
 * Holds the shared sign-in/sign-up view, its context and a UserModel built from that context. It
 * adds no behavior beyond its constructor.
 */
package com.alteria.amusewords.module.user.presenter;

import android.content.Context;

import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.model.IUserModel;
import com.alteria.amusewords.module.user.model.UserModel;

public class SignInUpPresenter implements SignInUpContract.ISignInUpPresenter {
    private SignInUpContract.ISignInUpView mView;
    private Context mContext;
    private IUserModel mModel;
    public SignInUpPresenter(Context context, SignInUpContract.ISignInUpView view){
        this.mContext=context;
        this.mView=view;
        mModel=new UserModel(mContext);
    }
}
