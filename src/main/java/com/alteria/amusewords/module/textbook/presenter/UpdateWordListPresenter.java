/*
 * Loads the words of one unit page by page, using an offset equal to the number of words received
 * so far minus those deleted. start() must run before any other method, since it creates the
 * models and the word list. reloadCurrentPageWords rewinds the offset by the size of the last
 * batch and loads again in replace mode, passing only the words beyond the ones already shown.
 * delete removes a word on the server, then from the local list and the offset, so later pages
 * line up with the server's shrunken list.
 */
package com.alteria.amusewords.module.textbook.presenter;

import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.textbook.contract.UpdateWordListContract;
import com.alteria.amusewords.module.textbook.model.WordModel;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.to.DeleteWordParam;
import com.alteria.amusewords.module.textbook.to.GetWordsByUnitParam;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class UpdateWordListPresenter implements UpdateWordListContract.Presenter {

    // 当前单元
    private BookUnitPO mCurrentUnit;

    // 当前界面包含的单元数据
    private List<SimpleWordPO> mCurrentWords;
    // 当前词表添加的总数
    private int mCurrentCounter = 0;
    // 上一次加载的数据量
    private int lastLoadCount = 0;

    // 数据显示是否需要替换，主要用在编辑完成之后重载数据
    private boolean isReplace = false;

    // 是否是第一次加载，这个字段主要用以判断是不是显示无数据界面如果不是第一页则逻辑中可以不写第二页的无数据页面
    private boolean isFirstPage = true;

    private WordModel mModel;

    private UserModel mUserModel;

    private UpdateWordListContract.View mView;

    public UpdateWordListPresenter(UpdateWordListContract.View view, BookUnitPO unit) {
        mView = view;
        this.mCurrentUnit = unit;
    }

    @Override
    public void start() {
        mModel = new WordModel(mView.getContextFromView());
        mUserModel = new UserModel(mView.getContextFromView());
        mCurrentWords = new ArrayList<>();
    }

    @Override
    public boolean isLoadFirstPage() {
        return isFirstPage;
    }

    @Override
    public void loadWords() {
        GetWordsByUnitParam param = new GetWordsByUnitParam();
        // The request uses an item offset, not a page number.
        param.startIndex = mCurrentCounter;
        param.pageSize = AppConfig.getLoadDataPageCount();
        param.unitId = mCurrentUnit.getId();

        mModel.getWordsByUnitId(param, new OnResponseListener<List<SimpleWordPO>>() {
            @Override
            public void onResponse(List<SimpleWordPO> data) {
                // On later pages an empty list falls through: the offset stays the same and the
                // view receives an empty list.
                if (isFirstPage && (data == null || data.isEmpty())) { // 第一页没有数据则显示无数据页面
                    mView.showNotData();
                } else {
                    mCurrentCounter += data.size();

                    // Replace mode re-requests the last batch. The first lastLoadCount items are
                    // already shown, so only the ones after them are added. For example, if the
                    // last batch had 7 words and 3 were added, the reload returns 10 and items 7
                    // to 9 go to the view as new.
                    if (isReplace) {
                        isReplace = false;

                        List<SimpleWordPO> newWords = new ArrayList<>();
                        for (int i = lastLoadCount; i < data.size(); i++) {
                            newWords.add(data.get(i));
                            mCurrentWords.add(data.get(i));
                        }

                        mView.addNewWords(newWords);
                    } else {
                        mCurrentWords.addAll(data);

                        mView.showWords(data);
                    }

                    // Set to the whole batch even in replace mode, so the next reload rewinds over
                    // everything this request returned.
                    lastLoadCount = data.size();
                }

                // Cleared after any response, even an empty first page; an error leaves it set.
                isFirstPage = false;
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void reloadCurrentPageWords() {
        // The offset goes back to the start of the last batch; isReplace is consumed by the next
        // response.
        mCurrentCounter -= lastLoadCount;
        isReplace = true;
        loadWords();
    }

    @Override
    public boolean isLoadAllWordComplete() {
        // Done once the offset reaches the unit's word count as carried by mCurrentUnit.
        return mCurrentUnit.getWordCount() <= mCurrentCounter;
    }

    @Override
    public BookUnitPO getCurrentUnit() {
        return mCurrentUnit;
    }

    @Override
    public int getLastLoadCount() {
        return lastLoadCount;
    }

    @Override
    public void delete(final int position) {
        // Only the upper bound is checked; position indexes mCurrentWords in display order.
        if (position >= mCurrentWords.size()) {
            mView.showMessage("索引出错，无法删除：" + position);
        } else {
            int currentWordId = mCurrentWords.get(position).getId();

            DeleteWordParam param = new DeleteWordParam();
            param.wordId = currentWordId;
            param.userId = mUserModel.getUserFromLocal().getId();
            param.userPassword = mUserModel.getUserFromLocal().getPassword();

            mModel.deleteWord(param, new OnResponseListener<Boolean>() {
                @Override
                public void onResponse(Boolean data) {
                    if (data == null || !data) {
                        mView.showMessage("删除失败");
                    } else {
                        // The position is captured at call time, so the list must not change
                        // before the response arrives.
                        mCurrentWords.remove(position);

                        // Without this the next offset would skip one word, because the server's
                        // list is now one shorter.
                        mCurrentCounter--;

                        mView.deleteSuccess(position);
                    }
                }

                @Override
                public void onError(ResponseError error) {
                    mView.showMessage(error.getMessage());
                }
            });
        }
    }
}
