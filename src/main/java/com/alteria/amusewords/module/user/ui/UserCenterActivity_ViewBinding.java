/*
 * Binds the activity's annotated view fields to views in its layout. The constructor looks up each
 * required id under a root view, casts it, and assigns it to the matching field on the activity.
 * unbind can be called once; it clears the target and nulls every field it set.
 */
package com.alteria.amusewords.module.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alteria.amusewords.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // With no root given, the lookups search the window's decor view, which covers the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or the view has a different
    // type, and the quoted field description names the field in that error.
    target.mExperienceTextView = Utils.findRequiredViewAsType(source, R.id.user_center_experience, "field 'mExperienceTextView'", TextView.class);
    target.mGoldTextView = Utils.findRequiredViewAsType(source, R.id.user_center_gold, "field 'mGoldTextView'", TextView.class);
    target.mHeadImageView = Utils.findRequiredViewAsType(source, R.id.user_center_head_image, "field 'mHeadImageView'", ImageView.class);
    target.mNicknameTextView = Utils.findRequiredViewAsType(source, R.id.user_center_nickname, "field 'mNicknameTextView'", TextView.class);
    target.mSignatureTextView = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'mSignatureTextView'", TextView.class);
    target.mGradeProgress = Utils.findRequiredViewAsType(source, R.id.user_center_grade_progress, "field 'mGradeProgress'", RoundCornerProgressBar.class);
    target.mGradeTextView = Utils.findRequiredViewAsType(source, R.id.user_center_grade, "field 'mGradeTextView'", TextView.class);
    target.mGradeExperienceTextView = Utils.findRequiredViewAsType(source, R.id.user_center_grade_experience, "field 'mGradeExperienceTextView'", TextView.class);
    target.mLoginNameTextView = Utils.findRequiredViewAsType(source, R.id.user_login_name, "field 'mLoginNameTextView'", TextView.class);
    target.mNicknameItemTextView = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'mNicknameItemTextView'", TextView.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mPhoneTextView'", TextView.class);
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'mEmailTextView'", TextView.class);
    target.mSexSwitch = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mSexSwitch'", SwitchCompat.class);
    target.mBirthdayTextView = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'mBirthdayTextView'", TextView.class);
    target.mProfessionTextView = Utils.findRequiredViewAsType(source, R.id.user_profession, "field 'mProfessionTextView'", TextView.class);
    target.mEducationBackgroundTextView = Utils.findRequiredViewAsType(source, R.id.user_education_background, "field 'mEducationBackgroundTextView'", TextView.class);
    target.mSignature2TextView = Utils.findRequiredViewAsType(source, R.id.user_signature2, "field 'mSignature2TextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they cannot be used
    // after unbinding.
    target.mExperienceTextView = null;
    target.mGoldTextView = null;
    target.mHeadImageView = null;
    target.mNicknameTextView = null;
    target.mSignatureTextView = null;
    target.mGradeProgress = null;
    target.mGradeTextView = null;
    target.mGradeExperienceTextView = null;
    target.mLoginNameTextView = null;
    target.mNicknameItemTextView = null;
    target.mPhoneTextView = null;
    target.mEmailTextView = null;
    target.mSexSwitch = null;
    target.mBirthdayTextView = null;
    target.mProfessionTextView = null;
    target.mEducationBackgroundTextView = null;
    target.mSignature2TextView = null;
  }
}
