/*
 * Fragment that inflates the study word list layout and binds its recycler view into
 * mWordListView; the root view is kept by BaseFragment and reused across onCreateView calls.
 */
package com.alteria.amusewords.module.study.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseFragment;

public class StudyWordListFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    protected RecyclerView mWordListView;

    public static StudyWordListFragment newInstance() {
        return new StudyWordListFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding happen only the first time; later calls return the cached root, so
        // the views are never bound twice. attachToRoot is false because the fragment manager
        // attaches the returned view itself.
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_study_word_list, container, false));
            initView(getRootView());
        }
        return getRootView();
    }

    private void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }
}
