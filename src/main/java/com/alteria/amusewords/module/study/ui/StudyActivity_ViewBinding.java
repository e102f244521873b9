/*
 * Connects StudyActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches from the window's decor view. The two-argument one looks up
 * each ID under the given view with ButterKnife's required-view helpers, which fail with an error
 * naming the field when a view is missing or has the wrong type. unbind drops every view reference
 * and may run only once.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alteria.amusewords.R;

public class StudyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private StudyActivity target;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // The decor view covers the whole window, so every ID in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    // The quoted field name is what appears in the error message if this lookup fails.
    target.mUseTimeTextView = Utils.findRequiredViewAsType(source, R.id.use_time, "field 'mUseTimeTextView'", TextView.class);
    target.mIndexTextView = Utils.findRequiredViewAsType(source, R.id.word_index, "field 'mIndexTextView'", TextView.class);
    target.mOtherOptLayout = Utils.findRequiredView(source, R.id.other_opt_layout, "field 'mOtherOptLayout'");
    target.mKnow = Utils.findRequiredView(source, R.id.know, "field 'mKnow'");
    target.mDontKnow = Utils.findRequiredView(source, R.id.dont_know, "field 'mDontKnow'");
    target.mSkip = Utils.findRequiredView(source, R.id.skip, "field 'mSkip'");
    target.mNextLayout = Utils.findRequiredView(source, R.id.next_layout, "field 'mNextLayout'");
    target.mNext = Utils.findRequiredView(source, R.id.next, "field 'mNext'");
    target.mStudyProgress = Utils.findRequiredViewAsType(source, R.id.study_progress, "field 'mStudyProgress'", RoundCornerProgressBar.class);
    target.mExperienceContainer = Utils.findRequiredViewAsType(source, R.id.experience_container, "field 'mExperienceContainer'", ViewGroup.class);
    target.mExperienceTextView = Utils.findRequiredViewAsType(source, R.id.experience_text, "field 'mExperienceTextView'", TextView.class);
    target.mGoldTextView = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'mGoldTextView'", TextView.class);
    target.mGoldContainer = Utils.findRequiredViewAsType(source, R.id.gold_container, "field 'mGoldContainer'", ViewGroup.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mAnimContainer = Utils.findRequiredViewAsType(source, R.id.anim_container, "field 'mAnimContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyActivity target = this.target;
    // A second unbind throws instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind hit the check above.
    this.target = null;

    target.mUseTimeTextView = null;
    target.mIndexTextView = null;
    target.mOtherOptLayout = null;
    target.mKnow = null;
    target.mDontKnow = null;
    target.mSkip = null;
    target.mNextLayout = null;
    target.mNext = null;
    target.mStudyProgress = null;
    target.mExperienceContainer = null;
    target.mExperienceTextView = null;
    target.mGoldTextView = null;
    target.mGoldContainer = null;
    target.mProgressBar = null;
    target.mAnimContainer = null;
  }
}
