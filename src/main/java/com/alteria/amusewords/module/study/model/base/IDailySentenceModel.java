/*
 * Contract for fetching a DailySentence, delivered through the given OnResponseListener rather
 * than returned.
 */
package com.alteria.amusewords.module.study.model.base;

import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.network.listener.OnResponseListener;

public interface IDailySentenceModel {
	void getSentence(OnResponseListener<DailySentence> listener);
}
