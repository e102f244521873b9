/*
 * Shows a study book's words in four tabs (all, mastered, studying, not studied), each a
 * WordStudyInfoListFragment that shares one WordStudyInfoListMainPresenter. onCreate binds the
 * views, then builds the presenter from the book id and statistics in the intent and starts it.
 * The tabs are created only when the presenter calls loadComplete, and word lists then arrive
 * through showWords, which routes each list to the fragment for its WordStudyType. Until
 * loadComplete runs the four fragment fields are null, so showWords depends on that order.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.navigation.adapter.ViewPagerAdapter;
import com.alteria.amusewords.module.study.contract.WordStudyInfoListContract;
import com.alteria.amusewords.module.study.enumerate.WordStudyType;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyWordStatistics;
import com.alteria.amusewords.module.study.presenter.WordStudyInfoListMainPresenter;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class WordStudyInfoListActivity extends BaseActivity implements WordStudyInfoListContract.ActivityView {
    public static final String ARG_STUDY_BOOK_ID = "ARG_STUDY_BOOK_ID";
    /**
     * Intent keys; openActivity writes both and onCreate reads both back.
     */
    public static final String ARG_STATISTICS = "ARG_Statistics";

    private WordStudyInfoListMainPresenter mPresenter;

    /**
     * The four tab fragments seen through their contract interface; they stay null until
     * initViewPager runs from loadComplete.
     */
    private WordStudyInfoListContract.FragmentView mAllFragmentView;
    private WordStudyInfoListContract.FragmentView mCompleteFragmentView;
    private WordStudyInfoListContract.FragmentView mStudyFragmentView;
    private WordStudyInfoListContract.FragmentView mNotStudyFragmentView;


    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    /**
     * 打开活动
     */
    public static void openActivity(Context context, int studyBookId, StudyWordStatistics statistics){
        Intent intent = new Intent(context,WordStudyInfoListActivity.class);
        intent.putExtra(ARG_STUDY_BOOK_ID,studyBookId);
        intent.putExtra(ARG_STATISTICS,statistics);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_study_info_list);
        initView();
        // A missing book id becomes 0; the statistics come back as the serializable object that
        // the caller put in.
        mPresenter = new WordStudyInfoListMainPresenter(this,getIntent().getIntExtra(ARG_STUDY_BOOK_ID, 0),(StudyWordStatistics)getIntent().getSerializableExtra(ARG_STATISTICS));
        mPresenter.start();
    }


    private void initView() {
        ButterKnife.bind(this);
        initActionBar();
    }

    /**
     * Each fragment gets its type and the shared presenter before it is added, so each one asks
     * for and shows only its own category of words.
     */
    private void initViewPager() {
        mAllFragmentView = WordStudyInfoListFragment.newInstance();
        mAllFragmentView.setType(WordStudyType.All);
        mAllFragmentView.setPresenter(mPresenter);

        mCompleteFragmentView = WordStudyInfoListFragment.newInstance();
        mCompleteFragmentView.setType(WordStudyType.Complete);
        mCompleteFragmentView.setPresenter(mPresenter);

        mStudyFragmentView = WordStudyInfoListFragment.newInstance();
        mStudyFragmentView.setType(WordStudyType.Study);
        mStudyFragmentView.setPresenter(mPresenter);

        mNotStudyFragmentView = WordStudyInfoListFragment.newInstance();
        mNotStudyFragmentView.setType(WordStudyType.NotStudy);
        mNotStudyFragmentView.setPresenter(mPresenter);

        // The order of addFragment calls sets the tab order. Titles carry the counts as read from
        // the presenter at this moment; for example, getAllWordCount() returning 120 gives the
        // title "所有(120)".
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment("所有("+ mPresenter.getAllWordCount()+")",(BaseFragment)mAllFragmentView);
        viewPagerAdapter.addFragment("已掌握("+ mPresenter.getCompleteWordCount()+")",(BaseFragment)mCompleteFragmentView);
        viewPagerAdapter.addFragment("正在学("+ mPresenter.getStudyWordCount()+")",(BaseFragment)mStudyFragmentView);
        viewPagerAdapter.addFragment("未学习("+ mPresenter.getNotStudyWordCount()+")",(BaseFragment)mNotStudyFragmentView);
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }



    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("单词学习信息列表");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Goes through getContextFromView, which returns this activity.
        ToastUtil.showToast(getContextFromView(), msg);
    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showNotData() {

    }

    @Override
    public void loadComplete() {
        // Tabs are built only here, after the presenter has its data, so the counts in the titles
        // are available.
        initViewPager();
    }

    @Override
    public void showWords(WordStudyType wordsType, List<SimpleWordWithStudyInfo> words, boolean isNotData) {
        // Types outside these four are ignored; each case calls the fragment field set for that
        // type in initViewPager.
        switch (wordsType){
            case All:
                mAllFragmentView.showWords(words,isNotData);
                break;
            case Complete:
                mCompleteFragmentView.showWords(words,isNotData);
                break;
            case Study:
                mStudyFragmentView.showWords(words,isNotData);
                break;
            case NotStudy:
                mNotStudyFragmentView.showWords(words,isNotData);
                break;
            default:break;
        }
    }
}
