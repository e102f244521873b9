/*
 * Lists the words of one book unit page by page in a two-column grid. The user can delete a word
 * after confirming, or open UpdateWordActivity to add one. The unit arrives as a serialized extra
 * and is held by UpdateWordListPresenter, and the activity reads it back for the title and for the
 * add action. Paging goes through the endless scroll listener, which asks the presenter for the
 * next page, and the presenter delivers each page through showWords. After an add, the unit's
 * count is raised locally and the updated unit is returned to the caller as this activity's
 * result.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.StaggeredGridSpacingItemDecoration;
import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.textbook.adapter.WordListRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.contract.UpdateWordListContract;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.presenter.UpdateWordListPresenter;
import com.alteria.amusewords.utils.ToastUtil;
import com.alteria.amusewords.weight.recyclerview.EndlessRecyclerOnScrollListener;
import com.alteria.amusewords.weight.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.alteria.amusewords.weight.recyclerview.LoadingFooter;
import com.alteria.amusewords.weight.recyclerview.RecyclerViewStateUtils;

import java.util.List;

public class UpdateWordListActivity extends BaseActivity implements UpdateWordListContract.View {

    /**
     * Has the same value as UpdateWordActivity.requestCode. onActivityResult compares against this
     * constant, so the two must match.
     */
    public static final int requestCode = 1001;

    private UpdateWordListPresenter mPresenter;
    private WordListRecyclerViewAdapter adapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;

    /**
     * Used for both the layout manager and the spacing decoration, so the columns and the gaps
     * agree.
     */
    private int spanCount = 2;

    @BindView(R.id.message_text)
    protected TextView mMessageTextView;
    @BindView(R.id.recycler_view)
    protected RecyclerView mWordListRecyclerView;

    Toolbar toolbar;

    /**
     * The unit is stored as a serializable extra and read back with getSerializableExtra in
     * onCreate.
     */
    public static void openActivity(Activity context, BookUnitPO unit) {
        Intent intent = new Intent(context, UpdateWordListActivity.class);
        intent.putExtra("unit", unit);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_word_list);

        BookUnitPO unit = (BookUnitPO)getIntent().getSerializableExtra("unit");
        // The presenter must exist before initView, because initActionBar builds the title from
        // the presenter's current unit.
        mPresenter = new UpdateWordListPresenter(this, unit);

        initView();

        // The views are bound before loading begins, so showWords and showNotData find them in
        // place.
        mPresenter.start();
        mPresenter.loadWords();
    }

    private void initView() {
        // Binding must come first, because initListView uses the bound recycler view.
        ButterKnife.bind(this);

        initActionBar();
        initListView();
    }

    private void initListView() {
        // region 单词列表

        adapter = new WordListRecyclerViewAdapter(this);
        adapter.setOnItemClickListener(new WordListRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, SimpleWordPO simpleWordPO) {
                createDeleteDialog(position);
            }
        });
        // The word adapter is wrapped so that a loading footer can sit below the list, and
        // RecyclerViewStateUtils works through this wrapper.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mWordListRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mWordListRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        mWordListRecyclerView.addItemDecoration(new StaggeredGridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.card_margin)));
        // The footer starts in its Normal state, sized by the configured page count.
        RecyclerViewStateUtils.setFooterViewState(this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Normal, null);

        mWordListRecyclerView.addOnScrollListener(mOnScrollListener);

        mWordListRecyclerView.scrollToPosition(0);

        // endregion
    }

    private void initActionBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        updateTitleText();
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void updateTitleText() {
        // The count is read from the presenter's unit on each call, so after onActivityResult
        // raises it, the title shows the new total.
        toolbar.setTitle("管理单词(" + mPresenter.getCurrentUnit().getWordCount() + "个单词)");
    }

    private void createDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除该单词？");
        builder.setPositiveButton("删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is captured when the dialog opens; the presenter deletes
                        // that word and then calls deleteSuccess.
                        mPresenter.delete(position);
                    }
                });
        builder.setNegativeButton("取消", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.activity_update_word_list, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.add:
                BookUnitPO unitPO = mPresenter.getCurrentUnit();
                // The result of the add screen comes back through onActivityResult.
                UpdateWordActivity.openActivity(this, unitPO.getBookId(), unitPO.getId());
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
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
        // 没有数据，显示提示
        mWordListRecyclerView.setVisibility(View.GONE);
        // The list and the message swap visibility here; addNewWords swaps them back once words
        // arrive.
        mMessageTextView.setVisibility(View.VISIBLE);
        mMessageTextView.setText("没有单词，点击右上角“+”号添加新单词");
    }

    @Override
    public void showWords(List<SimpleWordPO> words) {
        // A first page replaces the list and scrolls to the top, while later pages are appended
        // below the existing words.
        if (mPresenter.isLoadFirstPage()) {
            adapter.clean();
            addNewWords(words);
            mWordListRecyclerView.scrollToPosition(0);
        } else {
            addNewWords(words);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UpdateWordListActivity.requestCode && resultCode == RESULT_OK) {
            BookUnitPO bookUnitPO = mPresenter.getCurrentUnit();
            // The local count goes up by one instead of being read again, so a unit of 12 words
            // shows 13, and then the title is redrawn.
            bookUnitPO.setWordCount(bookUnitPO.getWordCount() + 1);
            updateTitleText();
            mPresenter.reloadCurrentPageWords();
            // 返回新的bookUnitPO
            Intent intent = getIntent();
            // The updated unit replaces the "unit" extra in this activity's own intent, which is
            // then returned so the caller receives the new count.
            intent.putExtra("unit", mPresenter.getCurrentUnit());
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void addNewWords(List<SimpleWordPO> words) {
        mWordListRecyclerView.setVisibility(View.VISIBLE);
        mMessageTextView.setVisibility(View.GONE);
        adapter.addAll(words);
        // Sets the footer back from Loading to Normal once a page has arrived, which lets the
        // scroll listener request the next page.
        RecyclerViewStateUtils.setFooterViewState(this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Normal, null);
    }

    @Override
    public void deleteSuccess(int position) {
        adapter.remove(position);
        // The count follows the delete; the changed unit goes back to the caller, as after an add.
        mPresenter.getCurrentUnit().setWordCount(mPresenter.getCurrentUnit().getWordCount() - 1);
        updateTitleText();
        setResult(RESULT_OK, getIntent().putExtra("unit", mPresenter.getCurrentUnit()));
    }

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A footer already in the Loading state means a request is in flight, so further
            // scroll events are ignored until addNewWords resets it.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mWordListRecyclerView);

            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // Once the presenter reports that every word is loaded, the footer switches to TheEnd
            // instead of sending another request.
            if (!mPresenter.isLoadAllWordComplete()) {
                RecyclerViewStateUtils.setFooterViewState(UpdateWordListActivity.this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Loading, null);
                mPresenter.loadWords();
            } else {
                RecyclerViewStateUtils.setFooterViewState(UpdateWordListActivity.this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.TheEnd, null);
            }
        }
    };

}
