/*
 * Binds the signature field and counter of UpdateUserSignatureActivity and clears them on unbind.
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

public class UpdateUserSignatureActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null.
   */
  private UpdateUserSignatureActivity target;

  @UiThread
  public UpdateUserSignatureActivity_ViewBinding(UpdateUserSignatureActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserSignatureActivity_ViewBinding(UpdateUserSignatureActivity target, View source) {
    this.target = target;

    // Throws if R.id.input or R.id.count is absent or not of the expected view type.
    target.mSignatureEditText = Utils.findRequiredViewAsType(source, R.id.input, "field 'mSignatureEditText'", EditText.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserSignatureActivity target = this.target;
    // Rejects a second unbind; after the first, both activity fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignatureEditText = null;
    target.mCountTextView = null;
  }
}
