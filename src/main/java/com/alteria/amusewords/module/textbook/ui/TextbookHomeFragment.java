/*
 * Shows the textbook categories in a two-column staggered grid and passes taps on them to a
 * presenter. onCreateView inflates the layout once and keeps it as the root view. initView then
 * creates the presenter and asks it for category data. The presenter answers through
 * showSortListData, which builds the adapter and sends item clicks back to the presenter's
 * openBookListView. The presenter always exists before any click can arrive, because the adapter
 * is only created once data has been reported.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseNavigationFragment;
import com.alteria.amusewords.module.textbook.adapter.TextbookSortRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.presenter.TextbookPresenter;
import com.alteria.amusewords.module.textbook.presenter.base.ITextbookPresenter;
import com.alteria.amusewords.module.textbook.ui.base.ITextbookHomeView;
import com.alteria.amusewords.module.textbook.vo.TextbookSortVO;

import java.util.List;

public class TextbookHomeFragment extends BaseNavigationFragment implements ITextbookHomeView {
    
    private RecyclerView mTextBookSortRecyclerView;
    private TextbookSortRecyclerViewAdapter mBookSortListAdapter;
    private ITextbookPresenter mTextbookPresenter;

    public TextbookHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TextbookHomeFragment.
     */
    public static TextbookHomeFragment newInstance() {
        return new TextbookHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is cached on the base fragment, so a recreated view reuses the same
        // inflated tree, and initView with its data load runs only when nothing has been cached
        // yet.
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_textbook_home, container, false));
            initView(getRootView());
        }
        return getRootView();
    }
    
    public void initView(View view){
        mTextBookSortRecyclerView = (RecyclerView) view.findViewById(R.id.textbook_sort_list);
        // Two columns, filled top to bottom.
        mTextBookSortRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // mContext comes from the base fragment; the presenter keeps this fragment as its view so
        // it can call showSortListData back.
        mTextbookPresenter = new TextbookPresenter(mContext, this);
        mTextbookPresenter.loadSortData();
    }

    @Override
    public void showSortListData(List<TextbookSortVO> sorts) {
        // Each call builds a new adapter instead of appending, so a second data report redraws the
        // whole grid from the new list.
        mBookSortListAdapter = new 
                TextbookSortRecyclerViewAdapter(mContext, sorts);
        mBookSortListAdapter.setOnItemClickListener(new TextbookSortRecyclerViewAdapter.OnItemClickListener() {
            
            @Override
            public void onClick(int position, TextbookSortVO sort) {
                // Only the position is forwarded, and the presenter works out the category from
                // it.
                mTextbookPresenter.openBookListView(position);
            }
        });
        mTextBookSortRecyclerView.setAdapter(mBookSortListAdapter);
    }
    
}
