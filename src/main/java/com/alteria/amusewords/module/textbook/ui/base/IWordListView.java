/*
 * Callbacks that WordListActivity implements. showWordData is called once per loaded page, not
 * once with the whole list.
 */
package com.alteria.amusewords.module.textbook.ui.base;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import java.util.List;

public interface IWordListView extends IBaseActivityView {
    void setViewTitle(String title);
    void showWordData(List<SimpleWordPO> wordPOs);
}
