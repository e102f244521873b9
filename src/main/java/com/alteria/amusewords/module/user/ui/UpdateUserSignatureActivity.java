/*
 * Edits a user's signature in one text field capped at 50 characters. initView limits the field,
 * attaches a watcher that refreshes the counter, then prefills the default text, so the watcher
 * fires and the initial count appears. dataVerify rejects an empty signature, and the content
 * hooks return the field's text and its length.
 */
package com.alteria.amusewords.module.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.utils.ToastUtil;

/**
 * 更换个人签名界面
 */

public class UpdateUserSignatureActivity extends UpdateUserActivity {

    @BindView(R.id.input)
    EditText mSignatureEditText;
    @BindView(R.id.count)
    TextView mCountTextView;

    /**
     * Passes the current signature under ARG_DEFAULT_TEXT for prefilling.
     */
    public static void openActivityForResult(Activity context, int requestCode, String defaultText) {
        Intent intent = new Intent(context, UpdateUserSignatureActivity.class);
        intent.putExtra("ARG_DEFAULT_TEXT", defaultText);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getMaxCount() {
        return 50;
    }

    @Override
    protected int giveContentView() {
        return R.layout.activity_update_user_signature;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The filter uses the same limit as the counter, stopping input at 50 characters; TextView
        // also applies it to text passed to setText.
        InputFilter[] filters = {new InputFilter.LengthFilter(getMaxCount())};
        mSignatureEditText.setFilters(filters);

        mSignatureEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLengthInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Set after the watcher is attached so the counter updates; with null default text the
        // counter keeps its layout text.
        String defaultText = getDefaultText();

        if (defaultText != null) {
            mSignatureEditText.setText(defaultText);
        }
    }

    private void setLengthInfo() {
        int len = getContentLength();
        mCountTextView.setText(len + "/" + getMaxCount());
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_signature_title;
    }

    @Override
    protected boolean dataVerify() {
        String data = getContentText();
        // Only null or zero-length text is rejected; a signature of spaces passes.
        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToast(this, R.string.user_change_signature_not_data);
            return false;
        }
        return true;
    }

    @Override
    protected String getContentText() {
        return mSignatureEditText.getText().toString();
    }

    @Override
    protected int getContentLength() {
        // Counts characters of the field's text, matching what LengthFilter limits.
        return mSignatureEditText.length();
    }
}
