/*
 * Binds the views of a word-detail layout to fields of DictWordDetailFragment and later clears
 * them. The constructor looks up each view id under the given source view with ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the view is missing or of another type, and
 * assigns the result to the fragment. unbind reverses every assignment. It may run only once after
 * construction, and a second call throws.
 */
package com.alteria.amusewords.module.dict.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.alteria.amusewords.R;

public class DictWordDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards means the bindings are already cleared.
   */
  private DictWordDetailFragment target;

  /**
   * Must run on the UI thread. Each description string names the field in the exception raised
   * when its id is absent or has the wrong view type.
   */
  @UiThread
  public DictWordDetailFragment_ViewBinding(DictWordDetailFragment target, View source) {
    this.target = target;

    target.mWordTextView = Utils.findRequiredViewAsType(source, R.id.word, "field 'mWordTextView'", TextView.class);
    target.mEnSoundButtionImage = Utils.findRequiredViewAsType(source, R.id.en_sound_circle_button, "field 'mEnSoundButtionImage'", ImageView.class);
    target.mEnPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.en_phonogram, "field 'mEnPhonogramTextView'", TextView.class);
    target.mAmSoundButtionImage = Utils.findRequiredViewAsType(source, R.id.am_sound_circle_button, "field 'mAmSoundButtionImage'", ImageView.class);
    target.mAmPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.am_phonogram, "field 'mAmPhonogramTextView'", TextView.class);
    target.mMeansTextView = Utils.findRequiredViewAsType(source, R.id.means, "field 'mMeansTextView'", TextView.class);
    target.mFrequenceRatingBar = Utils.findRequiredViewAsType(source, R.id.frequence_rating_bar, "field 'mFrequenceRatingBar'", RatingBar.class);
    target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'mTagContainer'", FlowLayout.class);
    target.mExchangeTextView = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'mExchangeTextView'", TextView.class);
    target.mEsContainer = Utils.findRequiredViewAsType(source, R.id.es_container, "field 'mEsContainer'", LinearLayout.class);
    target.mPhrasesContainer = Utils.findRequiredViewAsType(source, R.id.phrases_container, "field 'mPhrasesContainer'", LinearLayout.class);
  }

  /**
   * Reads and clears target before nulling the fields, so a repeated call finds null and throws
   * IllegalStateException instead of touching the fragment again. Nulling the fields leaves the
   * fragment holding no references to these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DictWordDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWordTextView = null;
    target.mEnSoundButtionImage = null;
    target.mEnPhonogramTextView = null;
    target.mAmSoundButtionImage = null;
    target.mAmPhonogramTextView = null;
    target.mMeansTextView = null;
    target.mFrequenceRatingBar = null;
    target.mTagContainer = null;
    target.mExchangeTextView = null;
    target.mEsContainer = null;
    target.mPhrasesContainer = null;
  }
}
