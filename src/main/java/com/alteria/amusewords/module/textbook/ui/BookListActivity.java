/*
 * Lists the books of one textbook sort, loading them page by page as the user scrolls. For the
 * sort with id -1 it also lets the user add, edit and delete books. The sort arrives as a
 * serializable extra from openActivity. onCreate reads it, builds the adapter, wraps it in a
 * header-and-footer adapter that carries the loading footer, and asks BookListPresenter for the
 * first page. The presenter answers through the IBookListView methods, and the scroll listener
 * keeps requesting pages until an empty batch sets isLoadAllDataComplete.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.SpaceItemDecoration;
import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.textbook.adapter.BookListRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.presenter.BookListPresenter;
import com.alteria.amusewords.module.textbook.presenter.base.IBookListPresenter;
import com.alteria.amusewords.module.textbook.ui.base.IBookListView;
import com.alteria.amusewords.module.textbook.vo.BookVO;
import com.alteria.amusewords.utils.ToastUtil;
import com.alteria.amusewords.weight.recyclerview.EndlessRecyclerOnScrollListener;
import com.alteria.amusewords.weight.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.alteria.amusewords.weight.recyclerview.LoadingFooter;
import com.alteria.amusewords.weight.recyclerview.RecyclerViewStateUtils;

import java.util.List;

/**
 * 课本列表
 */
public class BookListActivity extends BaseActivity implements IBookListView {
    private TextbookSortPO textbookSortPO;

    private IBookListPresenter mBookListPresenter;

