/*
 * Connects SpellCompleteFragment's eight annotated fields to views under the source view, and on
 * unbind clears the target and nulls the same fields. Each lookup fails at once if its id is
 * missing or the view is not of the stated class, so the layout must supply an EditText for et and
 * a KeyboardView for keyboard_view. mSpellWord and mStudyInfoHolder are not part of this binding.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class SpellCompleteFragment_ViewBinding implements Unbinder {
  private SpellCompleteFragment target;

  @UiThread
  public SpellCompleteFragment_ViewBinding(SpellCompleteFragment target, View source) {
    this.target = target;

    target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTextView'", TextView.class);
    target.mPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'mPhonogramTextView'", TextView.class);
    target.mSoundImageView = Utils.findRequiredViewAsType(source, R.id.sound_circle_button, "field 'mSoundImageView'", ImageView.class);
    // answer_layout is bound as a plain View with no class check, matching the field's View type.
    target.mAnswerLayout = Utils.findRequiredView(source, R.id.answer_layout, "field 'mAnswerLayout'");
    target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTextView'", TextView.class);
    target.mUserAnswerLayout = Utils.findRequiredViewAsType(source, R.id.user_answer_layout, "field 'mUserAnswerLayout'", ViewGroup.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEditText'", EditText.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyboardView'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellCompleteFragment target = this.target;
    // The target is checked and cleared before the fields, so unbinding twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionTextView = null;
    target.mPhonogramTextView = null;
    target.mSoundImageView = null;
    target.mAnswerLayout = null;
    target.mAnswerTextView = null;
    target.mUserAnswerLayout = null;
    target.mEditText = null;
    target.mKeyboardView = null;
  }
}
