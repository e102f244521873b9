/*
 * Connects StudyCompleteActivity's history button and back-home view by ID and clears both on
 * unbind. The search root is the window's decor view when no root is given. A missing or mistyped
 * view raises an error naming the field.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class StudyCompleteActivity_ViewBinding implements Unbinder {
  private StudyCompleteActivity target;

  @UiThread
  public StudyCompleteActivity_ViewBinding(StudyCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyCompleteActivity_ViewBinding(StudyCompleteActivity target, View source) {
    this.target = target;

    target.mLookStudyHistoryButton = Utils.findRequiredViewAsType(source, R.id.look_study_history, "field 'mLookStudyHistoryButton'", Button.class);
    // The back_to_home view is bound as a TextView, so the layout only needs it to be one.
    target.mBackHomeButton = Utils.findRequiredViewAsType(source, R.id.back_to_home, "field 'mBackHomeButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyCompleteActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLookStudyHistoryButton = null;
    target.mBackHomeButton = null;
  }
}