    @BindView(R.id.book_list)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.message_text)
    protected TextView mMessageTextView;

    private BookListRecyclerViewAdapter mAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Set to true once a null or empty batch arrives; after that, scrolling to the bottom only
     * shows the end footer. It is never reset to false.
     */
    private boolean isLoadAllDataComplete = false;
    private Context mContext;

    /**
     * 打开 课本列表
     *
     * @param context
     * @param textbookSort
     */
    public static void openActivity(Context context, TextbookSortPO textbookSort) {
        // The "sort" key must match the one initData reads.
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra("sort", textbookSort);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView, because the toolbar title and isPrivateSort read
        // textbookSortPO. initView must run before initAdapter, which wraps the mAdapter that
        // initView creates. The presenter is made last, and the item click listener only uses it
        // when an item is tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        mContext = this;
        ButterKnife.bind(this);
        initData();
        initView();
        initAdapter();

        mBookListPresenter = new BookListPresenter(this, this);
        mBookListPresenter.loadBookListData(this.textbookSortPO.getId());
    }

    private void initData() {
        textbookSortPO = (TextbookSortPO) getIntent().getSerializableExtra("sort");
    }

    private void initView() {
        initActionBar();
        mAdapter = new BookListRecyclerViewAdapter(mContext);
        mAdapter.setOnItemClickListener(new BookListRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BookVO book) {
                // In the -1 sort, a tap offers view, edit and delete options; in any other sort it
                // opens the book directly.
                if (isPrivateSort()) {
                    createOptionDialog(position);
                } else {
                    mBookListPresenter.openBookView(position);
                }
            }
        });
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (textbookSortPO != null) {
            toolbar.setTitle(textbookSortPO.getName());
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initAdapter() {
        // Also rerun from showBookListData and addBook when the first data arrives, which rebuilds
        // the wrapper around the same mAdapter; the spacing and the scroll listener are added only
        // once. The item spacing is half the card margin, so a 16 px margin gives 8 px. The footer
        // starts in the Normal state.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_margin) / 2));
        }

        RecyclerViewStateUtils.setFooterViewState(this, mRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Normal, null);
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.scrollToPosition(0);
    }

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 正在加载时不重复加载
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            if (!isLoadAllDataComplete) {
                // 设置Footer为 加载中状态
                RecyclerViewStateUtils.setFooterViewState(BookListActivity.this, mRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Loading, null);
                // 执行获取数据的操作...
                mBookListPresenter.loadBookListData(textbookSortPO.getId());
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(BookListActivity.this, mRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the -1 sort gets the add-book menu.
        if (isPrivateSort()) {
            getMenuInflater().inflate(R.menu.add_new_book_menu, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.add_new_book:
                // The limit counts only rows of mAdapter, not the footer. With 5 books a toast
                // explains the limit; with 4 the add screen opens.
                int count = 0;
                if (mAdapter != null) {
                    count = mAdapter.getItemCount();
                }
                if (count >= 5) {
                    showMessage("您已有5本单词书，无法再继续添加");
                } else {
                    AddNewBookActivity.openActivity(this);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showBookListData(List<BookVO> books) {
        haveData();
        // An empty adapter means this is the first batch, so the wrapper is rebuilt. Later batches
        // are appended and the footer is reset so the next scroll can load again.
        if (mAdapter.getItemCount() <= 0) {
            mAdapter.addAll(books);
            initAdapter();
        } else {
            mAdapter.addAll(books);
            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        }

        // Checked after adding, so a null or empty batch marks the end, and the next scroll to the
        // bottom shows TheEnd.
        if (books == null || books.size() <= 0) {
            isLoadAllDataComplete = true;
        }
    }

    @Override
    public void addBook(BookVO bookVO) {
        haveData();
        // A first book added to an empty list also rebuilds the wrapper, just as the first page
        // does.
        if (mAdapter.getItemCount() <= 0) {
            mAdapter.add(bookVO);
            initAdapter();
        } else {
            mAdapter.add(bookVO);
        }
    }

    @Override
    public void deleteBookResult(int position, boolean success) {
        // A failed delete leaves the list as it is. Removing the last row switches the screen to
        // the empty message.
        if (success) {
            mAdapter.remove(position);
            if (mAdapter.getItemCount() <= 0) {
                showNotData();
            }
        }
    }

    @Override
    public void showReloadBook(BookVO bookVO) {
        mAdapter.update(bookVO);
    }

    private boolean isPrivateSort() {
        // Sort id -1 is the one that enables the add menu, the option dialog and the longer empty
        // message.
        return textbookSortPO != null && textbookSortPO.getId() == TextbookSortPO.PRIVATE_BOOK_SORT;
    }

    private void createOptionDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The index of each option is its position in this array: 0 views the book, 1 edits it,
        // and 2 deletes it after a confirmation.
        String[] items = new String[]{"查看书本", "修改内容", "删除书本"};

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        mBookListPresenter.openBookView(position);
                        break;
                    case 1:
                        // Opens AddNewBookActivity with the book the presenter holds at this
                        // position.
                        AddNewBookActivity.openActivity(BookListActivity.this, false, mBookListPresenter.getBook(position));
                        break;
                    case 2:
                        // A second dialog confirms the delete; only the positive button calls
                        // deleteBook, and its outcome arrives in deleteBookResult.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContextFromView());
                        builder.setTitle("确定删除？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mBookListPresenter.deleteBook(position);
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.create().show();
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void showNotNet() {
        // Hides the list and shows the message view; haveData reverses this once data arrives.
        mMessageTextView.setVisibility(View.VISIBLE);
        mMessageTextView.setText("没有网络连接");
        mRecyclerView.setVisibility(View.GONE);
    }


    @Override
    public void showNotData() {
        mMessageTextView.setVisibility(View.VISIBLE);
        if (isPrivateSort()) {
            mMessageTextView.setText("没有数据，点击右上角“+”号添加新单词书，每个用户最多可添加5本单词书");
        } else {
            mMessageTextView.setText("没有数据");
        }
        mRecyclerView.setVisibility(View.GONE);
    }

    private void haveData() {
        mMessageTextView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 1001 with RESULT_OK. bookId falls back to 0 if the extra is
        // absent, and the presenter then reloads that book.
        if (requestCode == AddNewBookActivity.requestCode && resultCode == Activity.RESULT_OK) {
            int bookId = data.getIntExtra("bookId", 0);
            mBookListPresenter.reloadBook(bookId);
        }
    }
}
