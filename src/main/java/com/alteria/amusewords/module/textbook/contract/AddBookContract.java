/*
 * Declares the view and presenter sides of the screen that creates or edits a book and its units.
 * The view supplies the entered name and description, and it shows the sorts, the units and the
 * results of create, update, add, delete and reload. The presenter loads that data, holds the
 * selected sort and the book, and carries out those actions.
 */
package com.alteria.amusewords.module.textbook.contract;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;

import java.util.List;

public interface AddBookContract {

    interface View extends IBaseActivityView {
        String getBookName();

        String getBookDesc();

        void showAllSorts(List<TextbookSortPO> sorts);

        void showUpdateUnitResult(int position, BookUnitVO unit);

        void showDeleteUnitResult(int position);

        void showBookUnit(List<BookUnitVO> unitList);

        void createResult(boolean success);

        void updateBookSuccess();

        void addUnitResult(BookUnitPO unit);

        void showReloadUnit(BookUnitPO unit);

    }

    interface Presenter extends IBasePresenter {
        TextbookSortPO getSelectSort();

        void setSelectSort(int index);

        void deleteUnit(int position, int unitId);

        BookPO getBook();

        void reloadUnit(int unitId);

        void createBook();

        void updateBook();

        void loadAllSorts();

        void loadBookUnit();

        BookUnitPO getUnitByPosition(int position);

        /**
         * The list position and the unit id are passed separately, so the row to refresh on screen
         * and the unit to change are given independently.
         */
        void updateUnit(int position, int unitId, String unitName, String unitDesc);

        void addUnit(String unitName, String unitDesc);
    }
}
