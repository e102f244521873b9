/*
 * Edits the user's nickname for the UpdateUserActivity screen, with a 20-character cap, a live
 * length counter and a check that the value is not empty. Its hooks give the base screen the
 * layout, title, cap and current text.
 */
package com.alteria.amusewords.module.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class UpdateUserNickActivity extends UpdateUserActivity {
    @BindView(R.id.input)
    EditText mNicknameEditText;

    @BindView(R.id.count)
    TextView mCountTextView;

    public static void openActivityForResult(Activity activity,
                           int requestCode, String defaultText) {
        Intent intent = new Intent(activity, UpdateUserNickActivity.class);
        intent.putExtra("ARG_DEFAULT_TEXT", defaultText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getMaxCount() {
        return 20;
    }

    @Override
    protected int giveContentView() {
        return R.layout.activity_update_user_nick;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // Caps input at 20 chars, so a pasted 25-char name is cut to its first 20 and the counter
        // stops at "20/20".
        mNicknameEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(getMaxCount())});

        mNicknameEditText.addTextChangedListener(new TextWatcher() {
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

        // Set after the watcher is attached, so the counter shows the default nickname's length
        // right away.
        String defaultText = getDefaultText();
        if (!TextUtils.isEmpty(defaultText)) {
            mNicknameEditText.setText(defaultText);
        }
    }

    private void setLengthInfo(){
        int len = getContentLength();
        mCountTextView.setText(len + "/" + getMaxCount());
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_nickname_title;
    }

    @Override
    protected boolean dataVerify() {
        // The text is not trimmed, so a nickname made only of spaces is not empty and passes.
        boolean res = true;
        String data = getContentText();

        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToast(this, R.string.user_change_nickname_not_data);
            res = false;

        }
        return res;
    }

    @Override
    protected String getContentText() {
        return mNicknameEditText.getText().toString();
    }

    @Override
    protected int getContentLength() {
        // Counts the chars in the field, the same unit the length filter limits.
        return mNicknameEditText.length();
    }
}
