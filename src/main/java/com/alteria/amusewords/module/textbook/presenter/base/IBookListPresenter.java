/*
 * Contract for a book-list presenter that loads books by type and opens, deletes, reloads or
 * returns a book by position.
 */
package com.alteria.amusewords.module.textbook.presenter.base;

import com.alteria.amusewords.module.textbook.po.BookPO;

public interface IBookListPresenter {

    void loadBookListData(int typeId);
    void openBookView(int position);
    void deleteBook(int position);
    void reloadBook(int bookId);
    BookPO getBook(int position);

}
