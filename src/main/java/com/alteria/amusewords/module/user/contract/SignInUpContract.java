/*
 * Groups the sign-in and sign-up contracts: a host view that can open the main view, fragment
 * views for each form bound to their presenters through IBaseFragmentView, and presenters that
 * validate input and attempt sign-in or sign-up.
 */
package com.alteria.amusewords.module.user.contract;

import com.alteria.amusewords.module.base.IBaseFragmentView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.base.IBaseView;
import com.alteria.amusewords.module.user.enumerate.RegisterType;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.module.user.vo.RegisterAccount;

public interface SignInUpContract {

    interface ISignInUpView extends IBaseView {
        void openMainView() ;
    }

    interface ISignUpView extends IBaseFragmentView<ISignUpPresenter> {

        /**
         * 获取用户在注册界面输入的账号信息
         *
         * @return 用户账户信息（用户名/Email/手机号）
         */
        RegisterAccount getRegisterAccount();

        void showPasswordError(String errorString);

        void showPasswordAgainError(String errorString);

        void showAccountError(String errorString);
    }

    interface ISignInView extends IBaseFragmentView<ISignInPresenter> {
        void setLoginAccount(LoginAccount loginAccount);

        LoginAccount getLoginAccount();
    }

    /**
     * Declares no methods, so it only marks the host's presenter type.
     */
    interface ISignInUpPresenter {

    }

    /**
     * Unlike ISignUpPresenter it does not extend IBasePresenter, so it carries only trySignIn.
     */
    interface ISignInPresenter {
        void trySignIn();
    }


    interface ISignUpPresenter extends IBasePresenter{

        /**
         * The RegisterType tells which kind of account string is being checked: user name, phone
         * or email.
         */
        boolean checkAccount(RegisterType type, String account);

        boolean checkPassword(String password);

        boolean checkPasswordAgain(String password, String passwordAgain);

        void trySignUp();
    }


}
