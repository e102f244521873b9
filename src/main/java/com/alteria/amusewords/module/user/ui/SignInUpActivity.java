/*
 * Hosts the sign-in and sign-up fragments in one container and switches between them with slide
 * animations. Each fragment is built once, wired to this activity as its switch listener and given
 * a presenter that also receives this activity as the shared view, then reused on later switches.
 * Fragments ask for a switch through onFragmentChange, and openMainView closes this screen and
 * opens the navigation screen.
 */
package com.alteria.amusewords.module.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.callback.UICloseable;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.user.callback.OnFragmentChangeListener;
import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.presenter.SignInPresenter;
import com.alteria.amusewords.module.user.presenter.SignUpPresenter;
import com.alteria.amusewords.utils.ToastUtil;

public class SignInUpActivity extends BaseActivity implements SignInUpContract.ISignInUpView, OnFragmentChangeListener, UICloseable {

    public static final int FRAGMENT_TAG_SIGN_IN = 0x01;
    public static final int FRAGMENT_TAG_SIGN_UP = 0x02;

    private SignInFragment mSignInFragment;
    private SignUpFragment mSignUpFragment;

    private Context mContext;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, SignInUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragments get their presenters only from this activity, so the system must not
        // restore the old ones without them when the activity is recreated.
        super.onCreate(null);

        setContentView(R.layout.activity_sign_in_up);
        ButterKnife.bind(this);

        mContext = this;
        // The sign-in screen is the first one shown, including when the activity is recreated.
        showSignInFragmentWithAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Enabling the send link stops the sign-up fragment's SMS countdown, which would otherwise
        // keep running and holding the fragment after this screen is gone.
        if (mSignUpFragment != null) {
            mSignUpFragment.setSendSMSEnable(true);
        }
    }

    @Override
    public void onFragmentChange(int tag) {
        if (tag == FRAGMENT_TAG_SIGN_IN) {
            showSignInFragmentWithAnim();
        } else if (tag == FRAGMENT_TAG_SIGN_UP) {
            showSignUpFragmentWithAnim();
        }
    }

    @Override
    public void uiClose() {
        finish();
    }

    public void showSignInFragmentWithAnim() {
        // Lazy creation keeps one fragment and one presenter for the activity's lifetime, so text
        // typed before switching away is still there on return.
        if (mSignInFragment == null) {
            mSignInFragment = SignInFragment.newInstance();
            mSignInFragment.setOnFragmentChangeListener(this);
            mSignInFragment.setPresenter(new SignInPresenter(this, mSignInFragment));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Sign-in slides in from the left while the old screen leaves to the right; sign-up uses
        // the mirrored pair.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.container, mSignInFragment);
        transaction.commit();
    }

    public void showSignUpFragmentWithAnim() {
        if (mSignUpFragment == null) {
            mSignUpFragment = SignUpFragment.newInstance();
            mSignUpFragment.setOnFragmentChangeListener(this);
            // The fragment goes in as both view arguments; it implements both the sign-up view and
            // the phone verification view.
            mSignUpFragment.setPresenter(new SignUpPresenter(this, mSignUpFragment, mSignUpFragment));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.container, mSignUpFragment);
        transaction.commit();
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void openMainView() {
        // finish only schedules closing, so this activity is still usable as the context for
        // starting the navigation screen on the next line.
        finish();
        NavigationActivity.openActivity(getContextFromView());
    }
}
