/*
 * Contract for loading textbook sorts and opening the book list for a type.
 */
package com.alteria.amusewords.module.textbook.presenter.base;

public interface ITextbookPresenter {

    void loadSortData();
    void openBookListView(int typeId);

}
