/*
 * Connects WordStudyInfoListRVAdapter.ViewHolder to its row. Six views are each found by id in the
 * row and cast: two slanted text labels for level and tag, the sound button image, and the word,
 * phonogram and meaning texts. If one is absent or of the wrong type, binding fails with an
 * exception naming the field. unbind nulls all six fields and the holder reference.
 */
package com.alteria.amusewords.module.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haozhang.lib.SlantedTextView;
import com.alteria.amusewords.R;

public class WordStudyInfoListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordStudyInfoListRVAdapter.ViewHolder target;

  @UiThread
  public WordStudyInfoListRVAdapter$ViewHolder_ViewBinding(WordStudyInfoListRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", SlantedTextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", SlantedTextView.class);
    target.sound = Utils.findRequiredViewAsType(source, R.id.sound_circle_button, "field 'sound'", ImageView.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
    target.phonogram = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'phonogram'", TextView.class);
    target.means = Utils.findRequiredViewAsType(source, R.id.means, "field 'means'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordStudyInfoListRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null the binding is spent, and another unbind throws rather than touching a
    // holder it no longer owns.
    this.target = null;

    target.level = null;
    target.tag = null;
    target.sound = null;
    target.word = null;
    target.phonogram = null;
    target.means = null;
  }
}
