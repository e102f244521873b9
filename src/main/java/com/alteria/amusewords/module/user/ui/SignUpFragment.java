/*
 * Sign-up screen fragment where the user picks a registration type (user name, phone or email),
 * types an account and the password twice, and for phone accounts requests an SMS code. Every text
 * change in the account and password fields goes straight to the sign-up presenter for a live
 * check, and results come back through the show...Error methods. The register button calls
 * trySignUp, and getRegisterAccount returns everything typed so far. getPhone, getAuthCode and
 * setSendSMSEnable serve the phone verification contract, and a 60-second countdown keeps the send
 * link disabled between requests. Both presenters are used without null checks, so they must be
 * set before the view is created.
 */
package com.alteria.amusewords.module.user.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.user.callback.OnFragmentChangeListener;
import com.alteria.amusewords.module.user.contract.PhoneVerifyContract;
import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.enumerate.RegisterType;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.utils.CountDownTimer;
import com.alteria.amusewords.utils.ToastUtil;

public class SignUpFragment extends BaseFragment implements View.OnClickListener, SignInUpContract.ISignUpView, PhoneVerifyContract.View {

    @BindView(R.id.cardview)
    CardView cv;
    @BindView(R.id.register_fab)
    FloatingActionButton fab;

    @BindView(R.id.register_btn)
    Button mRegisterButton;

    @BindView(R.id.register_type_group)
    RadioGroup mTypeGroup;

    @BindView(R.id.register_type_name)
    RadioButton mTypeUserName;

    @BindView(R.id.register_type_phone)
    RadioButton mTypePhone;

    @BindView(R.id.register_type_email)
    RadioButton mTypeEmail;

    @BindView(R.id.register_edname_layout)
    TextInputLayout mAccountLayout;

    @BindView(R.id.register_edname)
    EditText mAccountEditText;

    @BindView(R.id.register_auth_code_layout)
    ViewGroup mAuthCodeContainer;

    @BindView(R.id.register_auth_code)
    EditText mAuthCodeEditText;

    @BindView(R.id.register_auth_code_get)
    TextView mGetAuthCodeView;

    @BindView(R.id.register_edpwd)
    EditText mPasswordEditText;

    @BindView(R.id.register_edpwd_again)
    EditText mPasswordAgainEditText;

    private SignInUpContract.ISignUpPresenter signUpPresenter;
    private PhoneVerifyContract.Presenter phoneVerifyPresenter;

    private OnFragmentChangeListener onFragmentChangeListener;

