/*
 * Pairs the search screen's view, which supplies the typed key and renders result lists, with a
 * presenter that runs the search and passes the results back.
 */
package com.alteria.amusewords.module.dict.contract;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.dict.bean.DictSearchResult;

import java.util.List;

public class DictSearchContract {
    public interface View extends IBaseActivityView {

        void showData(List<DictSearchResult> results);

        String getSearchKey();
    }

    public interface Presenter extends IBasePresenter{
        void loadData();

        void search();
    }
}
