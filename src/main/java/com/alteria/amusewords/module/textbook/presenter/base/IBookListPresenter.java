package com.alteria.amusewords.module.textbook.presenter.base;

import com.alteria.amusewords.module.textbook.po.BookPO;

public interface IBookListPresenter {

    void loadBookListData(int typeId);
    void openBookView(int bookId);
    void deleteBook(int editBookId);
    void reloadBook(int editBookId);
    BookPO getBook(int position);

}
