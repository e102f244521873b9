/*
 * Contract for setting a word list's title, opening a word's details and loading words.
 */
package com.alteria.amusewords.module.textbook.presenter.base;

public interface IWordListPresenter {

    void setTitle();
    void openWordDetail();

    void loadWords();
}
