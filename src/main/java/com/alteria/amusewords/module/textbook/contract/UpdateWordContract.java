/*
 * Declares the view and presenter of the word edit screen. The presenter searches the dictionary
 * and saves the word, while the view supplies the question and answers and shows the search
 * results and the save outcome.
 */
package com.alteria.amusewords.module.textbook.contract;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.textbook.po.BookWordAnswerPO;

import java.util.List;

public interface UpdateWordContract {
    interface View extends IBaseActivityView {
        void showSearchDictResult(List<BookWordAnswerPO> answers);

        String getWordQuestion();

        List<BookWordAnswerPO> getWordAnswers();

        void showSaveResult(boolean success);
    }

    interface Presenter extends IBasePresenter {
        void searchDict();

        void saveWord();
    }

}
