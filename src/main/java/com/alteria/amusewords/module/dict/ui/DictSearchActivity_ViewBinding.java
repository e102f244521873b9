/*
 * Binds DictSearchActivity's search field and result list to the views with matching ids, and
 * clears both fields again on unbind.
 */
package com.alteria.amusewords.module.dict.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class DictSearchActivity_ViewBinding implements Unbinder {
  private DictSearchActivity target;

  @UiThread
  public DictSearchActivity_ViewBinding(DictSearchActivity target) {
    // Without an explicit source view, lookups run against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DictSearchActivity_ViewBinding(DictSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or of the wrong
    // type.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mSearchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchResultRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictSearchActivity target = this.target;
    // A second unbind throws, because the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mSearchResultRecyclerView = null;
  }
}
