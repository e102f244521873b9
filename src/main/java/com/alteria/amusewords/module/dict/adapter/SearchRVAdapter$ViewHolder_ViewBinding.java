/*
 * Binds SearchRVAdapter.ViewHolder's three TextView fields by id and clears them again. The
 * constructor looks each view up in source, and unbind nulls them once.
 */
package com.alteria.amusewords.module.dict.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class SearchRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRVAdapter.ViewHolder target;

  @UiThread
  public SearchRVAdapter$ViewHolder_ViewBinding(SearchRVAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, with the
    // quoted field name appearing in the message.
    target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTextView'", TextView.class);
    target.mPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'mPhonogramTextView'", TextView.class);
    target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with IllegalStateException.
    this.target = null;

    target.mQuestionTextView = null;
    target.mPhonogramTextView = null;
    target.mAnswerTextView = null;
  }
}
