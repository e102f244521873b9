/*
 * Edits the user's email address as one field for the UpdateUserActivity screen, supplying its
 * layout, title, a 100-character cap and validation. A length filter caps the input, and a counter
 * beside it shows the current length against that cap. Validation first rejects an empty value,
 * then any value that RegexUtils.isEmail rejects, each with its own toast.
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
import com.alteria.amusewords.utils.RegexUtils;
import com.alteria.amusewords.utils.ToastUtil;

public class UpdateUserEmailActivity extends UpdateUserActivity {

    @BindView(R.id.input)
    EditText mEmailEditText;

    @BindView(R.id.count)
    TextView mCountTextView;

    public static void openActivityForResult(Activity activity,
                                             int requestCode, String defaultText) {
        Intent intent = new Intent(activity, UpdateUserEmailActivity.class);
        intent.putExtra("ARG_DEFAULT_TEXT", defaultText);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getMaxCount() {
        return 100;
    }

    @Override
    protected int giveContentView() {
        return R.layout.activity_update_user_email;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The filter stops typing and pasting past getMaxCount, so the counter never goes beyond
        // "100/100"; it replaces any filters the layout set.
        mEmailEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(getMaxCount())});

        mEmailEditText.addTextChangedListener(new TextWatcher() {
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

        // Prefill comes after the listener is attached, so the counter shows the default email's
        // length at once; an empty or null default leaves the field blank and the counter unset.
        String defaultText = getDefaultText();
        if (!TextUtils.isEmpty(defaultText)) {
            mEmailEditText.setText(defaultText);
        }
    }

    private void setLengthInfo(){
        int len = getContentLength();
        mCountTextView.setText(len + "/" + getMaxCount());
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_email_title;
    }

    @Override
    protected boolean dataVerify() {
        boolean res = true;
        // The checks run in order, so an empty field shows the missing-data toast rather than the
        // format toast, and each attempt shows at most one toast.
        String data = getContentText();

        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToast(this, R.string.user_change_email_not_data);
            res = false;

        } else if (!RegexUtils.isEmail(data)) {
            ToastUtil.showToast(this, R.string.user_change_email_format_error);
            res = false;

        }
        return res;
    }

    @Override
    protected String getContentText() {
        // Returned as typed, without trimming, so surrounding spaces reach the format check.
        return mEmailEditText.getText().toString();
    }

    @Override
    protected int getContentLength() {
        return mEmailEditText.length();
    }
}
