/*
 * Adds a word to a book unit. The user types a word, a presenter looks it up in the dictionary,
 * and the returned meanings appear in a list that can be extended and then saved. The book and
 * unit ids arrive as intent extras and go to UpdateWordPresenter, which reads the typed word
 * through getWordQuestion and the meaning list through getWordAnswers. The save menu item and the
 * add-meaning link stay hidden until showSearchDictResult delivers a result. A successful save
 * sets RESULT_OK and closes the screen so the caller can refresh.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.StaggeredGridSpacingItemDecoration;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.textbook.adapter.WordMeanListRVAdapter;
import com.alteria.amusewords.module.textbook.contract.UpdateWordContract;
import com.alteria.amusewords.module.textbook.po.BookWordAnswerPO;
import com.alteria.amusewords.module.textbook.presenter.UpdateWordPresenter;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class UpdateWordActivity extends BaseActivity implements UpdateWordContract.View {

    /**
     * UpdateWordListActivity compares returned results against its own constant, which has the
     * same value 1001, so the two must stay equal for a saved word to be noticed.
     */
    public static final int requestCode = 1001;

    @BindView(R.id.word)
    EditText mWordEt;
    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    @BindView(R.id.recycler_view)
    RecyclerView mMeansRV;
    @BindView(R.id.add_mean)
    TextView mAddMeanTv;

    private UpdateWordPresenter mPresenter;

    private WordMeanListRVAdapter mAdapter;

    private MenuItem mSaveMenuItem;

    /**
     * Starts this screen for a result; onCreate reads the ids back under the same extra keys.
     */
    public static void openActivity(Activity context, int bookId, int bookUnitId) {
        Intent intent = new Intent(context, UpdateWordActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookUnitId", bookUnitId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_word);

        // A missing extra falls back to 0.
        int bookId = getIntent().getIntExtra("bookId", 0);
        int bookUnitId = getIntent().getIntExtra("bookUnitId", 0);
        mPresenter = new UpdateWordPresenter(this, bookId, bookUnitId);

        // The presenter starts before initView binds the views, so any view call it makes during
        // start() would find the bound fields still unset.
        mPresenter.start();

        initView();
    }

    private void initView() {
        initActionBar();
        // Binding fills mWordEt, mSearchIv, mMeansRV and mAddMeanTv, and every listener set below
        // depends on it having run.
        ButterKnife.bind(this);

        mWordEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 处理功能按键：按回车键搜索词典
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(UpdateWordActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // 搜索词典
                    mPresenter.searchDict();
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.searchDict();
            }
        });

        mAdapter = new WordMeanListRVAdapter(this);
        mMeansRV.setAdapter(mAdapter);
        // One column, with card-margin spacing between the meaning entries.
        mMeansRV.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mMeansRV.addItemDecoration(new StaggeredGridSpacingItemDecoration(1, getResources().getDimensionPixelSize(R.dimen.card_margin)));

        mAddMeanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter adds a new meaning entry, which getWordAnswers later returns with
                // the rest.
                mAdapter.addNew();
            }
        });

        // Hidden until a dictionary result arrives; showSearchDictResult makes it visible.
        mAddMeanTv.setVisibility(View.GONE);
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("添加单词");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.activity_update_word, menu);

        // The item is kept so showSearchDictResult can reveal it later, and it starts hidden so
        // nothing can be saved before a lookup has succeeded.
        mSaveMenuItem = menu.findItem(R.id.done);
        mSaveMenuItem.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.done:
                // The presenter collects the word and the meanings from this view and reports back
                // through showSaveResult.
                mPresenter.saveWord();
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
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showNotData() {
        // Called when the dictionary has no entry for the typed word; the message appears as a
        // toast.
        showMessage("无法添加，词典中没有这个单词");
    }

    @Override
    public String getWordQuestion() {
        return mWordEt.getText().toString();
    }

    @Override
    public void showSearchDictResult(List<BookWordAnswerPO> means) {
        mSaveMenuItem.setVisible(true);
        mAddMeanTv.setVisibility(View.VISIBLE);
        // Clearing first makes each search replace the previous meanings instead of adding to
        // them.
        mAdapter.clean();
        mAdapter.addAll(means);
    }

    @Override
    public List<BookWordAnswerPO> getWordAnswers() {
        // Returns whatever the adapter holds at this moment, including entries added with the
        // add-meaning link.
        return mAdapter.getAll();
    }

    @Override
    public void showSaveResult(boolean success) {
        if (success) {
            showMessage("添加成功");
            // RESULT_OK makes UpdateWordListActivity raise its word count and reload. On failure
            // the screen stays open so the user can try again.
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage("添加出错");
        }
    }
}
