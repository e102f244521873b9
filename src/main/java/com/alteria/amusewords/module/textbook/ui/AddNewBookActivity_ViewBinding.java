/*
 * Connects AddNewBookActivity's @BindView fields to their views. The constructor looks up each id
 * in the source view and stores it in the matching field, throwing if a view is missing or of the
 * wrong type. The one-argument constructor searches the activity's whole window decor view. unbind
 * sets every field back to null.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class AddNewBookActivity_ViewBinding implements Unbinder {
  private AddNewBookActivity target;

  @UiThread
  public AddNewBookActivity_ViewBinding(AddNewBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewBookActivity_ViewBinding(AddNewBookActivity target, View source) {
    this.target = target;

    target.mBookNameEt = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'mBookNameEt'", EditText.class);
    target.mBookDescEt = Utils.findRequiredViewAsType(source, R.id.book_desc, "field 'mBookDescEt'", EditText.class);
    target.mBookTypeSelectView = Utils.findRequiredView(source, R.id.book_type, "field 'mBookTypeSelectView'");
    target.mBookTypeNameTv = Utils.findRequiredViewAsType(source, R.id.book_type_name, "field 'mBookTypeNameTv'", TextView.class);
    target.mUnitCard = Utils.findRequiredViewAsType(source, R.id.unit_card, "field 'mUnitCard'", CardView.class);
    target.mAddUnitTv = Utils.findRequiredViewAsType(source, R.id.add_unit, "field 'mAddUnitTv'", TextView.class);
    target.mUnitRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mUnitRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewBookActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookNameEt = null;
    target.mBookDescEt = null;
    target.mBookTypeSelectView = null;
    target.mBookTypeNameTv = null;
    target.mUnitCard = null;
    target.mAddUnitTv = null;
    target.mUnitRecyclerView = null;
  }
}