    public static SignUpFragment newInstance() {
        Bundle args = new Bundle();
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnFragmentChangeListener(OnFragmentChangeListener listener) {
        this.onFragmentChangeListener = listener;
    }

    /**
     * Counts down 60 s in 1 s steps. As a field initializer, it gives one timer that lives as long
     * as the fragment object and outlasts view recreation.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division; for example, 45500 ms remaining shows 45.
            mGetAuthCodeView.setText("重新获取(" + millisUntilFinished / 1000L + " s)");
        }

        @Override
        public void onFinish() {
            // Re-enables the send link and resets its label once the full minute has run out.
            mGetAuthCodeView.setClickable(true);
            mGetAuthCodeView.setEnabled(true);
            mGetAuthCodeView.setText("点击获取");
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate and bind only once; the cached root is reused when the fragment is shown again,
        // so listeners are never added twice.
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_sign_up, container, false));

            initView(getRootView());
        }
        return getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is attached, including after switching back from sign-in.
        this.signUpPresenter.start();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the phone verification presenter release what it holds once the fragment is
        // destroyed.
        phoneVerifyPresenter.release();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        fab.setOnClickListener(this);
        mRegisterButton.setOnClickListener(this);

        mTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Every type change hides the auth code row first, and only the phone case shows
                // it again, so name and email never show the code field.
                if (mAuthCodeContainer.getVisibility() == View.VISIBLE) {
                    mAuthCodeContainer.setVisibility(View.GONE);
                }
                switch (checkedId) {
                    case R.id.register_type_name:
                        mAccountLayout.setHint(getString(R.string.register_hint_account_name));
                        break;
                    case R.id.register_type_phone:
                        mAccountLayout.setHint(getString(R.string.register_hint_account_phone));
                        mAuthCodeContainer.setVisibility(View.VISIBLE);
                        break;
                    case R.id.register_type_email:
                        mAccountLayout.setHint(getString(R.string.register_hint_account_email));
                        break;
                }
                // Clearing the account on each switch also fires the account watcher, which
                // rechecks the empty text under the newly checked type.
                cleanInfo();
            }
        });

        mGetAuthCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first also restarts the countdown before the SMS request goes out, so
                // repeated taps are blocked while it is pending.
                setSendSMSEnable(false);
                phoneVerifyPresenter.sendSMS();
            }
        });

        mAccountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks on every keystroke against the currently checked type; it passes the raw
                // text, not the trimmed value that getAccount returns.
                signUpPresenter.checkAccount(getRegisterTypeEnum(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpPresenter.checkPassword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPasswordAgainEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads both fields rather than s, so the match is checked against the latest
                // first password. Only edits to this second field recheck the match; editing the
                // first password later does not.
                signUpPresenter.checkPasswordAgain(getPassword(), getPasswordAgain());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void cleanInfo() {
        mAccountEditText.setText("");
    }

    /**
     * Maps the checked radio button to RegisterType; no selection (-1) or any unknown id falls
     * back to UserName.
     */
    private RegisterType getRegisterTypeEnum() {
        RegisterType type;
        switch (mTypeGroup.getCheckedRadioButtonId()) {
            case R.id.register_type_phone:
                type = RegisterType.Phone;
                break;
            case R.id.register_type_email:
                type = RegisterType.Email;
                break;
            case R.id.register_type_name:
            default:
                type = RegisterType.UserName;
        }
        return type;
    }

    /**
     * Same mapping as getRegisterTypeEnum, but gives the integer code put into RegisterAccount:
     * phone 1102, email 1103, and user name or anything else 1101. The two switches must be kept
     * in step.
     */
    private int getRegisterType() {
        int type;
        switch (mTypeGroup.getCheckedRadioButtonId()) {
            case R.id.register_type_phone:
                type = 1102;
                break;
            case R.id.register_type_email:
                type = 1103;
                break;
            case R.id.register_type_name:
            default:
                type = 1101;
        }

        return type;
    }

    private String getAccount() {
        // Trimmed, so leading or trailing spaces never reach the request; getPhone returns this
        // same value.
        return mAccountEditText.getText().toString().trim();
    }

    private String getPassword() {
        // Passwords are not trimmed; spaces count as characters.
        return mPasswordEditText.getText().toString();
    }

    private String getPasswordAgain(){
        return mPasswordAgainEditText.getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_fab:
                if (onFragmentChangeListener != null) {
                    onFragmentChangeListener.onFragmentChange(SignInUpActivity.FRAGMENT_TAG_SIGN_IN);
                }
                break;
            case R.id.register_btn:
                signUpPresenter.trySignUp();
                break;
        }
    }

    @Override
    public Context getContextFromView() {
        // Context held by BaseFragment, while showMessage uses getContext instead.
        return mContext;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void setPresenter(SignInUpContract.ISignUpPresenter presenter) {
        this.signUpPresenter = presenter;
    }

    @Override
    public RegisterAccount getRegisterAccount() {
        // A snapshot of the fields at call time; both passwords are sent exactly as typed.
        String account = getAccount();
        String password = getPassword();
        String passwordAgain = getPasswordAgain();
        int type = getRegisterType();
        RegisterAccount registerAccount = new RegisterAccount();
        registerAccount.setAccount(account);
        registerAccount.setPassword(password);
        registerAccount.setConfirmPassword(passwordAgain);
        registerAccount.setType(type);
        return registerAccount;
    }

    @Override
    public void showAccountError(String message) {
        // Passing null clears the error shown on the field.
        mAccountEditText.setError(message);
    }

    @Override
    public void showPasswordError(String message) {
        mPasswordEditText.setError(message);
    }

    @Override
    public void showPasswordAgainError(String message) {
        mPasswordAgainEditText.setError(message);
    }

    @Override
    public void setPhoneVerifyPresenter(PhoneVerifyContract.Presenter phoneVerifyPresenter) {
        this.phoneVerifyPresenter = phoneVerifyPresenter;
    }

    @Override
    public String getPhone() {
        // The phone number is whatever sits in the account field, trimmed; the registration type
        // is not checked here.
        return getAccount();
    }

    @Override
    public String getAuthCode() {
        return mAuthCodeEditText.getText().toString();
    }

    @Override
    public void setSendSMSEnable(boolean enable) {
        // Both flags are set, so the link neither looks active nor reacts to taps.
        mGetAuthCodeView.setClickable(enable);
        mGetAuthCodeView.setEnabled(enable);
        if (!enable) {
            // Cancel, then start, so each disable begins a fresh 60 s countdown rather than
            // running alongside the current one.
            countDownTimer.cancel();
            countDownTimer.start();
        }else {
            // Enabling only stops the countdown; the label keeps the text of the last tick.
            countDownTimer.cancel();
        }
    }
}
