/*
 * Lets a presenter hand the textbook category list to the home screen.
 */
package com.alteria.amusewords.module.textbook.ui.base;

import com.alteria.amusewords.module.textbook.vo.TextbookSortVO;

import java.util.List;

public interface ITextbookHomeView {

    void showSortListData(List<TextbookSortVO> textbookSortVOs);
}
