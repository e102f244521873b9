/*
 * Forwards each book, unit and book-type request to one BookAPI built from the given context. The
 * caller's listener is passed on unchanged, so results and errors arrive there directly. No state
 * is kept besides that API object. The add calls answer with the new id as an Integer, and the
 * update and delete calls answer with a Boolean result.
 */
package com.alteria.amusewords.module.textbook.model;

import android.content.Context;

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
import com.alteria.amusewords.network.api.BookAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

/**
 * Thin pass-through to BookAPI, like WordModel.
 */
public class TextbookModel implements ITextbookModel {

    /**
     * Created once in the constructor and reused for every request.
     */
    private BookAPI mApi;
    private Context mContext;

    public TextbookModel(Context context) {
        this.mContext = context;
        this.mApi = new BookAPI(mContext);
    }

    @Override
    public void getSortData(OnResponseListener<List<TextbookSortPO>> listener) {
        // The top-level types have parent 0.
        mApi.getBookTypes(0, listener);
    }

    @Override
    public void addBook(AddBookParam param, OnResponseListener<Integer> listener) {
        // Answers with the new book's id; AddBookPresenter treats null or a value of 0 or less as
        // failure.
        mApi.addBook(param, listener);
    }

    @Override
    public void updateBook(UpdateBookParam param, OnResponseListener<Boolean> listener) {
        // Answers with a Boolean; the presenters count only true as success.
        mApi.updateBook(param, listener);
    }

    @Override
    public void deleteBook(DeleteBookParam param, OnResponseListener<Boolean> listener) {
        mApi.deleteBook(param, listener);
    }

    @Override
    public void getBookListData(GetBookListParam param, OnResponseListener<List<BookPO>> listener) {
        mApi.getBookList(param, listener);
    }

    @Override
    public void getBookByBookID(int bookID, OnResponseListener<BookPO> listener) {
        // AddBookPresenter calls this after addBook to read back the full book for its new id.
        mApi.getBookByBookID(bookID, listener);
    }

    @Override
    public void getBookUnitByBookID(int bookID, OnResponseListener<List<BookUnitPO>> listener) {
        mApi.getBookUnitByBookID(bookID, listener);
    }

    @Override
    public void getBookUnitByUnitID(int unitID, OnResponseListener<BookUnitPO> listener) {
        // Returns a single unit; AddBookPresenter uses it after adding, updating or reloading a
        // unit to refresh that row.
        mApi.getBookUnitByUnitID(unitID, listener);
    }

    @Override
    public void addBookUnit(AddBookUnitParam param, OnResponseListener<Integer> listener) {
        mApi.addBookUnit(param, listener);
    }

    @Override
    public void updateBookUnit(UpdateBookUnitParam param, OnResponseListener<Boolean> listener) {
        mApi.updateBookUnit(param, listener);
    }

    @Override
    public void deleteBookUnit(DeleteBookUnitParam param, OnResponseListener<Boolean> listener) {
        mApi.deleteBookUnit(param, listener);
    }
}
