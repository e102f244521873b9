/*
 * Declares the view and presenter for a unit's word list that is loaded in pages. The presenter
 * loads pages, deletes words by position and reloads the current page. The view shows a list of
 * words, appends newly loaded words and removes a deleted row.
 */
package com.alteria.amusewords.module.textbook.contract;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import java.util.List;

public interface UpdateWordListContract {
    interface View extends IBaseActivityView {
        void showWords(List<SimpleWordPO> words);

        void addNewWords(List<SimpleWordPO> words);

        void deleteSuccess(int position);
    }

    interface Presenter extends IBasePresenter {

        void loadWords();

        int getLastLoadCount();

        void delete(int position);

        BookUnitPO getCurrentUnit();

        void reloadCurrentPageWords();

        boolean isLoadAllWordComplete();

        boolean isLoadFirstPage();
    }
}
