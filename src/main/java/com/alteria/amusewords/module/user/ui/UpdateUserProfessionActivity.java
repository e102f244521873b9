/*
 * Edits a user's profession as one string made of industry, company and position joined by a
 * middle dot. initView splits the incoming default text to preselect the spinner and fill both
 * fields, then hooks the spinner and both text fields so every change refreshes the character
 * counter. getContentText rebuilds the joined string, getContentLength sums the three parts, and
 * dataVerify requires a company name; these overrides plug into UpdateUserActivity.
 */
package com.alteria.amusewords.module.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.utils.ToastUtil;

/**
 * 更换行业和职位界面
 */

public class UpdateUserProfessionActivity extends UpdateUserActivity {

    /**
     * Joins and splits the three parts; split treats it as a regex, and the middle dot has no
     * special meaning there.
     */
    private static final String SPLIT_TAG = "·";

    @BindView(R.id.industry) Spinner mIndustrySpinner;
    @BindView(R.id.input_1) EditText mCompanyEditText;
    @BindView(R.id.input_2) EditText mPositionEditText;
    @BindView(R.id.count) TextView mCountTextView;


    /**
     * Launches the screen with the current profession under ARG_DEFAULT_TEXT so it can be
     * prefilled; the caller receives the outcome in onActivityResult matched by requestCode.
     */
    public static void openActivityForResult(Activity context, int requestCode, String defaultText) {
        Intent intent = new Intent(context, UpdateUserProfessionActivity.class);
        intent.putExtra("ARG_DEFAULT_TEXT", defaultText);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getMaxCount() {
        // Used here only as the denominator of the counter text.
        return 100;
    }

    @Override
    protected int giveContentView() {
        return R.layout.activity_update_user_profession;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        String defaultText = getDefaultText();

        if (!TextUtils.isEmpty(defaultText)) {
            // Trailing empty parts are dropped: "IT··" yields just ["IT"], leaving both fields
            // empty, while "IT··Dev" yields ["IT", "", "Dev"].
            String[] defaultSplitData = defaultText.split(SPLIT_TAG);

            if (defaultSplitData.length >= 1) {
                String[] strings = getResources().getStringArray(R.array.profession_list);

                // Falls back to the first item when the stored industry is not in profession_list.
                int industryIndex = 0;
                for (int i = 0; i < strings.length; i++) {
                    if (defaultSplitData[0].equals(strings[i])) {
                        industryIndex = i;
                        break;
                    }
                }

                mIndustrySpinner.setSelection(industryIndex);
            }

            if (defaultSplitData.length >= 2) {
                mCompanyEditText.setText(defaultSplitData[1]);
            }

            if (defaultSplitData.length >= 3) {
                mPositionEditText.setText(defaultSplitData[2]);
            }
        }

        // Each of the three inputs refreshes the counter when it changes.
        mIndustrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setCountInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mCompanyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCountInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPositionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCountInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The listeners were added after the fields were prefilled, so this call shows the
        // starting count.
        setCountInfo();
    }

    /**
     * 设置当前字符个数限制说明
     */
    private void setCountInfo() {
        int len = getContentLength();
        mCountTextView.setText(len + "/" + getMaxCount());
    }

    @Override
    protected String getContentText() {
        String result = "";

        // Produces e.g. "IT·Acme·Dev"; both separators are always written, so empty fields give
        // "IT··", which initView's split reads back as industry only.
        result += mIndustrySpinner.getSelectedItem();
        result += SPLIT_TAG;

        result += mCompanyEditText.getText().toString();
        result += SPLIT_TAG;

        result += mPositionEditText.getText().toString();

        return result;
    }

    @Override
    protected int getContentLength() {
        int len = 0;
        // Separators are not counted: IT, Acme and Dev give 2 + 4 + 3 = 9, shown as "9/100".
        len += mIndustrySpinner.getSelectedItem().toString().length();
        len += mCompanyEditText.getText().toString().length();
        len += mPositionEditText.getText().toString().length();
        return len;
    }

    @Override
    protected int getTitleTextResource() {
        return R.string.user_change_profession_title;
    }

    @Override
    protected boolean dataVerify() {
        String data;

        // Only the company is required; the position may stay empty.
        data = mCompanyEditText.getText().toString();

        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToast(this, R.string.user_change_profession_not_data);
            return false;
        }

        return true;
    }
}
