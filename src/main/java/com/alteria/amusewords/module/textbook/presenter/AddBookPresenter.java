/*
 * Drives the screen that creates or edits a book: it loads the book types, checks the name and the
 * chosen type, and sends the book. It then lists, adds, updates and deletes that book's units.
 * Every write sends the locally stored user's id and password. Each callback either updates the
 * presenter's state and tells the view, or shows the error message. start must run first because
 * it creates both models, and the unit methods read mBook's id, so in create mode they need a
 * successful createBook first.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.text.TextUtils;

import com.alteria.amusewords.module.textbook.contract.AddBookContract;
import com.alteria.amusewords.module.textbook.model.ITextbookModel;
import com.alteria.amusewords.module.textbook.model.TextbookModel;
import com.alteria.amusewords.module.textbook.po.BookAddPO;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitAddPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.BookUnitUpdate;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.to.AddBookParam;
import com.alteria.amusewords.module.textbook.to.AddBookUnitParam;
import com.alteria.amusewords.module.textbook.to.DeleteBookUnitParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookUnitParam;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.POToVOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates or edits one of the user's own books and manages its units. mUnits stays index-aligned
 * with the unit rows the view shows.
 */
public class AddBookPresenter implements AddBookContract.Presenter {

    private AddBookContract.View mView;
    private ITextbookModel mModel;
    private UserModel mUserModel;
    /**
     * The book being edited; null in create mode until the new book has been saved.
     */
    private BookPO mBook;
    /**
     * The sort list from the last load; setSelectSort indexes into it, so it may only be called
     * after loadAllSorts has answered.
     */
    private List<TextbookSortPO> mSorts;
    /**
     * Stays null until the user picks a sort, and getInputBook reports that as a missing choice.
     */
    private TextbookSortPO mSelectSort;
    /**
     * loadBookUnit replaces this list wholesale; after that, adding appends, updating sets at a
     * position and deleting removes at a position.
     */
    private List<BookUnitPO> mUnits = new ArrayList<>();

    public AddBookPresenter(AddBookContract.View view, BookPO book) {
        this.mView = view;
        this.mBook = book;
    }

    @Override
    public void start() {
        // Runs before the view is bound, so it only creates the models.
        mModel = new TextbookModel(mView.getContextFromView());
        mUserModel = new UserModel(mView.getContextFromView());
    }

    @Override
    public TextbookSortPO getSelectSort() {
        return mSelectSort;
    }

    /**
     * The view passes the index of the sort in the list last given to showAllSorts.
     */
    @Override
    public void setSelectSort(int index) {
        // E.g. if showAllSorts was given [A, B, C], index 1 selects B.
        mSelectSort = mSorts.get(index);
    }

    @Override
    public BookPO getBook() {
        return mBook;
    }

