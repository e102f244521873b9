/*
 * Binds the recycler view and the hint text of one word study info tab into
 * WordStudyInfoListFragment and clears them on unbind, which may run only once.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class WordStudyInfoListFragment_ViewBinding implements Unbinder {
  private WordStudyInfoListFragment target;

  @UiThread
  public WordStudyInfoListFragment_ViewBinding(WordStudyInfoListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHintTextView = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'mHintTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordStudyInfoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHintTextView = null;
  }
}
