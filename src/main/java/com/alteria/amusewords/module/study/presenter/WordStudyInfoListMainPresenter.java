/*
 * Backs a word-list screen for one study book with four tabs of words. Tab counts come from the
 * statistics object given to the constructor, and word pages are loaded per tab on demand. start()
 * creates a page-index map with keys 0 to 3, each set to 0, and tells the view it is ready. Each
 * loadWords() call moves that type's index up by one and requests that page. start() must run
 * before loadWords(), since the map is built there.
 */
package com.alteria.amusewords.module.study.presenter;

import android.content.Context;

import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.study.contract.WordStudyInfoListContract;
import com.alteria.amusewords.module.study.enumerate.WordStudyType;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyWordStatistics;
import com.alteria.amusewords.module.study.to.GetStudyWordParam;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordStudyInfoListMainPresenter implements WordStudyInfoListContract.ActivityPresenter {

    private WordStudyInfoListContract.ActivityView mView;

    private Context mContext;

    private int mStudyBookId;
    private User mUser;
    private StudyInfoModel mStudyInfoModel;

    /**
     * 单词学习数据记录主要用户二级导航(全部，已完成，学习中，未学习)dialog中显示单词数量
     */
    private StudyWordStatistics statistics;

    /**
     * Keyed by WordStudyType value, holding the last page requested for that tab; only values 0 to
     * 3 have entries.
     */
    Map<Integer, Integer> pageIndexMap;

    public WordStudyInfoListMainPresenter(WordStudyInfoListContract.ActivityView view, int studyBookId, StudyWordStatistics statistics) {
        this.mContext = view.getContextFromView();
        this.mView = view;
        this.mStudyBookId = studyBookId;
        this.statistics = statistics;
        this.mStudyInfoModel = new StudyInfoModel(mContext);
        this.mUser = new UserModel(mContext).getUserFromLocal();
    }

    @Override
    public int getAllWordCount() {
        // These counts come from the statistics given at construction and do not change as pages
        // load.
        return statistics.getTotal();
    }

    @Override
    public int getCompleteWordCount() {
        return statistics.getCompleteCount();
    }

    @Override
    public int getStudyWordCount() {
        return statistics.getStudyCount();
    }

    @Override
    public int getNotStudyWordCount() {
        return statistics.getNotStudyCount();
    }

    @Override
    public void start() {
        pageIndexMap = new HashMap<>();
        pageIndexMap.put(0, 0);
        pageIndexMap.put(1, 0);
        pageIndexMap.put(2, 0);
        pageIndexMap.put(3, 0);

        mView.loadComplete();
    }

    @Override
    public void loadWords(final WordStudyType wordsType) {
        GetStudyWordParam param = new GetStudyWordParam();
        param.userId = mUser.getId();
        param.studyBookId = mStudyBookId;
        param.type = wordsType.getValue();
        // The index is raised before the request goes out. For example, the first call for type 2
        // asks for page 1 and the second for page 2. Two calls made before a reply arrives
        // therefore ask for consecutive pages.
        final Integer index = pageIndexMap.get(wordsType.getValue()) + 1;
        pageIndexMap.put(wordsType.getValue(), index);
        param.pageIndex = index;
        // Page size comes from the app configuration and is the same for every tab.
        param.pageSize = AppConfig.getLoadDataPageCount();

        mStudyInfoModel.getStudyWordInfoByStudyBookId(param, new OnResponseListener<List<SimpleWordWithStudyInfo>>() {
            @Override
            public void onResponse(List<SimpleWordWithStudyInfo> data) {
                if (data == null || data.isEmpty()) {
                    // An empty first page is reported as no data (the tab shows its hint); an empty
                    // later page is passed on with the flag true as well: every word is loaded.
                    if (index == 1) {
                        //第一页没加载到数据
                        mView.showWords(wordsType, null, true);
                    } else {
                        //这个时候说明已到最后一页
                        mView.showWords(wordsType, data, true);
                    }
                } else {
                    // A non-empty page is passed on with the flag false, so the view may ask for
                    // the next page.
                    mView.showWords(wordsType, data, false);
                }
            }

            // On error the page index is rolled back, so the next call asks for the failed page
            // again, and the view shows the error.
            @Override
            public void onError(ResponseError error) {
                pageIndexMap.put(wordsType.getValue(), index - 1);
                mView.showMessage(error.getMessage());
            }
        });
    }
}
