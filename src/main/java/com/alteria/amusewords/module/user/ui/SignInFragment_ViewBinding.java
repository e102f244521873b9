/*
 * Connects the view fields of SignInFragment to the views of its inflated layout when
 * ButterKnife.bind runs in SignInFragment.initView, and clears them on unbind. Each field here
 * mirrors a @BindView in SignInFragment.
 */
package com.alteria.amusewords.module.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  @UiThread
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'confirm'", Button.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.login_edname, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.login_edpwd, "field 'password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.confirm = null;
    target.account = null;
    target.password = null;
  }
}
