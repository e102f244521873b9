/*
 * Callbacks for a book detail screen: title, cover bitmap, book info and unit list. It also
 * carries the shared IBaseView contract.
 */
package com.alteria.amusewords.module.textbook.ui.base;

import android.graphics.Bitmap;

import com.alteria.amusewords.module.base.IBaseView;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.module.textbook.vo.BookVO;

import java.util.List;

public interface IBookDetailMainView extends IBaseView {
    void showTitle(String title);
    void showBookCover(Bitmap bitmap);
    void showBookInfo(BookVO bookVO);
    void showBookUnit(List<BookUnitVO> bookUnitVOs);
}
