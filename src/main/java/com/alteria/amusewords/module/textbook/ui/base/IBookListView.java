/*
 * Callbacks for a book list screen, letting a presenter show the full list, add one book, or
 * refresh a single book.
 */
package com.alteria.amusewords.module.textbook.ui.base;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.textbook.vo.BookVO;

import java.util.List;

public interface IBookListView extends IBaseActivityView {
    void showBookListData(List<BookVO> bookVOs);
    void addBook(BookVO bookVO);
    void showReloadBook(BookVO bookVO);
    /**
     * Reports whether deleting the book at this position succeeded.
     */
    void deleteBookResult(int position, boolean result);
}
