/*
 * Connects UpdateWordListActivity's message text and word list fields to their views by id, and
 * clears them on unbind. The one-argument constructor looks the views up under the activity's
 * decor view. A missing or wrongly typed view makes the lookup throw, with the field name in the
 * message.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class UpdateWordListActivity_ViewBinding implements Unbinder {
  private UpdateWordListActivity target;

  @UiThread
  public UpdateWordListActivity_ViewBinding(UpdateWordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateWordListActivity_ViewBinding(UpdateWordListActivity target, View source) {
    this.target = target;

    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageTextView'", TextView.class);
    target.mWordListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mWordListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateWordListActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping both view references leaves the activity holding no views after unbinding.
    target.mMessageTextView = null;
    target.mWordListRecyclerView = null;
  }
}
