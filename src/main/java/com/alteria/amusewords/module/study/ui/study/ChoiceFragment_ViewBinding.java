/*
 * Connects ChoiceFragment's annotated fields, including the option RecyclerView, to views in its
 * layout and later clears them. The constructor finds each id in the source view and checks its
 * type; ButterKnife's Utils throws if a required view is missing or is of the wrong class. unbind
 * sets the same seven fields back to null. It may be called only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class ChoiceFragment_ViewBinding implements Unbinder {
  private ChoiceFragment target;

  @UiThread
  public ChoiceFragment_ViewBinding(ChoiceFragment target, View source) {
    this.target = target;

    target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTextView'", TextView.class);
    target.mPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'mPhonogramTextView'", TextView.class);
    target.mSoundImageView = Utils.findRequiredViewAsType(source, R.id.sound_circle_button, "field 'mSoundImageView'", ImageView.class);
    target.mAnswerLayout = Utils.findRequiredView(source, R.id.answer_layout, "field 'mAnswerLayout'");
    target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTextView'", TextView.class);
    target.mUserAnswerLayout = Utils.findRequiredViewAsType(source, R.id.user_answer_layout, "field 'mUserAnswerLayout'", ViewGroup.class);
    target.mOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mOptionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at once instead of touching
    // views already released.
    this.target = null;

    target.mQuestionTextView = null;
    target.mPhonogramTextView = null;
    target.mSoundImageView = null;
    target.mAnswerLayout = null;
    target.mAnswerTextView = null;
    target.mUserAnswerLayout = null;
    target.mOptionRecyclerView = null;
  }
}
