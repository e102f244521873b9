/*
 * Loads the textbook categories through TextbookModel, puts a built-in private category at the
 * front, and shows their view objects. The stored list keeps the same order as the view, so
 * openBookListView opens the book list for the category at the tapped position. Load errors only
 * produce a toast and leave any earlier list in place.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.content.Context;

import com.alteria.amusewords.module.textbook.model.ITextbookModel;
import com.alteria.amusewords.module.textbook.model.TextbookModel;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.presenter.base.ITextbookPresenter;
import com.alteria.amusewords.module.textbook.ui.BookListActivity;
import com.alteria.amusewords.module.textbook.ui.base.ITextbookHomeView;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.POToVOUtil;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class TextbookPresenter implements ITextbookPresenter {
    private Context mContext;
    private ITextbookHomeView mView;
    private ITextbookModel mModel;
    /**
     * Null until the first successful load; openBookListView before then fails.
     */
    private List<TextbookSortPO> textbookSortPOs;

    public TextbookPresenter(Context context, ITextbookHomeView view) {
        this.mContext = context;
        this.mView = view;
        mModel = new TextbookModel(mContext);
    }

    @Override
    public void loadSortData() {
        // 获取课本分类数据
        mModel.getSortData(new OnResponseListener<List<TextbookSortPO>>() {
            @Override
            public void onResponse(List<TextbookSortPO> data) {
                // The list from the model is kept by reference and changed in place by the insert
                // below, so it must be modifiable.
                textbookSortPOs = data;

                // 程序默认的分类
                TextbookSortPO pri = new TextbookSortPO(TextbookSortPO.PRIVATE_BOOK_SORT, "私人词库", 0, false, 0);
                // Index 0 is now the private category, and every loaded category moves down by one
                // position, both here and in the view.
                textbookSortPOs.add(0, pri);

                mView.showSortListData(new POToVOUtil<>().toVOs(textbookSortPOs));
            }

            @Override
            public void onError(ResponseError error) {
                ToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    @Override
    public void openBookListView(int position) {
        // Position counts the private category at 0, matching the list shown.
        BookListActivity.openActivity(mContext, textbookSortPOs.get(position));
    }
}
