/*
 * Shows the study home tab: the daily sentence with its picture, the punch-card count, new-word
 * and review numbers, and the current study books. The view is inflated once and kept as the root
 * view. On that first inflation the fragment binds fields, attaches listeners, creates a
 * StudyHomePresenter and asks it to load all four panels. The presenter fills the screen through
 * the IStudyHomeView setters, and the buttons hand new study, review and the book list back to it.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alteria.amusewords.R;
import com.alteria.amusewords.common.SpaceItemDecoration;
import com.alteria.amusewords.module.base.BaseNavigationFragment;
import com.alteria.amusewords.module.study.adapter.MyStudyBookRVAdapter;
import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.presenter.StudyHomePresenter;
import com.alteria.amusewords.module.study.presenter.base.IStudyHomePresenter;
import com.alteria.amusewords.module.study.ui.base.IStudyHomeView;
import com.alteria.amusewords.module.study.vo.StudyTaskVO;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class StudyHomeFragment extends BaseNavigationFragment
        implements IStudyHomeView {

    @BindView(R.id.sentence_cn)
    TextView mSentenceCnTextView;
    @BindView(R.id.sentence_en)
    TextView mSentenceEnTextView;
    @BindView(R.id.sentence_img)
    ImageView mSentenceImage;
    @BindView(R.id.punch_count)
    TextView mPunchCountTextView;
    @BindView(R.id.need_new_study)
    TextView mNeedNewStudyTextView;
    @BindView(R.id.need_review)
    TextView mNeedReviewTextView;
    @BindView(R.id.recycler_view)
    RecyclerView mMyBooksRecyclerView;
    @BindView(R.id.look_all)
    TextView mLookAllMyBook;
    @BindView(R.id.start_study_new)
    TextView mStartStudyNew;
    @BindView(R.id.start_study_review)
    TextView mStartStudyReview;
    @BindView(R.id.info_not_study_book)
    TextView mInfoNotStudyBook;

    /**
     * Created in initView. The click listeners read this field only when tapped, so creating it
     * after they are attached is fine.
     */
    private IStudyHomePresenter mStudyMainPresenter;

    /**
     * Takes no arguments; all content is loaded through the presenter.
     */
    public static StudyHomeFragment newInstance() {
        return new StudyHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept, so a later onCreateView returns it without running initView
        // again. This means the presenter is built and the loads fire once per fragment instance.
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_study_home, container, false));
            initView(getRootView());
        }

        return getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStudyMainPresenter.release();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        mStartStudyNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyMainPresenter.startNewStudy();
            }
        });

        mStartStudyReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyMainPresenter.startReviewStudy();
            }
        });

        // mContext is supplied by BaseNavigationFragment and is the same context used for the
        // adapter, the layout manager and getContextFromView.
        mStudyMainPresenter = new StudyHomePresenter(mContext, this);

        // Each call asks the presenter for one panel, and none of the setters below depends on
        // another having run first.
        mStudyMainPresenter.loadDailySentence();
        mStudyMainPresenter.loadPunchCardCount();
        mStudyMainPresenter.loadStudyInfo();
        mStudyMainPresenter.loadCurrentTextbook();

        mMyBooksRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The spacing decoration is added only in this one-time init, so card_margin gaps are not
        // stacked by repeated onCreateView calls.
        mMyBooksRecyclerView.addItemDecoration(new SpaceItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.card_margin)));

        mLookAllMyBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyMainPresenter.openAllBookListView();
            }
        });

    }




    @Override
    public void setSentence(DailySentence sentence) {
        // A sentence that arrives after the main screen has gone has nowhere to load its picture.
        if (!isAdded()) {
            return;
        }
        // Glide fills the image from the sentence's picture. The content text goes to the
        // sentence_en label and the note to sentence_cn.
        Glide.with(getContextFromView())
                .load(sentence.getPicture())
                .into(mSentenceImage);
        mSentenceEnTextView.setText(sentence.getContent());
        mSentenceCnTextView.setText(sentence.getNote());
    }

    @Override
    public void setPunchCardCount(int count) {
        // String.valueOf turns the count into text, so setText does not treat the int as a string
        // resource ID.
        mPunchCountTextView.setText(String.valueOf(count));
    }

    @Override
    public void setCurrentStudy(StudyTaskVO studyInfo) {
        // -1 means every word of the current book has been studied
        if (studyInfo.getNeedNewStudy() == -1) {
            mNeedNewStudyTextView.setText("所有单词已经学完");
            // Disabling the button stops startNewStudy from being reached when no word is left.
            mStartStudyNew.setEnabled(false);
        } else {
            // Otherwise the label reads studied over target; for example, 3 studied of 20 shows
            // 3/20.
            mNeedNewStudyTextView.setText(studyInfo.getAlreadyNewStudy()
                    + "/" + studyInfo.getNeedNewStudy());
            mStartStudyNew.setEnabled(true);
        }

        // Concatenating with an empty string makes the review count text, so setText does not read
        // it as a resource ID.
        mNeedReviewTextView.setText("" + studyInfo.getNeedReview());

    }

    @Override
    public void setCurrentStudyTextbook(List<StudyBookPO> studyBookVOs) {
        mInfoNotStudyBook.setVisibility(View.GONE);
        // Each call builds a new adapter, so the list shows exactly the books passed in this time.
        MyStudyBookRVAdapter adapter = new MyStudyBookRVAdapter(
                mContext,
                studyBookVOs);
        adapter.setOnItemClickListener(new MyStudyBookRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, StudyBookPO studyBookPO) {
                // Tapping a book opens its plan detail screen with that StudyBookPO.
                StudyPlanDetailActivity.openActivity(mContext, studyBookPO);
            }
        });
        mMyBooksRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showNotStudyBook() {
        // Reveals the hint shown when there is no study book.
        mInfoNotStudyBook.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showNotData() {

    }

    @Override
    public Context getContextFromView() {
        // Returns the fragment's stored mContext, the same context the presenter was built with.
        return mContext;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }
}
