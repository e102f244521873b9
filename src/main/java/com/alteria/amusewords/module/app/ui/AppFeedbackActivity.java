/*
 * Feedback form screen acting as the View for AppFeedbackPresenter: it exposes the spinner,
 * content and contact fields, shows a live character count, and forwards the toolbar commit action
 * to the presenter. The presenter is created and started in onCreate, before any menu item can be
 * tapped, so its models exist when commit runs. On success the presenter calls closeView, which
 * finishes the activity.
 */
package com.alteria.amusewords.module.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.app.contract.AppFeedbackContract;
import com.alteria.amusewords.module.app.presenter.AppFeedbackPresenter;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.utils.ToastUtil;

public class AppFeedbackActivity extends BaseActivity implements AppFeedbackContract.View {

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, AppFeedbackActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.type)
    Spinner mTypeSpinner;
    @BindView(R.id.feedback_content)
    EditText mContentEditText;
    @BindView(R.id.count)
    TextView mContentLengthTextView;
    @BindView(R.id.contacts)
    EditText mContactsEditText;

    private AppFeedbackContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feedback);
        // The presenter is built with this view, and start must run here so that commitFeedback
        // finds its models.
        mPresenter = new AppFeedbackPresenter(this);
        mPresenter.start();
        initView();
    }

    private void initView() {
        // Bind first, because the filter and the watcher below need mContentEditText.
        ButterKnife.bind(this);
        initActionBar();
        // Caps the text at getMaxCount characters, so pasted text longer than 1000 is cut off.
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(getMaxCount())};
        mContentEditText.setFilters(inputFilters);
        mContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is refreshed on every edit, deletions included.
                setLengthInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("我的消息");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //给左上角图标的左边加上一个返回的图标
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_app_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            // Validation and submission happen in the presenter; this only triggers them.
            case R.id.commit:
                mPresenter.commitFeedback();
                break;
            default:
                break;
        }

        // Both handled cases still fall through to the superclass call, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void setLengthInfo() {
        int len = getContentLength();
        // For example, 25 characters show as "25/1000".
        mContentLengthTextView.setText(len + "/" + getMaxCount());
    }

    /**
     * Shared by the input filter and the counter label, so changing it changes both.
     */
    protected int getMaxCount() {
        return 1000;
    }

    protected int getContentLength() {
        // Counts the characters in the field's current text, which the filter keeps at or below
        // getMaxCount.
        return mContentEditText.length();
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showNotData() {

    }

    @Override
    public String getFeedbackContent() {
        return mContentEditText.getText().toString();
    }

    @Override
    public String getContacts() {
        return mContactsEditText.getText().toString();
    }

    @Override
    public int getFeedbackType() {
        // Spinner positions start at zero, so the first item is sent as type 1 and the second as
        // 2.
        return mTypeSpinner.getSelectedItemPosition() + 1;
    }

    @Override
    public void closeView() {
        // Called by the presenter after a successful submission.
        finish();
    }
}
