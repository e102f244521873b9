/*
 * Sign-in screen fragment that reads the account name and password the user typed and hands the
 * sign-in itself to a presenter set from outside. The login button calls the presenter's
 * trySignIn, which gets the credentials back through getLoginAccount; the floating button asks the
 * listener, the hosting activity, to switch to the sign-up screen. setPresenter must be called
 * before any click arrives, because onClick uses the presenter without a null check.
 */
package com.alteria.amusewords.module.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.user.callback.OnFragmentChangeListener;
import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.utils.ToastUtil;

public class SignInFragment extends BaseFragment implements View.OnClickListener, SignInUpContract.ISignInView {

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.login_btn)
    Button confirm;

    @BindView(R.id.login_edname)
    EditText account;

    @BindView(R.id.login_edpwd)
    EditText password;

    private SignInUpContract.ISignInPresenter signInPresenter;
    private OnFragmentChangeListener onFragmentChangeListener;

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // BaseFragment keeps the root view when the view is recreated, so inflating and binding
        // happen only on the first call; later calls return the same tree, with its typed text
        // still in place.
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_sign_in, container, false));
            initView(getRootView());
        }
        return getRootView();
    }

    public void setOnFragmentChangeListener(OnFragmentChangeListener listener) {
        this.onFragmentChangeListener = listener;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        fab.setOnClickListener(this);
        confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                if (onFragmentChangeListener != null) {
                    // Without a listener the tap does nothing.
                    onFragmentChangeListener.onFragmentChange(SignInUpActivity.FRAGMENT_TAG_SIGN_UP);
                }
                break;
            case R.id.login_btn:
                signInPresenter.trySignIn();
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContextFromView() {
        // Returns the context held by BaseFragment, which the toasts in showMessage rely on.
        return this.mContext;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void setPresenter(SignInUpContract.ISignInPresenter presenter) {
        this.signInPresenter = presenter;
    }

    @Override
    public void setLoginAccount(LoginAccount loginAccount) {}

    @Override
    public LoginAccount getLoginAccount() {
        // Reads the fields at call time with no trimming or validation; an empty field gives an
        // empty string, not null.
        String userName = account.getEditableText().toString();
        String pwd = password.getEditableText().toString();
        return new LoginAccount(userName, pwd);
    }
}
