/*
 * Implements the word operations by passing each parameter object and listener straight to a
 * WordAPI built from the given context. It adds no checks, caching or threading of its own, so
 * results reach the caller only through the listener.
 */
package com.alteria.amusewords.module.textbook.model;

import android.content.Context;

import com.alteria.amusewords.module.textbook.po.BookWordWrapper;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.to.AddWordParam;
import com.alteria.amusewords.module.textbook.to.DeleteWordParam;
import com.alteria.amusewords.module.textbook.to.GetWordsByUnitParam;
import com.alteria.amusewords.module.textbook.to.MoveToNewUnitParam;
import com.alteria.amusewords.module.textbook.to.UpdateWordParam;
import com.alteria.amusewords.network.api.WordAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class WordModel implements IWordModel{

    private WordAPI mApi;
    private Context mContext;

    /**
     * The context is kept and is also used to build the single WordAPI instance that every method
     * of this model shares.
     */
    public WordModel(Context context) {
        this.mContext = context;
        this.mApi = new WordAPI(mContext);
    }

    @Override
    public void getWordsByUnitId(GetWordsByUnitParam param, OnResponseListener<List<SimpleWordPO>> listener) {
        // Delegates unchanged, so a null param or listener goes to WordAPI as it is.
        mApi.getWordsByUnitId(param, listener);
    }

    @Override
    public void addWord(AddWordParam param, OnResponseListener<BookWordWrapper> listener) {
        mApi.addWord(param, listener);
    }

    @Override
    public void updateWord(UpdateWordParam param, OnResponseListener<Boolean> listener) {
        mApi.updateWord(param, listener);
    }

    @Override
    public void deleteWord(DeleteWordParam param, OnResponseListener<Boolean> listener) {
        mApi.deleteWord(param, listener);
    }

    @Override
    public void moveToNewUnit(MoveToNewUnitParam param, OnResponseListener<Boolean> listener) {
        mApi.moveToNewUnit(param, listener);
    }

}
