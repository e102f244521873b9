/*
 * Binds and releases the four form views of AppFeedbackActivity by id, failing at once when a
 * required view is missing or has the wrong type.
 */
package com.alteria.amusewords.module.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class AppFeedbackActivity_ViewBinding implements Unbinder {
  private AppFeedbackActivity target;

  @UiThread
  public AppFeedbackActivity_ViewBinding(AppFeedbackActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppFeedbackActivity_ViewBinding(AppFeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // class.
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeSpinner'", Spinner.class);
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mContentEditText'", EditText.class);
    target.mContentLengthTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mContentLengthTextView'", TextView.class);
    target.mContactsEditText = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'mContactsEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppFeedbackActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views.
    target.mTypeSpinner = null;
    target.mContentEditText = null;
    target.mContentLengthTextView = null;
    target.mContactsEditText = null;
  }
}
