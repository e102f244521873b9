/*
 * Connects ListenFragment's annotated fields to views in an inflated layout and disconnects them
 * again. The constructor looks up each id under the source view and assigns the view to the
 * matching field, failing at once if a view is missing or is not of the stated class. unbind
 * clears the stored target and nulls each field, so the fragment no longer holds the views, and it
 * can run only once.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class ListenFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means unbinding has already happened.
   */
  private ListenFragment target;

  @UiThread
  public ListenFragment_ViewBinding(ListenFragment target, View source) {
    this.target = target;

    target.mSoundCircleContainer = Utils.findRequiredViewAsType(source, R.id.sound_circle_container, "field 'mSoundCircleContainer'", ViewGroup.class);
    target.mSoundCircleButton = Utils.findRequiredViewAsType(source, R.id.sound_circle_button, "field 'mSoundCircleButton'", CircleButton.class);
    target.mQuestionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mQuestionContainer'", ViewGroup.class);
    // answer_layout is bound as a plain View, so no class check is made for it.
    target.mAnswerLayout = Utils.findRequiredView(source, R.id.answer_layout, "field 'mAnswerLayout'");
    target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTextView'", TextView.class);
    target.mPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'mPhonogramTextView'", TextView.class);
    target.mSoundImageView = Utils.findRequiredViewAsType(source, R.id.sound, "field 'mSoundImageView'", ImageView.class);
    target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTextView'", TextView.class);
    target.mUserAnswerLayout = Utils.findRequiredViewAsType(source, R.id.user_answer_layout, "field 'mUserAnswerLayout'", ViewGroup.class);
    target.mOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mOptionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenFragment target = this.target;
    // A repeated unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound views are cleared; mStudyInfoHolder, created in initView, keeps its own view
    // references.
    target.mSoundCircleContainer = null;
    target.mSoundCircleButton = null;
    target.mQuestionContainer = null;
    target.mAnswerLayout = null;
    target.mQuestionTextView = null;
    target.mPhonogramTextView = null;
    target.mSoundImageView = null;
    target.mAnswerTextView = null;
    target.mUserAnswerLayout = null;
    target.mOptionRecyclerView = null;
  }
}
