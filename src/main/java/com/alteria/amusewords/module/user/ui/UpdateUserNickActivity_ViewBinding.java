/*
 * Looks up the nickname screen's input field and counter by view id, assigns them to the
 * activity's fields, and clears them on unbind.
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

public class UpdateUserNickActivity_ViewBinding implements Unbinder {
  private UpdateUserNickActivity target;

  @UiThread
  public UpdateUserNickActivity_ViewBinding(UpdateUserNickActivity target) {
    // Uses the window's decor view as the lookup root when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserNickActivity_ViewBinding(UpdateUserNickActivity target, View source) {
    this.target = target;

    // The id must exist and hold an EditText, or the lookup fails when the screen binds.
    target.mNicknameEditText = Utils.findRequiredViewAsType(source, R.id.input, "field 'mNicknameEditText'", EditText.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserNickActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameEditText = null;
    target.mCountTextView = null;
  }
}
