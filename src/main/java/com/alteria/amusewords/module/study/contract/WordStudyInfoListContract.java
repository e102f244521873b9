package com.alteria.amusewords.module.study.contract;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBaseFragmentView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.study.enumerate.WordStudyType;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;

import java.util.List;

/**
 * 单词学习信息列表展示
 */
public interface WordStudyInfoListContract {

    /**
     * 单词展示
     */
    interface ActivityView extends IBaseActivityView{
        /**
         * The isLoadAllWords flag is true when a page came back empty: on the first page this type
         * has no words at all, on a later one the list has ended.
         */
        void showWords(WordStudyType wordStudyType,List<SimpleWordWithStudyInfo> list, boolean isLoadAllWords);
        void loadComplete();
    }

    /**
     * 单词展示
     */
    interface FragmentView extends IBaseFragmentView<ActivityPresenter>{
        void setType(WordStudyType wordStudyType);
        /**
         * The isCanLoadMore flag is true when a page came back empty: with no words shown yet the
         * list shows its hint, otherwise the list has ended.
         */
        void showWords(List<SimpleWordWithStudyInfo> list, boolean isCanLoadMore);
    }

    interface ActivityPresenter extends IBasePresenter{
        void loadWords(WordStudyType wordStudyType);

        /**
         * The four counters match the WordStudyType values All, Complete, Study and NotStudy.
         */
        int getAllWordCount();

        int getNotStudyWordCount();

        int getStudyWordCount();

        int getCompleteWordCount();
    }
}
