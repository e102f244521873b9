/*
 * View contract for a screen listing the user's books.
 */
package com.alteria.amusewords.module.study.ui.base;

import com.alteria.amusewords.module.base.IBaseActivityView;

public interface IMyBookView extends IBaseActivityView {

    /**
     * 显示我的书籍列表
     */
    void showMyBookList();
}
