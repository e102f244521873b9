/*
 * Shows one dictionary word's entry: hosts DictWordDetailFragment, built from the dict id passed
 * by openActivity, in the fragment container under a toolbar whose Up arrow closes the screen.
 */
package com.alteria.amusewords.module.dict.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;

/**
 * 单词详情界面
 */
public class DictWordDetailActivity extends BaseActivity {

    /**
     * Key shared by openActivity, which writes the dict id, and onCreate, which reads it.
     */
    private static final String EXTRA_DICT_ID = "dictId";

    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    public static void openActivity(Context context, int dictId) {
        Intent intent = new Intent(context, DictWordDetailActivity.class);
        intent.putExtra(EXTRA_DICT_ID, dictId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dict_word_detail);
        // Binding must follow setContentView so the fragment container can be found.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("单词详情");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A missing extra yields dict id 0, which is passed to the fragment unchanged.
        int dictId = getIntent().getIntExtra(EXTRA_DICT_ID, 0);
        // replace leaves only this fragment in the container, even if one was restored from saved
        // state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, DictWordDetailFragment.newInstance(dictId)).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's Up arrow closes the screen instead of navigating to a parent
                // activity.
                finish();
                break;
            default:
                break;
        }
        // Every item, including Up, still goes through the superclass and returns its result.
        return super.onOptionsItemSelected(item);
    }
}
