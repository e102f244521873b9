/*
 * Runs dictionary searches for the search screen: search() reads the current key from the view,
 * queries the model, and pushes the result list or the error message back to the view. start()
 * delegates to loadData().
 */
package com.alteria.amusewords.module.dict.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alteria.amusewords.module.dict.bean.DictSearchResult;
import com.alteria.amusewords.module.dict.contract.DictSearchContract;
import com.alteria.amusewords.module.dict.model.DictModel;
import com.alteria.amusewords.module.dict.model.IDictModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class SearchPresenter implements DictSearchContract.Presenter {
    private Context mContext;

    private DictSearchContract.View mView;

    private IDictModel mModel;

    public SearchPresenter(DictSearchContract.View mView) {
        mContext = mView.getContextFromView();
        this.mView = mView;
        mModel = new DictModel(mContext);
    }

    @Override
    public void start() {
        loadData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void search() {
        String q = mView.getSearchKey();
        // Empty or null keys are skipped entirely, so no request is made and the view keeps
        // whatever it last showed.
        if (!TextUtils.isEmpty(q)){
            mModel.search(q, new OnResponseListener<List<DictSearchResult>>() {
                @Override
                public void onResponse(List<DictSearchResult> data) {
                    // The list goes to the view unchecked; a null or empty result is left to the
                    // view's adapter to handle.
                    mView.showData(data);
                }

                @Override
                public void onError(ResponseError error) {
                    mView.showMessage(error.getMessage());
                }
            });
        }
    }
}
