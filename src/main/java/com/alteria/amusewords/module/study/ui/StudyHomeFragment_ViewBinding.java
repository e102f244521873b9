/*
 * Looks up each view that StudyHomeFragment uses in a given root view and stores it in the
 * fragment's fields, then clears those fields again on unbind. All lookups happen at once in the
 * constructor, so the root must already hold the whole layout. Unbinding can happen only once: it
 * drops the stored target, and a second call finds it null and throws.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class StudyHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, kept from construction until unbind; it is set to null afterwards,
   * which is how unbind tells that it has already run.
   */
  private StudyHomeFragment target;

  @UiThread
  public StudyHomeFragment_ViewBinding(StudyHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws as soon as an id is not found in source or is not of the requested type;
    // the quoted field name goes into that error message, so a broken layout fails here rather
    // than later with a null field.
    target.mSentenceImage = Utils.findRequiredViewAsType(source, R.id.sentence_img, "field 'mSentenceImage'", ImageView.class);
    target.mSentenceEnTextView = Utils.findRequiredViewAsType(source, R.id.sentence_en, "field 'mSentenceEnTextView'", TextView.class);
    target.mSentenceCnTextView = Utils.findRequiredViewAsType(source, R.id.sentence_cn, "field 'mSentenceCnTextView'", TextView.class);
    target.mPunchCountTextView = Utils.findRequiredViewAsType(source, R.id.punch_count, "field 'mPunchCountTextView'", TextView.class);
    target.mNeedNewStudyTextView = Utils.findRequiredViewAsType(source, R.id.need_new_study, "field 'mNeedNewStudyTextView'", TextView.class);
    target.mNeedReviewTextView = Utils.findRequiredViewAsType(source, R.id.need_review, "field 'mNeedReviewTextView'", TextView.class);
    target.mStartStudyNew = Utils.findRequiredViewAsType(source, R.id.start_study_new, "field 'mStartStudyNew'", TextView.class);
    target.mStartStudyReview = Utils.findRequiredViewAsType(source, R.id.start_study_review, "field 'mStartStudyReview'", TextView.class);
    target.mLookAllMyBook = Utils.findRequiredViewAsType(source, R.id.look_all, "field 'mLookAllMyBook'", TextView.class);
    target.mMyBooksRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mMyBooksRecyclerView'", RecyclerView.class);
    target.mInfoNotStudyBook = Utils.findRequiredViewAsType(source, R.id.info_not_study_book, "field 'mInfoNotStudyBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyHomeFragment target = this.target;
    // Guards against a second unbind; since this.target is cleared right after, every call past
    // the first throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment stops referencing the old views; any code that
    // touches these fields after unbind sees null and must bind again first.
    target.mSentenceImage = null;
    target.mSentenceEnTextView = null;
    target.mSentenceCnTextView = null;
    target.mPunchCountTextView = null;
    target.mNeedNewStudyTextView = null;
    target.mNeedReviewTextView = null;
    target.mStartStudyNew = null;
    target.mStartStudyReview = null;
    target.mLookAllMyBook = null;
    target.mMyBooksRecyclerView = null;
    target.mInfoNotStudyBook = null;
  }
}
