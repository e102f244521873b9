/*
 * Links NewStudyFragment's five annotated fields to views found by id under the source view, and
 * on unbind drops the target and nulls those fields. A missing view, or a view of the wrong class,
 * makes the constructor fail.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class NewStudyFragment_ViewBinding implements Unbinder {
  private NewStudyFragment target;

  @UiThread
  public NewStudyFragment_ViewBinding(NewStudyFragment target, View source) {
    this.target = target;

    target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTextView'", TextView.class);
    target.mPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'mPhonogramTextView'", TextView.class);
    // The circle button's id is bound with ImageView as the checked class.
    target.mSoundImageView = Utils.findRequiredViewAsType(source, R.id.sound_circle_button, "field 'mSoundImageView'", ImageView.class);
    target.mAnswerLayout = Utils.findRequiredView(source, R.id.answer_layout, "field 'mAnswerLayout'");
    target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStudyFragment target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionTextView = null;
    target.mPhonogramTextView = null;
    target.mSoundImageView = null;
    target.mAnswerLayout = null;
    target.mAnswerTextView = null;
  }
}