    @Override
    public void loadAllSorts() {
        mModel.getSortData(new OnResponseListener<List<TextbookSortPO>>() {
            @Override
            public void onResponse(List<TextbookSortPO> data) {
                // Stored before the view sees it, so an index the user picks from the shown list
                // maps to the same entry here.
                mSorts = data;
                mView.showAllSorts(mSorts);
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    /**
     * The book the view's fields describe, or null (after a message and createResult(false), so
     * the save item works again) when the name or the sort is missing.
     */
    private BookAddPO getInputBook() {
        // TextUtils.isEmpty is true for both null and "", so an empty name field stops here.
        if (TextUtils.isEmpty(mView.getBookName())) {
            mView.showMessage("请输入单词书名称");
        } else if (mSelectSort == null) {
            mView.showMessage("请选择分类");
        } else {
            BookAddPO book = new BookAddPO();
            book.setName(mView.getBookName());
            book.setBookDesc(mView.getBookDesc());
            // Only the sort's id goes into the book, not its name.
            book.setBookTypeId(mSelectSort.getId());
            return book;
        }
        // Reached only from the first two branches, because the third has already returned.
        mView.createResult(false);
        return null;
    }

    /**
     * Create and update failures both come here, so each one shows a reason and also reports the
     * failed save through createResult(false).
     */
    private void saveFailed(CharSequence message) {
        mView.showMessage(message);
        mView.createResult(false);
    }

    @Override
    public void createBook() {
        BookAddPO book = getInputBook();
        if (book == null) {
            return;
        }
        // The stored user supplies the id and password that go with each write request in this
        // class.
        User user = mUserModel.getUserFromLocal();
        AddBookParam param = new AddBookParam();
        param.userId = user.getId();
        param.userPassword = user.getPassword();
        param.book = book;
        mModel.addBook(param, new OnResponseListener<Integer>() {
            @Override
            public void onResponse(Integer bookId) {
                // A null or non-positive id counts as failure; e.g. 0 shows the create-failed
                // message and ends the save.
                if (bookId == null || bookId <= 0) {
                    saveFailed("创建失败");
                    return;
                }
                // mBook must hold the new book before createResult(true) reports its id back.
                mModel.getBookByBookID(bookId, new OnResponseListener<BookPO>() {
                    @Override
                    public void onResponse(BookPO data) {
                        mBook = data;
                        mView.createResult(true);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        saveFailed(error.getMessage());
                    }
                });
            }

            @Override
            public void onError(ResponseError error) {
                saveFailed(error.getMessage());
            }
        });
    }

    @Override
    public void updateBook() {
        BookAddPO book = getInputBook();
        if (book == null) {
            return;
        }
        // mBook must be non-null here, so this works only in edit mode or after a create; its id
        // tells the server which book to overwrite.
        book.setId(mBook.getId());
        User user = mUserModel.getUserFromLocal();
        UpdateBookParam param = new UpdateBookParam();
        param.userId = user.getId();
        param.userPassword = user.getPassword();
        param.book = book;
        mModel.updateBook(param, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                // The Boolean may be null, so it is checked before unboxing, and only true counts
                // as success.
                if (data != null && data) {
                    mView.updateBookSuccess();
                } else {
                    saveFailed("修改失败");
                }
            }

            @Override
            public void onError(ResponseError error) {
                saveFailed(error.getMessage());
            }
        });
    }

    @Override
    public void loadBookUnit() {
        // Reads mBook's id, so the book must already exist on the server.
        mModel.getBookUnitByBookID(mBook.getId(), new OnResponseListener<List<BookUnitPO>>() {
            @Override
            public void onResponse(List<BookUnitPO> data) {
                // The server's list replaces the old one, so positions match the rows the view is
                // about to show.
                mUnits = data;
                mView.showBookUnit(new POToVOUtil<>().toVOs(data));
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public BookUnitPO getUnitByPosition(int position) {
        // position is a row index in the view, and it is valid only while mUnits stays aligned
        // with those rows.
        return mUnits.get(position);
    }

    @Override
    public void addUnit(String unitName, String unitDesc) {
        // An empty or null name stops here with a message, and nothing is sent.
        if (TextUtils.isEmpty(unitName)) {
            mView.showMessage("请输入单元名称");
            return;
        }
        BookUnitAddPO unit = new BookUnitAddPO();
        unit.setBookId(mBook.getId());
        unit.setName(unitName);
        unit.setUnitDesc(unitDesc);
        User user = mUserModel.getUserFromLocal();
        AddBookUnitParam param = new AddBookUnitParam();
        param.userId = user.getId();
        param.userPassword = user.getPassword();
        param.unit = unit;
        mModel.addBookUnit(param, new OnResponseListener<Integer>() {
            @Override
            public void onResponse(Integer unitId) {
                // The new unit is read back so it carries its bookId and word count.
                mModel.getBookUnitByUnitID(unitId, new OnResponseListener<BookUnitPO>() {
                    @Override
                    public void onResponse(BookUnitPO data) {
                        // Appended last, the same way the view appends the new row, so the
                        // positions stay aligned.
                        mUnits.add(data);
                        mView.addUnitResult(data);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        mView.showMessage(error.getMessage());
                    }
                });
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    /**
     * position is the row index in both mUnits and the view, and unitId names the unit on the
     * server; both are final so the nested callbacks can use them.
     */
    @Override
    public void updateUnit(final int position, final int unitId, String unitName, String unitDesc) {
        BookUnitUpdate unit = new BookUnitUpdate();
        unit.setId(unitId);
        unit.setName(unitName);
        unit.setUnitDesc(unitDesc);
        User user = mUserModel.getUserFromLocal();
        UpdateBookUnitParam param = new UpdateBookUnitParam();
        param.userId = user.getId();
        param.userPassword = user.getPassword();
        param.unit = unit;
        mModel.updateBookUnit(param, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                if (data == null || !data) {
                    mView.showMessage("修改失败");
                    return;
                }
                // Reads the unit back after a successful update so the row shows the server's
                // values, including the word count.
                mModel.getBookUnitByUnitID(unitId, new OnResponseListener<BookUnitPO>() {
                    @Override
                    public void onResponse(BookUnitPO unit) {
                        // Replaces the unit at the same position, so the order of the rows does
                        // not change.
                        mUnits.set(position, unit);
                        mView.showUpdateUnitResult(position, unit.toVO());
                    }

                    @Override
                    public void onError(ResponseError error) {
                        mView.showMessage(error.getMessage());
                    }
                });
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void deleteUnit(final int position, int unitId) {
        User user = mUserModel.getUserFromLocal();
        DeleteBookUnitParam param = new DeleteBookUnitParam();
        param.userId = user.getId();
        param.userPassword = user.getPassword();
        param.unitId = unitId;
        mModel.deleteBookUnit(param, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean data) {
                if (data != null && data) {
                    // Removed here before the view removes its row, so both lists shift later
                    // items down by one; e.g. deleting position 1 of 3 moves the old position 2 to
                    // 1.
                    mUnits.remove(position);
                    mView.showDeleteUnitResult(position);
                } else {
                    mView.showMessage("删除失败");
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void reloadUnit(int unitId) {
        // Refreshes a unit by its id rather than by position, so it does not rely on any row
        // index.
        mModel.getBookUnitByUnitID(unitId, new OnResponseListener<BookUnitPO>() {
            @Override
            public void onResponse(BookUnitPO data) {
                // Checks every entry and replaces each one whose id matches; if none matches,
                // mUnits stays as it was and the view is still given the data.
                for (int i = 0; i < mUnits.size(); i++) {
                    if (mUnits.get(i).getId() == data.getId()) {
                        mUnits.set(i, data);
                    }
                }
                mView.showReloadUnit(data);
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }
}
