/*
 * Serves a book detail view from the BookPO given at construction: the title and info come
 * straight from that object, and Glide fetches the cover from the server's base URL plus the
 * book's cover path. The unit list comes from the server. mUnits keeps the last loaded units in
 * the order the view shows them, so openUnitWordListView can pass the tapped unit's full PO to
 * WordListActivity.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.textbook.model.ITextbookModel;
import com.alteria.amusewords.module.textbook.model.TextbookModel;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.presenter.base.IBookDetailPresenter;
import com.alteria.amusewords.module.textbook.ui.WordListActivity;
import com.alteria.amusewords.module.textbook.ui.base.IBookDetailMainView;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.POToVOUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one book: its title, info and cover come from the BookPO passed in, its units from the
 * server. The unit list is kept so a tapped position can be mapped back to its unit.
 */
public class BookDetailPresenter implements IBookDetailPresenter {

    private Context mContext;
    private IBookDetailMainView mView;
    private ITextbookModel mModel;
    private BookPO mBook;
    /**
     * Empty until loadBookUnitData answers, and openUnitWordListView indexes into it, so a unit
     * can be opened only after the list has loaded.
     */
    private List<BookUnitPO> mUnits = new ArrayList<>();

    public BookDetailPresenter(Context context, IBookDetailMainView view, BookPO book) {
        this.mContext = context;
        this.mView = view;
        this.mBook = book;
        this.mModel = new TextbookModel(context);
    }

    @Override
    public void loadBookMainInfo() {
        // Runs before the fragment has its views, so only the title is shown here.
        mView.showTitle(mBook.getName());
    }

    @Override
    public void loadBookInfo() {
        mView.showBookInfo(mBook.toVO());
        // The cover is delivered as a Bitmap through a SimpleTarget callback instead of being
        // loaded straight into an ImageView, so the view decides where to show it.
        Glide.with(mContext)
                .load(ServerConfig.getBookCoverImageBaseUrl() + mBook.getCoverImage())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mView.showBookCover(resource);
                    }
                });
    }

    @Override
    public void loadBookUnitData() {
        mModel.getBookUnitByBookID(mBook.getId(), new OnResponseListener<List<BookUnitPO>>() {
            @Override
            public void onResponse(List<BookUnitPO> data) {
                // Replaced by the server's list so that a tapped index matches the row the view
                // received.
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
    public int getBookWordCount() {
        return mBook.getWordCount();
    }

    @Override
    public int getBookId() {
        return mBook.getId();
    }

    @Override
    public void openUnitWordListView(int unitIndex, BookUnitVO unitVO) {
        // The unit is looked up by its index in mUnits; e.g. index 2 opens the third loaded unit.
        WordListActivity.openActivity(mContext, mUnits.get(unitIndex));
    }
}
