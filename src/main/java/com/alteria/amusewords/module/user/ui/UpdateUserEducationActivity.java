/*
 * Edits a user's education as two fields, school and major, for the UpdateUserActivity screen. It
 * supplies that screen's layout, title, length limit, validation and content hooks. The caller's
 * default text is split on the middle dot to prefill both fields, and the saved value joins them
 * again with the same dot. One counter shows the two fields' combined length against 100. Only the
 * major is required.
 */
package com.alteria.amusewords.module.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.utils.ToastUtil;

public class UpdateUserEducationActivity extends UpdateUserActivity {
    /**
     * Separator used both to split the default text and to join the saved value; it is not a regex
     * metacharacter, so String.split treats it literally.
     */
    private static final String SPLIT_TAG = "·";

    @BindView(R.id.input_1)
    EditText mSchoolEditText;

    @BindView(R.id.input_2)
    EditText mMajorEditText;

    @BindView(R.id.count)
    TextView mCountTextView;

    /**
     * Starts this screen for a result with the current value under the extra key ARG_DEFAULT_TEXT;
     * the caller receives the outcome in onActivityResult under requestCode.
     */
    public static void openActivityForResult(Activity activity,
                                             int requestCode, String defaultText) {
        Intent intent = new Intent(activity, UpdateUserEducationActivity.class);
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
        return R.layout.activity_update_user_education;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // Both listeners are attached before the prefill below, so the setText calls there also
        // fire onTextChanged and the counter shows the initial length.
        mSchoolEditText.addTextChangedListener(new TextWatcher() {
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

        mMajorEditText.addTextChangedListener(new TextWatcher() {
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

        // Default text holds school and major joined by SPLIT_TAG
        String defaultText = getDefaultText();
        if (!TextUtils.isEmpty(defaultText)) {
            // Split drops trailing empty parts: "School·" gives one element and leaves the major
            // blank, while "·Math" gives an empty school and "Math".
            String[] defaultData = defaultText.split(SPLIT_TAG);
            if (defaultData.length >= 1) {
                mSchoolEditText.setText(defaultData[0]);
            }
            if (defaultData.length >= 2) {
                mMajorEditText.setText(defaultData[1]);
            }
        }
    }

    private void setLengthInfo(){
        int len = getContentLength();
        mCountTextView.setText(len + "/" + getMaxCount());
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_education_title;
    }

    @Override
    protected boolean dataVerify() {
        // Only the major is checked; an empty school still passes and is saved as an empty part
        // before the dot.
        boolean res = true;
        String data = mMajorEditText.getText().toString();

        if (TextUtils.isEmpty(data)) {
            res = false;

            ToastUtil.showToast(this, R.string.user_change_education_not_data);
        }

        return res;
    }

    @Override
    protected String getContentText() {
        // The dot is always added, so school "MIT" and major "Physics" give "MIT·Physics", and two
        // empty fields give "·" alone.
        String result = "";
        result += mSchoolEditText.getText().toString();
        result += SPLIT_TAG;
        result += mMajorEditText.getText().toString();
        return result;
    }

    @Override
    protected int getContentLength() {
        // Sums both fields without the separator: 3 + 7 chars gives 10, which the counter shows as
        // "10/100".
        int len = 0;
        len += mSchoolEditText.length();
        len += mMajorEditText.length();
        return len;
    }
}
