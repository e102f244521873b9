/*
 * Hosts the word search screen: the search field is expanded and focused on open, each non-empty
 * text change asks the presenter to search, and each result list replaces the list's adapter.
 * Tapping a result clears the field's focus and opens the detail screen for that result's id.
 * Views must be bound before the presenter starts, because search reads its query back from the
 * bound search field.
 */
package com.alteria.amusewords.module.dict.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.dict.adapter.SearchRVAdapter;
import com.alteria.amusewords.module.dict.bean.DictSearchResult;
import com.alteria.amusewords.module.dict.contract.DictSearchContract;
import com.alteria.amusewords.module.dict.presenter.SearchPresenter;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

/**
 * 搜索单词界面
 */
public class DictSearchActivity extends AppCompatActivity implements DictSearchContract.View {

    @BindView(R.id.search_view)
    SearchView mSearchView;

    @BindView(R.id.search_result_list)
    RecyclerView mSearchResultRecyclerView;

    private DictSearchContract.Presenter mPresenter;

    private SearchRVAdapter mAdapter;

    /**
     * Static entry point so callers need not build the intent themselves.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, DictSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dict_search);
        // Binds views before the layout manager and presenter are set up, since both use the bound
        // fields.
        initView();
        mSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(getContextFromView()));
        mPresenter = new SearchPresenter(this);
        mPresenter.start();
    }

    private void initView() {
        ButterKnife.bind(this);
        initActionBar();
        mSearchView.onActionViewExpanded();// 默认展开
        mSearchView.requestFocus(View.FOCUS_DOWN);
        // Search runs on every text change rather than on submit, so each keystroke can issue a
        // request.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets the SearchView handle submit with its default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                boolean result = false;
                // 开启搜索
                if (!TextUtils.isEmpty(s)){
                    mPresenter.search();
                    result = true;
                }
                return result;
            }
        });
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("搜索单词");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Home finishes the activity and still falls through to the superclass, whose result is
        // what gets returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showNotData() {

    }

    @Override
    public void showData(List<DictSearchResult> results) {
        // A fresh adapter is built for each result list, so results from an earlier query are
        // replaced rather than merged.
        mAdapter = new SearchRVAdapter(getContextFromView(), results);
        mAdapter.setOnItemClickListener(new SearchRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, DictSearchResult result) {
                mSearchView.clearFocus(); //清除搜索框焦点
                DictWordDetailActivity.openActivity(getContextFromView(), result.getId());
            }
        });
        mSearchResultRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public String getSearchKey() {
        // Returns the field's current text, which the presenter reads at search time rather than
        // receiving it from the listener.
        return mSearchView.getQuery().toString();
    }
}
