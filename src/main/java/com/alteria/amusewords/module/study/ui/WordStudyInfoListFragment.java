/*
 * Shows a paged list of the words of one study type and asks for more as the user scrolls to its
 * end. The activity calls setType and then setPresenter, which reads that type's word total from
 * the presenter; initView asks for the first page if a presenter is already set. Each page arrives
 * through showWords, which builds the adapter and footer wrapper on the first page, appends later
 * pages, and adds each page's size to mCurrentCounter. The scroll listener compares
 * mCurrentCounter with wordCountTotal to choose between asking for another page and marking the
 * footer as the end.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.SpaceItemDecoration;
import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.dict.ui.DictWordDetailActivity;
import com.alteria.amusewords.module.study.adapter.WordStudyInfoListRVAdapter;
import com.alteria.amusewords.module.study.contract.WordStudyInfoListContract;
import com.alteria.amusewords.module.study.enumerate.WordStudyType;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.weight.recyclerview.EndlessRecyclerOnScrollListener;
import com.alteria.amusewords.weight.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.alteria.amusewords.weight.recyclerview.LoadingFooter;
import com.alteria.amusewords.weight.recyclerview.RecyclerViewStateUtils;

import java.util.List;

/**
 * 单词列表Fragment
 */
public class WordStudyInfoListFragment extends BaseFragment implements WordStudyInfoListContract.FragmentView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.hint_text)
    TextView mHintTextView;

    /**
     * Created from the first non-empty page; while it is null no page has been shown, which is how
     * showWords tells an empty first result from an empty later page.
     */
    private WordStudyInfoListRVAdapter adapter;
    private WordStudyType wordsType;
    private WordStudyInfoListContract.ActivityPresenter mPresenter;
    /**
     * Wraps adapter so a loading footer can sit below the words; the footer-state helpers reach
     * that footer through mRecyclerView.
     */
    private HeaderAndFooterRecyclerViewAdapter scrollAdapter;

    private int spanCount = 1;
    /**
     * Count of words of the current type, read once in setPresenter and lowered to mCurrentCounter
     * when a later page comes back empty; paging stops once mCurrentCounter reaches it.
     */
    private int wordCountTotal = 0;
    /**
     * Running number of words passed to the adapter, summed from page sizes; for example, two
     * pages of 20 words give 40.
     */
    private int mCurrentCounter = 0;

    public static WordStudyInfoListFragment newInstance() {
        return new WordStudyInfoListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept by the base fragment, so when the view is created again the
        // same layout is returned and initView, with its binding and decoration, runs only once.
        if (getRootView() == null) {
            View view = inflater.inflate(R.layout.fragment_word_study_info_list, container, false);
            setRootView(view);
            initView(view);
        }
        return getRootView();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContextFromView()));
        int space = getResources().getDimensionPixelSize(R.dimen.card_margin);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));

        // The first page is requested here only when setPresenter ran before the view existed;
        // otherwise nothing loads at this point.
        if (mPresenter != null) {
            mPresenter.loadWords(wordsType);
        }
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    public void showMessage(CharSequence message) {

    }

    @Override
    public void setPresenter(WordStudyInfoListContract.ActivityPresenter presenter) {
        mPresenter = presenter;

        // setType must be called first: wordsType is read here, and switching on a null enum
        // throws NullPointerException. Only the four listed types set a total; any other leaves
        // wordCountTotal as it was.
        switch (wordsType) {
            case All:
                wordCountTotal = mPresenter.getAllWordCount();
                break;
            case Study:
                wordCountTotal = mPresenter.getStudyWordCount();
                break;
            case Complete:
                wordCountTotal = mPresenter.getCompleteWordCount();
                break;
            case NotStudy:
                wordCountTotal = mPresenter.getNotStudyWordCount();
                break;
            default:
                break;
        }
    }

    @Override
    public void setType(WordStudyType type) {
        wordsType = type;
    }

    @Override
    public void showWords(List<SimpleWordWithStudyInfo> words, boolean isNotData) {
        // An empty result shows the hint and returns before the adapter or counter change; after
        // earlier pages it ends the list instead, so paging stops at the words shown.
        if (isNotData) {
            if (adapter != null) {
                wordCountTotal = mCurrentCounter;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.TheEnd, null);
                return;
            }
            String text = getString(R.string.hint_not_data);
            mHintTextView.setVisibility(View.VISIBLE);
            mHintTextView.setText(text);
            return;
        }

        if (adapter == null) {
            // The first page's list is passed to the adapter's constructor, and later pages go
            // through addAll.
            adapter = new WordStudyInfoListRVAdapter(getContextFromView(), words);
            adapter.setOnItemClickListener(new WordStudyInfoListRVAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, SimpleWordWithStudyInfo item) {
                    // 打开词典详细页面
                    DictWordDetailActivity.openActivity(getContextFromView(), item.getSimpleWord().getDictId());
                }
            });
            scrollAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(scrollAdapter);
            // The footer starts in Normal. The scroll listener is attached only once the adapter
            // exists, so no further page can be requested before the first one is shown.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Normal, null);
            mRecyclerView.addOnScrollListener(mOnScrollListener);
            mRecyclerView.scrollToPosition(0);
        } else {
            adapter.addAll(words);
            // Moves the footer from Loading, as set by the scroll listener, back to Normal so that
            // the next scroll to the end can ask again.
            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        }

        // A null page still resets the footer but adds nothing to the counter.
        if (words != null) {
            mCurrentCounter += words.size();
        }
    }

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // Returns while a request is still loading, so repeated scroll events at the end do
            // not request the same page twice.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // For example, with a total of 45 and a counter of 40, one more page is requested; at
            // 45 the footer shows the end. Each request passes only the type, so the presenter
            // decides which page comes back.
            if (mCurrentCounter < wordCountTotal) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Loading, null);
                mPresenter.loadWords(wordsType);
            } else {
                // the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.TheEnd, null);
            }
        }
    };
}
