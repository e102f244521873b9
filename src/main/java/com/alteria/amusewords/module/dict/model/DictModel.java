/*
 * Implements the dictionary model by forwarding every lookup and search straight to a DictAPI
 * built from the given context; results arrive only through the supplied listener, never as return
 * values.
 */
package com.alteria.amusewords.module.dict.model;

import android.content.Context;

import com.alteria.amusewords.module.dict.bean.DictSearchResult;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.network.api.DictAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class DictModel implements IDictModel{

    private Context mContext;

    private DictAPI mDictAPI;

    /**
     * Keeps the context and builds one DictAPI per model, so each presenter that creates a model
     * gets its own API instance.
     */
    public DictModel(Context mContext) {
        this.mContext = mContext;
        mDictAPI = new DictAPI(mContext);
    }

    @Override
    public void getDictWordById(int id, OnResponseListener<DictWrapper> onResponseListener) {
        mDictAPI.getDictWordById(id, onResponseListener);
    }

    @Override
    public void getDictWordByQuestion(String question, OnResponseListener<DictWrapper> onResponseListener) {
        mDictAPI.getDictWordByQuestion(question, onResponseListener);
    }

    @Override
    public void search(String keyWord, OnResponseListener<List<DictSearchResult>> onResponseListener) {
        mDictAPI.search(keyWord, onResponseListener);
    }
}
