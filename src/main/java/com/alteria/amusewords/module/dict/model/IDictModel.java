/*
 * Declares the dictionary data operations the presenters depend on: fetching a word by id or by
 * its text, and keyword search, all reporting back through a listener instead of a return value.
 */
package com.alteria.amusewords.module.dict.model;

import com.alteria.amusewords.module.dict.bean.DictSearchResult;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public interface IDictModel {

    void getDictWordById(int id, OnResponseListener<DictWrapper> onResponseListener);

    void getDictWordByQuestion(String question, OnResponseListener<DictWrapper> onResponseListener);

    void search(String keyWord, OnResponseListener<List<DictSearchResult>> onResponseListener);
}
