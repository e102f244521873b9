/*
 * Shows one study plan in detail: a stamp for in progress, paused or completed, the plan days, the
 * daily count, the dates, the book and the word statistics, and it lets the user switch to a
 * paused plan. The plan comes in as a serializable extra and is handed to
 * StudyPlanDetailPresenter; once views are bound, start() makes the presenter call back showData,
 * and later switchPlanResult after switchPlan. A caller using openActivityForResult gets RESULT_OK
 * only after a successful switch.
 */
package com.alteria.amusewords.module.study.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.study.contract.StudyPlanDetailContract;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyBookPlanPO;
import com.alteria.amusewords.module.study.po.StudyWordStatistics;
import com.alteria.amusewords.module.study.presenter.StudyPlanDetailPresenter;
import com.alteria.amusewords.module.study.vo.StudyBookVO;
import com.alteria.amusewords.module.textbook.ui.BookDetailActivity;
import com.alteria.amusewords.utils.ToastUtil;

public class StudyPlanDetailActivity extends BaseActivity implements StudyPlanDetailContract.V {
    /**
     * Intent key under which both launch methods store the StudyBookPO; onCreate reads it back
     * with the same key.
     */
    public static final String EXTRA_PLAN_DATA = "EXTRA_PLAN_DATA";

    private StudyPlanDetailContract.P mPresenter;

    @BindView(R.id.switch_plan)
    TextView mSwitchPlanTv;
    @BindView(R.id.plan_day)
    TextView mPlanDay;
    @BindView(R.id.everyday_count)
    TextView mEverydayCount;
    @BindView(R.id.start_date)
    TextView mStartDate;
    @BindView(R.id.end_date)
    TextView mEndDate;
    @BindView(R.id.book_layout)
    ViewGroup mBookLayout;
    @BindView(R.id.book_cover)
    ImageView mBookCover;
    @BindView(R.id.book_name)
    TextView mBookName;
    @BindView(R.id.stamp_state_image)
    ImageView mStampState;
    @BindView(R.id.word_layout)
    ViewGroup mWordLayout;
    @BindView(R.id.word_count_container)
    ViewGroup mWordCountContainer;
    @BindView(R.id.word_count)
    TextView mWordCount;
    @BindView(R.id.word_count_master)
    TextView mWordCountMaster;
    @BindView(R.id.word_count_study)
    TextView mWordCountStudy;
    @BindView(R.id.word_count_not_study)
    TextView mWordCountNotStudy;


    /**
     * 打开活动
     */
    public static void openActivity(Context context,StudyBookPO plan){
        Intent intent = new Intent(context,StudyPlanDetailActivity.class);
        intent.putExtra(EXTRA_PLAN_DATA,plan);
        context.startActivity(intent);
    }

    /**
     * Used when the caller needs to learn whether the plan was switched; the result is RESULT_OK
     * only if switchPlanResult succeeded, otherwise the activity's default result stands.
     */
    public static void openActivityForResult(Activity activity, StudyBookPO plan, int requestCode){
        Intent intent = new Intent(activity,StudyPlanDetailActivity.class);
        intent.putExtra(EXTRA_PLAN_DATA,plan);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan_detail);
        // The presenter must exist before initView, because initView ends by calling
        // mPresenter.start(); if the extra is missing, getSerializableExtra returns null and the
        // presenter receives null.
        mPresenter = new StudyPlanDetailPresenter(this,(StudyBookPO) getIntent().getSerializableExtra(EXTRA_PLAN_DATA));
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        initActionBar();
        mSwitchPlanTv.setVisibility(View.GONE); //一开始请求的时候是隐藏切换计划
        // Started only after binding and hiding the switch button, so presenter callbacks write to
        // views that are already bound and in their initial state.
        mPresenter.start();

    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("学习计划详情");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, and it closes the screen; every item still falls
        // through to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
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

    @Override
    public void showData(final StudyBookPO plan) {
        // The plan's nested plan record supplies the days, counts and dates; the stamp state is
        // chosen from plan.getIsCurrent() and the complete date.
        StudyBookPlanPO studyBookPlanPO = plan.getPlan();
        //印章状态
        if(plan.getIsCurrent() == 1){
            mStampState.setImageResource(R.drawable.ic_stamp_state_progress);
        }else{
            //没有完成日期则为暂停，否则为已完成
            if(TextUtils.isEmpty(studyBookPlanPO.getCompleteDate())){
                //暂停
                mStampState.setImageResource(R.drawable.ic_stamp_state_pause);
                //如果暂停还要显示切换按钮
                mSwitchPlanTv.setVisibility(View.VISIBLE);
                // The listener is attached only in the paused branch; a later showData call
                // replaces it rather than adding a second one.
                mSwitchPlanTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //切换计划
                        mPresenter.switchPlan();
                    }
                });
            }else{
                mStampState.setImageResource(R.drawable.ic_stamp_state_complete);
            }
        }
        // The empty string turns the int into text; passing a bare int to setText would be taken
        // as a string resource id and fail or show the wrong text.
        mPlanDay.setText(""+studyBookPlanPO.getPlanDay());
        mEverydayCount.setText(""+studyBookPlanPO.getEverydayCount());
        mStartDate.setText(studyBookPlanPO.getStartDate());
        //如果有结束日期则显示
        mEndDate.setText(TextUtils.isEmpty(studyBookPlanPO.getEndDate())?
                getResources().getText(R.string.plan_detail_end_date_not):
                studyBookPlanPO.getEndDate());
        //显示书的信息
        StudyBookVO studyBookVO = (StudyBookVO) plan.toVO();
        // The cover path is appended directly to the base URL with no separator added; if the
        // image cannot be loaded, Glide shows the default cover drawable instead.
        Glide.with(this).load(ServerConfig.getBookCoverImageBaseUrl()+studyBookVO.getBookCover())
                .error(R.drawable.default_book_cover).into(mBookCover);
        mBookName.setText(studyBookVO.getName());
        //显示单词的信息
        final StudyWordStatistics statistics = plan.getStatistics();
        // The four counts come from the plan's statistics object and are converted to text the
        // same way as the plan numbers.
        mWordCount.setText(""+statistics.getTotal());
        mWordCountMaster.setText(""+statistics.getCompleteCount());
        mWordCountStudy.setText(""+statistics.getStudyCount());
        mWordCountNotStudy.setText(""+statistics.getNotStudyCount());
        //打开书籍内页
        mBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plan is captured by the listener, so a tap opens the book that was shown
                // when showData ran.
                BookDetailActivity.openActivity(getContextFromView(),plan.getBook());
            }
        });
        //打开单词信息内页
        mWordCountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same statistics object is passed on, so the word list screen's tab counts
                // match the numbers shown here.
                WordStudyInfoListActivity.openActivity(getContextFromView(),plan.getId(), statistics);
            }
        });
    }

    @Override
    public void switchPlanResult(boolean isSuccess) {
        // On success the screen is updated in place instead of reloading: the switch button is
        // hidden, the stamp turns to in progress, and RESULT_OK is set for the caller. On failure
        // only a message appears and the button stays, so the user can try again.
        if(isSuccess){
            showMessage("切换成功");
            mSwitchPlanTv.setVisibility(View.GONE); //隐藏切换计划按钮
            mStampState.setImageResource(R.drawable.ic_stamp_state_progress); //印章状态切换学习中
            setResult(RESULT_OK);
        }else {
            showMessage("切换失败");
        }

    }
}
