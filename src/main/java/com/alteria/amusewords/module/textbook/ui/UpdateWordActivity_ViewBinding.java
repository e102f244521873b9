/*
 * Connects UpdateWordActivity's annotated fields to the views in its layout by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view. Each lookup
 * throws, naming the field, if the id is missing or the view has the wrong type.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class UpdateWordActivity_ViewBinding implements Unbinder {
  private UpdateWordActivity target;

  @UiThread
  public UpdateWordActivity_ViewBinding(UpdateWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateWordActivity_ViewBinding(UpdateWordActivity target, View source) {
    // The target is kept so unbind can null the same activity's fields later.
    this.target = target;

    target.mWordEt = Utils.findRequiredViewAsType(source, R.id.word, "field 'mWordEt'", EditText.class);
    target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    target.mMeansRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mMeansRV'", RecyclerView.class);
    target.mAddMeanTv = Utils.findRequiredViewAsType(source, R.id.add_mean, "field 'mAddMeanTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateWordActivity target = this.target;
    // The first unbind nulls target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references leaves the activity holding no views after unbinding.
    target.mWordEt = null;
    target.mSearchIv = null;
    target.mMeansRV = null;
    target.mAddMeanTv = null;
  }
}
