/*
 * Declares the asynchronous data operations for textbooks: listing sorts; creating, updating,
 * deleting and listing books; and reading, adding, updating and deleting book units. Each call
 * reports its result through an OnResponseListener rather than a return value.
 */
package com.alteria.amusewords.module.textbook.model;

import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.to.AddBookParam;
import com.alteria.amusewords.module.textbook.to.AddBookUnitParam;
import com.alteria.amusewords.module.textbook.to.DeleteBookParam;
import com.alteria.amusewords.module.textbook.to.DeleteBookUnitParam;
import com.alteria.amusewords.module.textbook.to.GetBookListParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookUnitParam;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public interface ITextbookModel {
    //分类
    void getSortData(OnResponseListener<List<TextbookSortPO>> listener);

    /**
     * The create calls report an Integer, while the update and delete calls report a Boolean.
     */
    void addBook(AddBookParam param, OnResponseListener<Integer> listener);

    void updateBook(UpdateBookParam param, OnResponseListener<Boolean> listener);

    void deleteBook(DeleteBookParam param, OnResponseListener<Boolean> listener);

    void getBookListData(GetBookListParam param, OnResponseListener<List<BookPO>> listener);

    /**
     * A single book or unit can be fetched by its id, or all units of a book can be fetched as one
     * list.
     */
    void getBookByBookID(int bookID, OnResponseListener<BookPO> listener);

    void getBookUnitByBookID(int bookID, OnResponseListener<List<BookUnitPO>> listener);

    void getBookUnitByUnitID(int unitID, OnResponseListener<BookUnitPO> listener);

    void addBookUnit(AddBookUnitParam param, OnResponseListener<Integer> listener);

    void updateBookUnit(UpdateBookUnitParam param, OnResponseListener<Boolean> listener);

    void deleteBookUnit(DeleteBookUnitParam param, OnResponseListener<Boolean> listener);
}
