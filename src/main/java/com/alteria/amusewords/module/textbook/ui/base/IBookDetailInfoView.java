/*
 * Callbacks for a book detail screen that shows the cover bitmap, the book info and its units. It
 * extends no base view interface.
 */
package com.alteria.amusewords.module.textbook.ui.base;

import android.graphics.Bitmap;

import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.module.textbook.vo.BookVO;

import java.util.List;

public interface IBookDetailInfoView {
    void showBookCover(Bitmap bitmap);
    void showBookInfo(BookVO bookVO);
    void showBookUnit(List<BookUnitVO> bookUnitVOs);
}
