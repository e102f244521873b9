/*
 * Base screen for editing one user field. The caller passes a starting text, the subclass supplies
 * the layout, title and checks, and a save item in the toolbar menu returns the edited text as an
 * activity result. onCreate calls the subclass hooks in a fixed order, and saveData finishes only
 * when dataVerify passes.
 */
package com.alteria.amusewords.module.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;

public abstract class UpdateUserActivity extends BaseActivity {

    public static final String ARG_DEFAULT_TEXT = "ARG_DEFAULT_TEXT";
    public static final String RESULT_ARG_DATA = "RESULT_ARG_DATA";

    private String mDefaultText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(giveContentView());
        // Read before initView so subclasses can fill their inputs from getDefaultText; it is null
        // when the caller passed no text.
        mDefaultText = getIntent().getStringExtra(ARG_DEFAULT_TEXT);
        initView();
        // Comes after setContentView because the toolbar is looked up in the subclass layout.
        initActionBar();
    }

    protected abstract int giveContentView();

    protected abstract int getTitleTextResource();

    protected abstract int getMaxCount();

    protected abstract int getContentLength();

    protected abstract String getContentText();

    protected abstract boolean dataVerify();

    protected abstract void initView();

    protected String getDefaultText() {
        return mDefaultText;
    }

        protected void initActionBar() {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getTitleTextResource());
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_update_user_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                saveData();
                break;
            case android.R.id.home:
                back();
                break;
            default:
                break;
        }
        // Handled items still return whatever the base handler returns.
        return super.onOptionsItemSelected(item);
    }

    private void back() {
        finish();
    }

    private void saveData() {
        if (dataVerify()) {
            setResultAndFinish();
        }
    }

    protected void setResultAndFinish() {
        // Reuses the launching intent, so its extras, the default text included, come back
        // together with the result.
        Intent intent = getIntent();
        String data = getContentText();
        intent.putExtra(RESULT_ARG_DATA, data);
        setResult(RESULT_OK, intent);
        finish();
    }
}
