/*
 * Looks up the email screen's input field and counter by view id, assigns them to the activity's
 * fields, and sets them to null on unbind.
 */
package com.alteria.amusewords.module.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class UpdateUserEmailActivity_ViewBinding implements Unbinder {
  private UpdateUserEmailActivity target;

  @UiThread
  public UpdateUserEmailActivity_ViewBinding(UpdateUserEmailActivity target) {
    // Uses the window's decor view as the lookup root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserEmailActivity_ViewBinding(UpdateUserEmailActivity target, View source) {
    this.target = target;

    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.input, "field 'mEmailEditText'", EditText.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserEmailActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time; afterward the activity's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEditText = null;
    target.mCountTextView = null;
  }
}
