/*
 * Binds the one recycler view of the study plan list screen into StudyPlanListActivity and clears
 * it on unbind, which may run only once.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class StudyPlanListActivity_ViewBinding implements Unbinder {
  private StudyPlanListActivity target;

  @UiThread
  public StudyPlanListActivity_ViewBinding(StudyPlanListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyPlanListActivity_ViewBinding(StudyPlanListActivity target, View source) {
    this.target = target;

    target.mMyBooksRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mMyBooksRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyPlanListActivity target = this.target;
    // Throws on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyBooksRecyclerView = null;
  }
}
