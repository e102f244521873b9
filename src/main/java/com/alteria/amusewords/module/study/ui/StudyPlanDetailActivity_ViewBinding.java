/*
 * Binds the fifteen views of the plan detail screen into StudyPlanDetailActivity's fields and
 * clears them again on unbind. The one-argument constructor searches the activity's whole window,
 * and the two-argument one searches any given root. All lookups happen up front, so the content
 * view must be set before binding, as onCreate does by calling setContentView first.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class StudyPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is cleared on unbind so that a repeated unbind can be
   * detected.
   */
  private StudyPlanDetailActivity target;

  @UiThread
  public StudyPlanDetailActivity_ViewBinding(StudyPlanDetailActivity target) {
    // The decor view contains everything set by setContentView, so all ids in the activity's
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyPlanDetailActivity_ViewBinding(StudyPlanDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here with the field name in the message;
    // book_layout and the other containers are typed as ViewGroup so that showData can put click
    // listeners on the whole area.
    target.mSwitchPlanTv = Utils.findRequiredViewAsType(source, R.id.switch_plan, "field 'mSwitchPlanTv'", TextView.class);
    target.mPlanDay = Utils.findRequiredViewAsType(source, R.id.plan_day, "field 'mPlanDay'", TextView.class);
    target.mEverydayCount = Utils.findRequiredViewAsType(source, R.id.everyday_count, "field 'mEverydayCount'", TextView.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate'", TextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", TextView.class);
    target.mBookLayout = Utils.findRequiredViewAsType(source, R.id.book_layout, "field 'mBookLayout'", ViewGroup.class);
    target.mBookCover = Utils.findRequiredViewAsType(source, R.id.book_cover, "field 'mBookCover'", ImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'mBookName'", TextView.class);
    target.mStampState = Utils.findRequiredViewAsType(source, R.id.stamp_state_image, "field 'mStampState'", ImageView.class);
    target.mWordLayout = Utils.findRequiredViewAsType(source, R.id.word_layout, "field 'mWordLayout'", ViewGroup.class);
    target.mWordCountContainer = Utils.findRequiredViewAsType(source, R.id.word_count_container, "field 'mWordCountContainer'", ViewGroup.class);
    target.mWordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mWordCount'", TextView.class);
    target.mWordCountMaster = Utils.findRequiredViewAsType(source, R.id.word_count_master, "field 'mWordCountMaster'", TextView.class);
    target.mWordCountStudy = Utils.findRequiredViewAsType(source, R.id.word_count_study, "field 'mWordCountStudy'", TextView.class);
    target.mWordCountNotStudy = Utils.findRequiredViewAsType(source, R.id.word_count_not_study, "field 'mWordCountNotStudy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyPlanDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity without references to its old views; presenter
    // callbacks that arrive after unbind would find these fields null.
    target.mSwitchPlanTv = null;
    target.mPlanDay = null;
    target.mEverydayCount = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mBookLayout = null;
    target.mBookCover = null;
    target.mBookName = null;
    target.mStampState = null;
    target.mWordLayout = null;
    target.mWordCountContainer = null;
    target.mWordCount = null;
    target.mWordCountMaster = null;
    target.mWordCountStudy = null;
    target.mWordCountNotStudy = null;
  }
}
