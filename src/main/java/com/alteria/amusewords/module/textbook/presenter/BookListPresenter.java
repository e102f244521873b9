/*
 * Presenter for a paged list of books of one type. loadBookListData requests the next page for the
 * locally stored user, appends the returned BookPO objects to bookPOList and hands their view
 * objects to the view. The list index doubles as the view position, so openBookView, deleteBook
 * and getBook all index bookPOList directly. reloadBook fetches one book by id and either replaces
 * its entry or appends it, keeping that index mapping in step.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.content.Context;

import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.textbook.model.ITextbookModel;
import com.alteria.amusewords.module.textbook.model.TextbookModel;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.presenter.base.IBookListPresenter;
import com.alteria.amusewords.module.textbook.to.DeleteBookParam;
import com.alteria.amusewords.module.textbook.to.GetBookListParam;
import com.alteria.amusewords.module.textbook.ui.BookDetailActivity;
import com.alteria.amusewords.module.textbook.ui.base.IBookListView;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.POToVOUtil;

import java.util.ArrayList;
import java.util.List;

public class BookListPresenter implements IBookListPresenter {

    private Context mContext;
    private IBookListView mBookListView;
    private ITextbookModel mTextbookModel;
    /**
     * Full PO for every row shown, in display order; each position-based method depends on this
     * order matching the view.
     */
    private List<BookPO> bookPOList = new ArrayList<>();
    /**
     * Post-incremented when a request is built, so while a response is handled it already points
     * one past the page that was asked for.
     */
    private int pageIndex = 1;

    public BookListPresenter(Context context, IBookListView bookListView) {
        this.mContext = context;
        this.mBookListView = bookListView;
        mTextbookModel = new TextbookModel(mContext);
    }

    @Override
    public void loadBookListData(int typeId) {
        GetBookListParam param = new GetBookListParam();
        param.typeId = typeId;
        // Sends the current value, then advances: the first call requests page 1 and leaves
        // pageIndex at 2.
        param.page = pageIndex++;
        param.size = AppConfig.getLoadDataPageCount();
        // The user is read from local storage on each call; getUserFromLocal must return a user
        // here or getId fails.
        param.userId = new UserModel(mContext).getUserFromLocal().getId();

        mTextbookModel.getBookListData(param, new OnResponseListener<List<BookPO>>() {
            @Override
            public void onResponse(List<BookPO> data) {
                if (data.isEmpty()) {
                    // pageIndex is 2 after the first request, so an empty page 1 shows the no-data
                    // view; an empty page 2 leaves pageIndex at 3, and null tells the view there
                    // is nothing more to append.
                    if (pageIndex > 2) { // 翻页之后仍获取不到数据返回一个null表示为没有更多数据了
                        mBookListView.showBookListData(null);
                    } else {
                        mBookListView.showNotData();
                    }
                } else {
                    //因为需要用到 BookPO 的数据，所以这里存两份数据
                    bookPOList.addAll(data);
                    mBookListView.showBookListData(new POToVOUtil<>().toVOs(data));
                }
            }

            @Override
            public void onError(ResponseError error) {
                // Any failure, on any page, shows the no-data view.
                mBookListView.showNotData();
            }
        });
    }

    @Override
    public void openBookView(int position) {
        // Position must be a valid index into bookPOList, otherwise get throws
        // IndexOutOfBoundsException.
        BookDetailActivity.openActivity(mContext, bookPOList.get(position));
    }

    @Override
    public void deleteBook(final int position) {
        // The position is captured now and reused in the callback, so bookPOList must not shift
        // while the delete is in flight or the wrong entry is removed.
        BookPO bookPO = bookPOList.get(position);

        DeleteBookParam param = new DeleteBookParam();
        User user = new UserModel(mContext).getUserFromLocal();
        param.userId = user.getId();
        // Both the user id and the stored password go with the delete request.
        param.userPassword = user.getPassword();
        param.bookId = bookPO.getId();

        mTextbookModel.deleteBook(param, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                // The null check comes first because unboxing a null Boolean would throw; null and
                // false both count as failure.
                if (data != null && data) {
                    // 同时从数据集和显示集合中移除
                    bookPOList.remove(position);
                    mBookListView.deleteBookResult(position, data);
                } else {
                    mBookListView.showMessage("删除失败");
                }
            }

            @Override
            public void onError(ResponseError error) {
                mBookListView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public BookPO getBook(int position) {
        return bookPOList.get(position);
    }

    @Override
    public void reloadBook(int bookId) {
        mTextbookModel.getBookByBookID(bookId, new OnResponseListener<BookPO>() {
            @Override
            public void onResponse(BookPO data) {
                if (data != null) {
                    // Matching relies on BookPO.equals; a negative index means the book is not in
                    // the list yet.
                    int position = bookPOList.indexOf(data);
                    // 找到之后更新列表，未找到则直接添加
                    if (position >= 0) {
                        bookPOList.set(position, data);
                        // The list entry is replaced before the view is told, so later position
                        // lookups return the fresh data.
                        mBookListView.showReloadBook(data.toVO());
                    } else {
                        bookPOList.add(data);
                        mBookListView.addBook(data.toVO());
                    }
                }
            }

            @Override
            public void onError(ResponseError error) {
                // 无论哪里返回error都不用处理
            }
        });
    }
}
