/*
 * Base for the question fragments of a study session: it inflates the subclass layout, lets the
 * subclass wire its views, then reports the ready view to the presenter given through
 * setPresenter. That presenter then drives which word is shown, while toasts and the context come
 * from this fragment's host.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.study.bean.ExerciseWord;
import com.alteria.amusewords.module.study.contract.StudyWordContract;
import com.alteria.amusewords.utils.ToastUtil;

/**
 * Base of the question fragments of a study session. Once the fragment's view exists it tells the
 * presenter, which then shows the current word in it.
 */
public abstract class BaseStudyFragment<T extends ExerciseWord> extends BaseFragment
        implements StudyWordContract.WordView<T> {

    protected StudyWordContract.Presenter mStudyWordPresenter;

    @Override
    public void setPresenter(StudyWordContract.Presenter presenter) {
        mStudyWordPresenter = presenter;
    }

    protected abstract int getLayoutResource();

    protected abstract void initView(View rootView);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPresenter must have run before the view is created, since the presenter is
        // dereferenced here without a null check.
        mStudyWordPresenter.wordViewCreated(this);
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContext(), message);
    }
}
