/*
 * Drives registration. checkAccount, checkPassword and checkPasswordAgain set two flags as fields
 * are checked, and trySignUp goes on only when both are true. Accounts of type 1102 first go
 * through SMS code verification in a wrapped PhoneVerifyPresenter, whose success listener, set in
 * start(), calls register; other types register directly. The PhoneVerifyContract.Presenter
 * methods forward to that wrapped presenter, so start() must come before the SMS actions and
 * release() removes its SDK handler. A successful registration saves the user, signs in, opens the
 * main view and records both register and login with TCAgent.
 */
package com.alteria.amusewords.module.user.presenter;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.contract.PhoneVerifyContract;
import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.enumerate.RegisterType;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.RegexUtils;

public class SignUpPresenter implements SignInUpContract.ISignUpPresenter,PhoneVerifyContract.Presenter{
    SignInUpContract.ISignInUpView mMainView;
    private Context mContext;
    private SignInUpContract.ISignUpView mView;
    private UserModel mUserModel;
    /**
     * Each flag holds the result of the most recent check of its field, so the last check called
     * decides it.
     */
    private boolean mAccountIsCorrect;
    private boolean mPasswordIsCorrect;
    private PhoneVerifyContract.Presenter mPhoneVerifyPresenter;
    public SignUpPresenter(SignInUpContract.ISignInUpView mainView, SignInUpContract.ISignUpView view, PhoneVerifyContract.View phoneVerifyView){
        this.mMainView=mainView;
        this.mContext=mainView.getContextFromView();
        this.mView=view;
        mUserModel=new UserModel(mContext);
        mPhoneVerifyPresenter=new PhoneVerifyPresenter(phoneVerifyView);
        // The verification view gets the inner presenter, so its SMS actions can reach it directly
        // as well as through this class.
        phoneVerifyView.setPhoneVerifyPresenter(mPhoneVerifyPresenter);
    }

    @Override
    public void trySignUp() {
        RegisterAccount account=mView.getRegisterAccount();
        if(mAccountIsCorrect&&mPasswordIsCorrect){
            // 1102: phone registration, needs SMS verification first
            if(account.getType()==1102) {
                // Registration waits for an accepted code. register then reads the account from
                // the view again, so whatever is in the fields at that moment is what gets sent.
                mPhoneVerifyPresenter.verify();
            }else{
                register(account);
            }
        }else{
            mView.showMessage("请输入正确的账号信息");
        }
    }

    @Override
    public boolean checkAccount(RegisterType type,  String account) {
        // For a username, the length must be from 6 to 19 and match the pattern: 5 or 20
        // characters fail. A type other than the three checked passes with no check.
        mAccountIsCorrect=false;
        boolean result=false;
        if(type==RegisterType.UserName){
            if(account.length()>=6&&account.length()<20){
                if(RegexUtils.isUsername(account)) {
                    result=true;
                }else{
                    mView.showAccountError("长度:6≤用户名＜20，只能为字母/字母数字加下划线/字母数字的组合。");
                }
            }else{
                mView.showAccountError("长度:6≤用户名＜20，只能为字母/字母数字加下划线/字母数字的组合。");
            }
        }else if(type==RegisterType.Phone){
            if(RegexUtils.isMobileSimple(account)){
                result=true;
            }else{
                mView.showAccountError("请输入正确的手机号");
            }
        }else if(type==RegisterType.Email){
            if(RegexUtils.isEmail(account)){
                result=true;
            }else{
                mView.showAccountError("请输入正确的邮箱号");
            }
        }else{
            result=true;
        }
        mAccountIsCorrect=result;
        return result;
    }
    @Override
    public boolean checkPassword(String password) {
        // Checking the password and checking the repeat share one flag; the repeat check only sets
        // it when the password itself passes here too.
        mPasswordIsCorrect=false;
        boolean result=false;
        // Only letters and digits are allowed, and the length must be from 6 to 19. "abc123"
        // passes, "abc_123" fails the pattern, "abc12" fails the length, and "" fails the pattern
        // because + needs one character.
        if(password.matches("^[A-Za-z0-9]+$")){

            if(password.length()>=6&&password.length()<20){
                result=true;
                mPasswordIsCorrect=true;
            }else{
                mView.showPasswordError("密码长度需要大于等于6位数，小于20位数");
            }
        }else{
            mView.showPasswordError("密码中只能为字母或数字及字母数字的组合");
        }
        return result;
    }

    @Override
    public boolean checkPasswordAgain(String password, String passwordAgain) {
        // A matching pair sets the flag only when the password itself passes checkPassword().
        mPasswordIsCorrect=false;
        boolean result=false;
        if(password.equals(passwordAgain)){
            // The return value only reports whether the two entries match. A matching pair with a
            // bad password returns true but leaves the flag false.
            mPasswordIsCorrect=checkPassword(password);
            result=true;
        }else{
            mView.showPasswordAgainError("两次密码输入不一致");
        }
        return result;
    }

    @Override
    public void start() {
        mPhoneVerifyPresenter.start();
        // The listener is set after start(), replacing any set earlier through
        // setPhoneVerifySuccessListener. Setting another one later replaces it, and verified phone
        // sign-ups then no longer register on their own.
        mPhoneVerifyPresenter.setPhoneVerifySuccessListener(new PhoneVerifyPresenter.PhoneVerifySuccessListener() {
            @Override
            public void onVerifySuccessResult() {
                register(mView.getRegisterAccount());
            }
        });
    }

    @Override
    public void sendSMS() {
        mPhoneVerifyPresenter.sendSMS();
    }

    @Override
    public void verify() {
        mPhoneVerifyPresenter.verify();
    }

    @Override
    public void setPhoneVerifySuccessListener(PhoneVerifyPresenter.PhoneVerifySuccessListener listener) {
        mPhoneVerifyPresenter.setPhoneVerifySuccessListener(listener);
    }

    @Override
    public void release() {
        mPhoneVerifyPresenter.release();
    }
    private void register(RegisterAccount account){
        // The flags are checked again because this can be reached from the verification callback
        // after the fields have changed.
        if(mAccountIsCorrect&&mPasswordIsCorrect){
            mUserModel.register(account, new OnResponseListener<User>() {
                @Override
                public void onResponse(User data) {
                    mView.showMessage("注册成功");

                    mUserModel.saveUserToLocal(data);
                    mUserModel.signIn();
                    mMainView.openMainView();
                    if(data!=null){
                        // Both events are recorded because the new account is signed in right
                        // away.
                        TCAgent.onRegister(String.valueOf(data.getId()), TDAccount.AccountType.REGISTERED,data.getLoginName());
                        TCAgent.onLogin(String.valueOf(data.getId()), TDAccount.AccountType.REGISTERED,data.getLoginName());
                    }
                }
                @Override
                public void onError(ResponseError error) {
                    mView.showMessage(error.getMessage());
                }
            });
        }else{
            mView.showMessage("请输入正确的账号信息");
        }
    }
}
