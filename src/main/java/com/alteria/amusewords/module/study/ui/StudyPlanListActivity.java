/*
 * Lists all of the user's study books with their plans, in the server's order (current first).
 * A tap opens the plan's detail screen for a result; after a successful switch there the list
 * reloads, so the current mark moves to the switched plan.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.SpaceItemDecoration;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.study.adapter.MyStudyBookRVAdapter;
import com.alteria.amusewords.module.study.contract.StudyPlanListContract;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.presenter.StudyPlanListPresenter;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class StudyPlanListActivity extends BaseActivity implements StudyPlanListContract.View {

    /**
     * Request code for the detail screen; onActivityResult reloads only for results carrying it.
     */
    private static final int REQUEST_PLAN_DETAIL = 1;

    @BindView(R.id.recycler_view)
    RecyclerView mMyBooksRecyclerView;

    private StudyPlanListContract.Presenter mPresenter;

    /**
     * 打开活动
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, StudyPlanListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan_list);
        ButterKnife.bind(this);
        // The toolbar becomes the action bar here, so the up arrow reaches onOptionsItemSelected
        // as android.R.id.home.
        initActionBar();
        mMyBooksRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The gap between book cards comes from the card_margin dimension, converted to pixels.
        mMyBooksRecyclerView.addItemDecoration(new SpaceItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.card_margin)));
        mPresenter = new StudyPlanListPresenter(this);
        // start() creates the user and the model that loadAllStudyBook reads.
        mPresenter.start();
        mPresenter.loadAllStudyBook();
    }

    /**
     * Uses a fixed title string rather than a resource. The up arrow is enabled only when an
     * action bar was actually set.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("我的学习计划");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes this screen; every item, handled or not, still goes to the superclass
            // afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK comes back only after the plan was switched.
        if (requestCode == REQUEST_PLAN_DETAIL && resultCode == RESULT_OK) {
            // Reloads the whole list from the presenter, whose answer comes back through
            // showAllStudyBook.
            mPresenter.loadAllStudyBook();
        }
    }

    @Override
    public void showAllStudyBook(List<StudyBookPO> studyBookPOList) {
        // A fresh adapter is built for each load, so setAdapter drops the earlier adapter and its
        // rows instead of appending to them.
        MyStudyBookRVAdapter adapter = new MyStudyBookRVAdapter(this, studyBookPOList);
        adapter.setOnItemClickListener(new MyStudyBookRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, StudyBookPO studyBook) {
                // Starting for a result routes the detail screen's outcome back to
                // onActivityResult under REQUEST_PLAN_DETAIL.
                StudyPlanDetailActivity.openActivityForResult(StudyPlanListActivity.this, studyBook, REQUEST_PLAN_DETAIL);
            }
        });
        mMyBooksRecyclerView.setAdapter(adapter);
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showNotData() {

    }
}
