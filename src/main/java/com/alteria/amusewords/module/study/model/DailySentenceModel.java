/*
 * Fetches the recommended daily sentence by building a new AdAPI from the stored Context on every
 * call and passing the caller's listener straight through, so the sentence arrives only through
 * that listener.
 */
package com.alteria.amusewords.module.study.model;

import android.content.Context;

import com.alteria.amusewords.module.study.model.base.IDailySentenceModel;
import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.network.api.AdAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

/**
 * 今日推荐句子model
 */
public class DailySentenceModel implements IDailySentenceModel {

    private Context mContext;

    public DailySentenceModel(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getSentence(OnResponseListener<DailySentence> listener) {
        new AdAPI(mContext).getDailySentence(listener);
    }
}
