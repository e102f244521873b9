/*
 * Changes the user's phone number, confirmed by an SMS code, for the UpdateUserActivity screen,
 * and acts as the view of a PhoneVerifyContract presenter. The user types a number of up to 11
 * characters and taps to request a code. The tap disables the button and starts a countdown label,
 * and then the user submits. dataVerify passes the number to the presenter instead of approving
 * it, and the screen closes with a result only when the presenter reports success through its
 * listener. getPhone and getAuthCode expose the typed values through the contract, and onDestroy
 * releases the presenter along with the timer.
 */
package com.alteria.amusewords.module.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.user.contract.PhoneVerifyContract;
import com.alteria.amusewords.module.user.presenter.PhoneVerifyPresenter;
import com.alteria.amusewords.utils.CountDownTimer;
import com.alteria.amusewords.utils.ToastUtil;

public class UpdateUserPhoneActivity extends UpdateUserActivity
        implements PhoneVerifyContract.View {


    @BindView(R.id.input)
    EditText mPhoneEditText;

    @BindView(R.id.auth_code)
    EditText mAuthCodeEditText;

    @BindView(R.id.auth_code_get)
    TextView mAuthCodeGetTextView;

    @BindView(R.id.count)
    TextView mCountTextView;

    /**
     * Created in onCreate and used by the code button, dataVerify and onDestroy;
     * setPhoneVerifyPresenter can also replace it.
     */
    private PhoneVerifyContract.Presenter mPhoneVerifyPresenter;

    public static void openActivityForResult(Activity activity,
                                             int requestCode, String defaultText) {
        Intent intent = new Intent(activity, UpdateUserPhoneActivity.class);
        intent.putExtra("ARG_DEFAULT_TEXT", defaultText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built after super.onCreate with this screen as its view; the code button and dataVerify
        // use it only on user action, after this has run.
        mPhoneVerifyPresenter = new PhoneVerifyPresenter(this);
        mPhoneVerifyPresenter.start();
        // The screen finishes with a result here, when the presenter reports a passed check, and
        // not through the base screen's verify path.
        mPhoneVerifyPresenter.setPhoneVerifySuccessListener(new PhoneVerifyPresenter.PhoneVerifySuccessListener() {
            @Override
            public void onVerifySuccessResult() {
                setResultAndFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and unregisters the SMS event handler, so neither holds this screen.
        countDownTimer.cancel();
        mPhoneVerifyPresenter.release();
    }

    @Override
    protected int getMaxCount() {
        // Length cap for the number, used by the input filter and shown by the counter as "n/11".
        return 11;
    }

    @Override
    protected int giveContentView() {
        return R.layout.activity_update_user_phone;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mPhoneEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(getMaxCount())});

        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setLengthInfo();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The button is disabled and the countdown started before the request goes out, so further
        // taps are ignored while the countdown runs.
        mAuthCodeGetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSendSMSEnable(false);
                mPhoneVerifyPresenter.sendSMS();
            }
        });
    }

    private void setLengthInfo(){
        int len = getContentLength();
        mCountTextView.setText(len + "/" + getMaxCount());
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_phone_title;
    }

    // Result is delivered through the verify success listener, so this always returns false
    @Override
    protected boolean dataVerify() {
        // An empty number shows a toast and skips the presenter; any other value goes to verify,
        // whose outcome arrives later.
        String data = getContentText();

        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToast(this, R.string.user_change_phone_not_data);
        } else {
            mPhoneVerifyPresenter.verify();

        }
        return false;
    }

    @Override
    protected String getContentText() {
        return mPhoneEditText.getText().toString();
    }

    @Override
    protected int getContentLength() {
        return mPhoneEditText.length();
    }

    /**
     * Gives the presenter a Context; showMessage also uses it for its toasts.
     */
    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    /**
     * Replaces the presenter created in onCreate with the one passed in.
     */
    @Override
    public void setPhoneVerifyPresenter(PhoneVerifyContract.Presenter phoneVerifyPresenter) {
        mPhoneVerifyPresenter = phoneVerifyPresenter;
    }

    /**
     * Read at call time, so the value is the field's current text, untrimmed.
     */
    @Override
    public String getPhone() {
        return mPhoneEditText.getText().toString();
    }

    @Override
    public String getAuthCode() {
        return mAuthCodeEditText.getText().toString();
    }

    /**
     * The field initializer runs before onCreate, but the callbacks use mAuthCodeGetTextView,
     * which is bound only in initView, so the timer must not run before then.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 45999 ms remaining shows as 45.
            mAuthCodeGetTextView.setText("重新获取("
                    + millisUntilFinished / 1000
                    + " s)");
        }

        @Override
        public void onFinish() {
            // Finishing makes the button clickable and enabled again, so a new code can be asked for.
            mAuthCodeGetTextView.setClickable(true);
            mAuthCodeGetTextView.setEnabled(true);
            mAuthCodeGetTextView.setText("点击获取");
        }
    };

    @Override
    public void setSendSMSEnable(boolean enable) {
        mAuthCodeGetTextView.setClickable(enable);
        mAuthCodeGetTextView.setEnabled(enable);

        if (!enable) {
            countDownTimer.cancel();
            countDownTimer.start();

        } else {
            countDownTimer.cancel();
        }
    }
}
