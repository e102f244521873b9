/*
 * Binds the four views of UpdateUserProfessionActivity to its fields, as ButterKnife.bind(this) in
 * initView does, and clears them again on unbind.
 */
package com.alteria.amusewords.module.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class UpdateUserProfessionActivity_ViewBinding implements Unbinder {
  private UpdateUserProfessionActivity target;

  @UiThread
  public UpdateUserProfessionActivity_ViewBinding(UpdateUserProfessionActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserProfessionActivity_ViewBinding(UpdateUserProfessionActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, naming the field from
    // the description string.
    target.mIndustrySpinner = Utils.findRequiredViewAsType(source, R.id.industry, "field 'mIndustrySpinner'", Spinner.class);
    target.mCompanyEditText = Utils.findRequiredViewAsType(source, R.id.input_1, "field 'mCompanyEditText'", EditText.class);
    target.mPositionEditText = Utils.findRequiredViewAsType(source, R.id.input_2, "field 'mPositionEditText'", EditText.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserProfessionActivity target = this.target;
    // A second unbind fails here instead of silently repeating; nulling target first marks the
    // binder as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndustrySpinner = null;
    target.mCompanyEditText = null;
    target.mPositionEditText = null;
    target.mCountTextView = null;
  }
}
