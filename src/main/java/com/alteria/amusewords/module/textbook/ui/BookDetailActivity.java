/*
 * Displays one book's details. onCreate reads the book and an edit flag from the intent and builds
 * a BookDetailPresenter. initView binds the toolbar and places a BookDetailFragment that receives
 * the same presenter, and only after that does initData ask the presenter to load. The presenter
 * reports back through IBookDetailMainView: the title goes straight to the toolbar, while the
 * cover, info and units are forwarded to the fragment through IBookDetailInfoView. The options
 * menu exists only when the screen was opened as editable.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.presenter.BookDetailPresenter;
import com.alteria.amusewords.module.textbook.presenter.base.IBookDetailPresenter;
import com.alteria.amusewords.module.textbook.ui.base.IBookDetailInfoView;
import com.alteria.amusewords.module.textbook.ui.base.IBookDetailMainView;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.module.textbook.vo.BookVO;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class BookDetailActivity extends BaseActivity implements IBookDetailMainView {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    private IBookDetailInfoView mBookDetailInfoView;
    private IBookDetailPresenter mBookDetailPresenter;

    /**
     * Defaults to false when the extra is absent; it decides whether the menu is inflated.
     */
    private boolean isEditable;

    /**
     * Leaves out isEditable, so the screen opens read-only. Neither overload asks for a result.
     */
    public static void openActivity(Context context, BookPO bookPO) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("book", bookPO);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, BookPO bookPO, boolean isEditable) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("book", bookPO);
        intent.putExtra("isEditable", isEditable);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_detail);
        BookPO bookPO = (BookPO) getIntent().getSerializableExtra("book");
        isEditable = getIntent().getBooleanExtra("isEditable", false);
        mBookDetailPresenter = new BookDetailPresenter(this, this, bookPO);

        // initView must run before initData: it sets mBookDetailInfoView, which the presenter's
        // results are forwarded to.
        initView();
        initData();
    }

    private void initView() {
        ButterKnife.bind(this);

        initActionBar();
        BookDetailFragment bookDetailFragment = BookDetailFragment.newInstance(mBookDetailPresenter);
        mBookDetailInfoView = bookDetailFragment;
        // The fragment placed here is the same object stored in mBookDetailInfoView. It replaces
        // at once the one a rotation restores without a presenter, before that one builds a view.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, bookDetailFragment).commitNow();
    }

    private void initData() {
        mBookDetailPresenter.loadBookMainInfo();
    }

    private void initActionBar() {
        // Looks up the same toolbar id that ButterKnife bound just before.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only an editable screen inflates the book menu; otherwise the base class decides.
        if (isEditable) {
            new MenuInflater(this).inflate(R.menu.activity_book_detail, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Up is handled here; every other item, including the editable menu's items, goes to
        // the base implementation.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showTitle(String title) {
        // The title goes to the action bar (the toolbar) rather than to the fragment; set on the
        // toolbar itself it would be replaced by the activity label in onPostCreate.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void showBookCover(Bitmap cover) {
        mBookDetailInfoView.showBookCover(cover);
    }

    @Override
    public void showBookInfo(BookVO bookVO) {
        mBookDetailInfoView.showBookInfo(bookVO);
    }

    @Override
    public void showBookUnit(List<BookUnitVO> units) {
        mBookDetailInfoView.showBookUnit(units);
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }
}
