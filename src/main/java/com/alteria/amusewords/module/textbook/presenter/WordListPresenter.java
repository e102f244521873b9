/*
 * Loads a unit's words one page at a time. pageIndex is 1-based and names the next page to fetch.
 * Each loadWords call turns it into a start offset and advances it before the request returns. An
 * empty first page shows the no-data state, and every other reply is passed to showWordData.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.content.Context;

import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.textbook.model.IWordModel;
import com.alteria.amusewords.module.textbook.model.WordModel;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.presenter.base.IWordListPresenter;
import com.alteria.amusewords.module.textbook.to.GetWordsByUnitParam;
import com.alteria.amusewords.module.textbook.ui.base.IWordListView;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class WordListPresenter implements IWordListPresenter{
    private Context mContext;
    private IWordModel wordModel;
    private IWordListView wordListView;
    private BookUnitPO bookUnitPO;
    /**
     * The first call fetches page 1, so its offset is 0.
     */
    private int pageIndex = 1;

    public WordListPresenter(Context context, IWordListView wordListView, BookUnitPO bookUnitPO) {
        this.mContext = context;
        this.wordListView = wordListView;
        this.wordModel = new WordModel(context);
        this.bookUnitPO = bookUnitPO;
    }

    @Override
    public void setTitle() {
        wordListView.setViewTitle(bookUnitPO.getName());
    }

    @Override
    public void openWordDetail() {

    }

    @Override
    public void loadWords() {
        GetWordsByUnitParam param = new GetWordsByUnitParam();
        param.unitId = bookUnitPO.getId();
        // If the page count is 20, call one sends startIndex 0 and call two sends startIndex 20,
        // both with pageSize 20.
        param.startIndex = (pageIndex -1 ) * AppConfig.getLoadDataPageCount();
        param.pageSize = AppConfig.getLoadDataPageCount();
        // The error path does not roll this back, so the call after a failed load asks for the
        // following page.
        pageIndex ++;
        wordModel.getWordsByUnitId(param, new OnResponseListener<List<SimpleWordPO>>() {
            @Override
            public void onResponse(List<SimpleWordPO> data) {
                // pageIndex has already been advanced, so 2 means the first page was loaded
                if(pageIndex == 2 && (data == null || data.isEmpty())) {
                    wordListView.showNotData();
                } else {
                    // A later page that is empty or null still goes here, so the view must handle
                    // an empty or null list.
                    wordListView.showWordData(data);
                }
            }

            @Override
            public void onError(ResponseError error) {
                wordListView.showMessage(error.getMessage());
            }
        });
    }
}
