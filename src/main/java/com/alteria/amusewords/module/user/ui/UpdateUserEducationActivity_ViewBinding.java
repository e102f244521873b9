/*
 * Looks up the education screen's two input fields and its counter by view id, assigns them to the
 * activity's fields, and clears them again on unbind.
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

public class UpdateUserEducationActivity_ViewBinding implements Unbinder {
  private UpdateUserEducationActivity target;

  @UiThread
  public UpdateUserEducationActivity_ViewBinding(UpdateUserEducationActivity target) {
    // When no root view is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserEducationActivity_ViewBinding(UpdateUserEducationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // and the field types must match.
    target.mSchoolEditText = Utils.findRequiredViewAsType(source, R.id.input_1, "field 'mSchoolEditText'", EditText.class);
    target.mMajorEditText = Utils.findRequiredViewAsType(source, R.id.input_2, "field 'mMajorEditText'", EditText.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserEducationActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolEditText = null;
    target.mMajorEditText = null;
    target.mCountTextView = null;
  }
}
