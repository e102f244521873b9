/*
 * Binds DictWordDetailActivity's fragment container to its view on construction and clears that
 * field on unbind, refusing to unbind twice.
 */
package com.alteria.amusewords.module.dict.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class DictWordDetailActivity_ViewBinding implements Unbinder {
  private DictWordDetailActivity target;

  @UiThread
  public DictWordDetailActivity_ViewBinding(DictWordDetailActivity target) {
    // Delegates to the two-argument form, searching the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DictWordDetailActivity_ViewBinding(DictWordDetailActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no matching FrameLayout.
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictWordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainer = null;
  }
}
