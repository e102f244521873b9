/*
 * Contract for a book-detail presenter: load the book and its units, expose its id and word count,
 * and open a unit's word list.
 */
package com.alteria.amusewords.module.textbook.presenter.base;

import com.alteria.amusewords.module.textbook.vo.BookUnitVO;

public interface IBookDetailPresenter {

    void loadBookInfo();

    void loadBookMainInfo();

    void loadBookUnitData();

    int getBookWordCount();

    int getBookId();

    void openUnitWordListView(int unitIndex, BookUnitVO unitVO);

}
