/*
 * Connects each annotated view field of a BookDetailFragment to its view in the inflated layout,
 * and clears those fields again. The constructor looks up every id in the source view and casts it
 * to the field's type, and fails if a view is missing or has the wrong type. unbind nulls the same
 * fields, and can run only once.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class BookDetailFragment_ViewBinding implements Unbinder {
  private BookDetailFragment target;

  @UiThread
  public BookDetailFragment_ViewBinding(BookDetailFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when this id is missing from the
    // layout.
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.book_cover, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mCreateUserTextView = Utils.findRequiredViewAsType(source, R.id.create_user, "field 'mCreateUserTextView'", TextView.class);
    target.mUseButton = Utils.findRequiredViewAsType(source, R.id.use, "field 'mUseButton'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescTextView'", TextView.class);
    target.mWordCountTextView = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mWordCountTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
    target.mUnitRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mUnitRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailFragment target = this.target;
    // A second unbind throws instead of running again. target is cleared before the fields, so
    // this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mCreateUserTextView = null;
    target.mUseButton = null;
    target.mDescTextView = null;
    target.mWordCountTextView = null;
    target.mPriceTextView = null;
    target.mUnitRecyclerView = null;
  }
}
