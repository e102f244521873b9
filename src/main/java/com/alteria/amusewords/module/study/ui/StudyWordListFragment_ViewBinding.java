/*
 * Binds the recycler view of StudyWordListFragment into mWordListView and clears it on unbind,
 * which may run only once.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class StudyWordListFragment_ViewBinding implements Unbinder {
  private StudyWordListFragment target;

  @UiThread
  public StudyWordListFragment_ViewBinding(StudyWordListFragment target, View source) {
    this.target = target;

    // Throws here if the given root has no recycler_view or it is not a RecyclerView.
    target.mWordListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mWordListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyWordListFragment target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWordListView = null;
  }
}
