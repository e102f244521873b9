/*
 * Subclasses such as StatisticsHomeFragment check getRootView in onCreateView and inflate only
 * when it is null, so the same view and its bindings are returned each time the view is requested
 * again.
 */
package com.alteria.amusewords.module.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment 基类：mContext 为所在的 Activity（onAttach 时设置），并缓存已创建的根视图。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null until onAttach runs; subclasses use it for resources and toasts.
     */
    protected Context mContext;

    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }
}
