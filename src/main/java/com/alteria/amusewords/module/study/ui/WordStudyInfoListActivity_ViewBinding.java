/*
 * Binds the tab strip and the view pager of the word study info list screen into
 * WordStudyInfoListActivity and clears them on unbind, which may run only once.
 */
package com.alteria.amusewords.module.study.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class WordStudyInfoListActivity_ViewBinding implements Unbinder {
  private WordStudyInfoListActivity target;

  @UiThread
  public WordStudyInfoListActivity_ViewBinding(WordStudyInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordStudyInfoListActivity_ViewBinding(WordStudyInfoListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordStudyInfoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
