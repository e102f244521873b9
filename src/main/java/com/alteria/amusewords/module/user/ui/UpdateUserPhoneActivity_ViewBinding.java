/*
 * Looks up the phone screen's number and code inputs, the get-code button and the counter by view
 * id, assigns them to the activity's fields, and clears all four on unbind.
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

public class UpdateUserPhoneActivity_ViewBinding implements Unbinder {
  private UpdateUserPhoneActivity target;

  @UiThread
  public UpdateUserPhoneActivity_ViewBinding(UpdateUserPhoneActivity target) {
    // Lookups start from the window's decor view when no root view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserPhoneActivity_ViewBinding(UpdateUserPhoneActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or holds a view of another type, so the layout must
    // provide all four views.
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.input, "field 'mPhoneEditText'", EditText.class);
    target.mAuthCodeEditText = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'mAuthCodeEditText'", EditText.class);
    target.mAuthCodeGetTextView = Utils.findRequiredViewAsType(source, R.id.auth_code_get, "field 'mAuthCodeGetTextView'", TextView.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Calling unbind twice throws; after the first call the activity's four view fields are null.
    this.target = null;

    target.mPhoneEditText = null;
    target.mAuthCodeEditText = null;
    target.mAuthCodeGetTextView = null;
    target.mCountTextView = null;
  }
}
