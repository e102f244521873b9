/*
 * Fills the six view fields of a CalendarExampleAdapter.DataViewHolder from its row view, and
 * clears them again on unbind. The constructor looks up each id inside source and casts the view
 * to TextView. If a view is absent or has another type, it fails with an exception that names the
 * field. unbind drops the held holder reference before nulling the fields, and it rejects a repeat
 * call.
 */
package com.alteria.amusewords.module.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class CalendarExampleAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private CalendarExampleAdapter.DataViewHolder target;

  @UiThread
  public CalendarExampleAdapter$DataViewHolder_ViewBinding(CalendarExampleAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    target.studyTimeTextView = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'studyTimeTextView'", TextView.class);
    target.studyBookNameTextView = Utils.findRequiredViewAsType(source, R.id.study_book_name, "field 'studyBookNameTextView'", TextView.class);
    target.studyUseTimeTextView = Utils.findRequiredViewAsType(source, R.id.study_use_time, "field 'studyUseTimeTextView'", TextView.class);
    target.studyCountTextView = Utils.findRequiredViewAsType(source, R.id.study_count, "field 'studyCountTextView'", TextView.class);
    target.studyTypeTextView = Utils.findRequiredViewAsType(source, R.id.study_type, "field 'studyTypeTextView'", TextView.class);
    target.lookDetailButton = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetailButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarExampleAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means the binding no longer keeps the holder reachable. The local
    // copy is still used to null the holder's fields.
    this.target = null;

    target.studyTimeTextView = null;
    target.studyBookNameTextView = null;
    target.studyUseTimeTextView = null;
    target.studyCountTextView = null;
    target.studyTypeTextView = null;
    target.lookDetailButton = null;
  }
}
