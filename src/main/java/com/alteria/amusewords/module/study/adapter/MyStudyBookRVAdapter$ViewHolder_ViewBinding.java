/*
 * Attaches the five row views of MyStudyBookRVAdapter.ViewHolder by looking each id up in the row
 * and casting it: the cover image, the name, the current marker, the numbered progress bar and the
 * end date. unbind detaches them again. A missing view, or one of a different type, stops binding
 * with an exception that names the field.
 */
package com.alteria.amusewords.module.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.alteria.amusewords.R;

public class MyStudyBookRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyStudyBookRVAdapter.ViewHolder target;

  @UiThread
  public MyStudyBookRVAdapter$ViewHolder_ViewBinding(MyStudyBookRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.bookCover = Utils.findRequiredViewAsType(source, R.id.book_cover, "field 'bookCover'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.isCurrent = Utils.findRequiredViewAsType(source, R.id.is_current, "field 'isCurrent'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", NumberProgressBar.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudyBookRVAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookCover = null;
    target.bookName = null;
    target.isCurrent = null;
    target.progressBar = null;
    target.endDate = null;
  }
}
