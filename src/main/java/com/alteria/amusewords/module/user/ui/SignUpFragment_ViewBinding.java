/*
 * Connects each view field of SignUpFragment to its view in the inflated layout, and later clears
 * them. The constructor runs when ButterKnife.bind is called from SignUpFragment.initView, and
 * unbind undoes it. Each field here mirrors a @BindView in SignUpFragment, so adding, renaming or
 * retyping one there needs matching lines here and in unbind.
 */
package com.alteria.amusewords.module.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding that is already cleared.
   */
  private SignUpFragment target;

  @UiThread
  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name goes into that error message, so a bad layout fails at bind time and not later through
    // a null field.
    target.mTypeGroup = Utils.findRequiredViewAsType(source, R.id.register_type_group, "field 'mTypeGroup'", RadioGroup.class);
    target.mTypeUserName = Utils.findRequiredViewAsType(source, R.id.register_type_name, "field 'mTypeUserName'", RadioButton.class);
    target.mTypePhone = Utils.findRequiredViewAsType(source, R.id.register_type_phone, "field 'mTypePhone'", RadioButton.class);
    target.mTypeEmail = Utils.findRequiredViewAsType(source, R.id.register_type_email, "field 'mTypeEmail'", RadioButton.class);
    target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.register_edname_layout, "field 'mAccountLayout'", TextInputLayout.class);
    target.mAccountEditText = Utils.findRequiredViewAsType(source, R.id.register_edname, "field 'mAccountEditText'", EditText.class);
    target.mAuthCodeContainer = Utils.findRequiredViewAsType(source, R.id.register_auth_code_layout, "field 'mAuthCodeContainer'", ViewGroup.class);
    target.mAuthCodeEditText = Utils.findRequiredViewAsType(source, R.id.register_auth_code, "field 'mAuthCodeEditText'", EditText.class);
    target.mGetAuthCodeView = Utils.findRequiredViewAsType(source, R.id.register_auth_code_get, "field 'mGetAuthCodeView'", TextView.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.register_edpwd, "field 'mPasswordEditText'", EditText.class);
    target.mPasswordAgainEditText = Utils.findRequiredViewAsType(source, R.id.register_edpwd_again, "field 'mPasswordAgainEditText'", EditText.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.register_fab, "field 'fab'", FloatingActionButton.class);
    target.mRegisterButton = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'mRegisterButton'", Button.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be freed while the fragment object stays
    // alive.
    target.mTypeGroup = null;
    target.mTypeUserName = null;
    target.mTypePhone = null;
    target.mTypeEmail = null;
    target.mAccountLayout = null;
    target.mAccountEditText = null;
    target.mAuthCodeContainer = null;
    target.mAuthCodeEditText = null;
    target.mGetAuthCodeView = null;
    target.mPasswordEditText = null;
    target.mPasswordAgainEditText = null;
    target.fab = null;
    target.mRegisterButton = null;
    target.cv = null;
  }
}
