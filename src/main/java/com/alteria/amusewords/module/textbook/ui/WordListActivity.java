/*
 * Shows the words of one textbook unit in a two-column staggered grid and loads more pages as the
 * user scrolls. onCreate reads the unit passed by openActivity, builds a WordListPresenter around
 * it, binds the views and asks the presenter for the title and the first page. The presenter
 * answers through showWordData once per page. The first call builds the adapter, footer and scroll
 * listener, and later calls append. The scroll listener compares mCurrentCounter with the unit's
 * word count to decide whether to request another page or show the end footer.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.StaggeredGridSpacingItemDecoration;
import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.dict.ui.DictWordDetailActivity;
import com.alteria.amusewords.module.textbook.adapter.WordListRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.presenter.WordListPresenter;
import com.alteria.amusewords.module.textbook.presenter.base.IWordListPresenter;
import com.alteria.amusewords.module.textbook.ui.base.IWordListView;
import com.alteria.amusewords.utils.ToastUtil;
import com.alteria.amusewords.weight.recyclerview.EndlessRecyclerOnScrollListener;
import com.alteria.amusewords.weight.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.alteria.amusewords.weight.recyclerview.LoadingFooter;
import com.alteria.amusewords.weight.recyclerview.RecyclerViewStateUtils;

import java.util.List;

/**
 * 单词列表界面
 */
public class WordListActivity extends BaseActivity implements IWordListView{
    /**
     * Created in onCreate with this activity as both context and view; every title and page
     * request goes through it.
     */
    private IWordListPresenter wordListPresenter;

    /**
     * Null until ButterKnife.bind runs in initView; it only becomes visible in the no-network and
     * no-data states, which also hide the grid.
     */
    @BindView(R.id.message_text)
    protected TextView mMessageTextView;
    @BindView(R.id.recycler_view)
    protected RecyclerView mWordListRecyclerView;

    /**
     * Stays null until the first showWordData call, and that null is how showWordData tells the
     * first page from later ones.
     */
    private WordListRecyclerViewAdapter adapter = null;
    /**
     * Wraps adapter so the loading footer managed by RecyclerViewStateUtils can sit below the word
     * cards.
     */
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Shared by the layout manager and the spacing decoration, so both always agree on the column
     * count.
     */
    private int spanCount = 2;
    /**
     * Taken from the unit's word count and used as the paging limit. With 45 words and 40 loaded,
     * another page is requested; at 45 the end footer is shown.
     */
    private int wordCountTotal = 0;

    /**
     * 当前count位置数
     */
    private int mCurrentCounter = 0;

    /**
     * The unit travels as the "unit" extra, which onCreate reads back with getSerializableExtra,
     * so both sides must use the same key.
     */
    public static void openActivity(Context from, BookUnitPO bookUnitPO) {
        Intent intent = new Intent(from, WordListActivity.class);
        intent.putExtra("unit", bookUnitPO);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);

        // There is no null check, so starting this screen without the "unit" extra fails at
        // getWordCount.
        BookUnitPO bookUnitPO = (BookUnitPO)(getIntent().getSerializableExtra("unit"));
        wordCountTotal = bookUnitPO.getWordCount();

        wordListPresenter = new WordListPresenter(this, this, bookUnitPO);

        // Must run before initData: setTitle needs the support action bar set up here, and
        // showWordData uses the RecyclerView bound here.
        initView();
        initData();
    }

    private void initView() {
        initActionBar();
        // Fills mMessageTextView and mWordListRecyclerView through WordListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void initData() {
        wordListPresenter.setTitle();
        wordListPresenter.loadWords();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes the screen, and the item is still passed on to super.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setViewTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void showWordData(List<SimpleWordPO> words) {
        // First page: build the whole list setup once, then only append on later calls.
        if (adapter == null) {
            adapter = new WordListRecyclerViewAdapter(this);
            adapter.addAll(words);

            adapter.setOnItemClickListener(new WordListRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, SimpleWordPO simpleWordPO) {
                    DictWordDetailActivity.openActivity(getContextFromView(), simpleWordPO.getDictId());
                }
            });

            // The grid gets the wrapper, not the word adapter, so the footer can be attached.
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mWordListRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            mWordListRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
            mWordListRecyclerView.addItemDecoration(new StaggeredGridSpacingItemDecoration(spanCount, this.getResources().getDimensionPixelSize(R.dimen.card_margin)));

            //设置底部加载视图
            RecyclerViewStateUtils.setFooterViewState(this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Normal, null);
            mWordListRecyclerView.addOnScrollListener(mOnScrollListener);
            // Starts at the top after the first page and the footer state are in place.
            mWordListRecyclerView.scrollToPosition(0);
        } else {
            // Resets the footer from Loading to Normal so that the next bottom scroll is not
            // ignored by onLoadNextPage.
            adapter.addAll(words);

            RecyclerViewStateUtils.setFooterViewState(mWordListRecyclerView, LoadingFooter.State.Normal);
        }
        // Counts words received, not pages: two pages of 20 give 40, which the scroll listener
        // checks against wordCountTotal.
        mCurrentCounter += words.size();
    }

    // 滑动到底部加载更多的回调
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mWordListRecyclerView);
            // Loading means a request is already in flight, so returning here stops repeated
            // scroll events from calling loadWords again.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // For example, with 45 total and 40 loaded a new page is requested; with 45 loaded the
            // TheEnd footer is shown instead.
            if (mCurrentCounter < wordCountTotal) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(WordListActivity.this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Loading, null);
                wordListPresenter.loadWords();
            } else {
                //the end 提示界面显示
                RecyclerViewStateUtils.setFooterViewState(WordListActivity.this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public void showNotNet() {
        // Swaps the grid for a text message; nothing in this class makes the grid visible again.
        mMessageTextView.setVisibility(View.VISIBLE);
        mMessageTextView.setText("没有网络连接");
        mWordListRecyclerView.setVisibility(View.GONE);


    }

    @Override
    public void showNotData() {
        mMessageTextView.setVisibility(View.VISIBLE);
        mMessageTextView.setText("没有数据");
        mWordListRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Returns the activity itself, used as the context for word-detail navigation and for toasts.
     */
    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }
}
