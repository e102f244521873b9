/*
 * Defines how the word-detail screen and its presenter talk: the presenter fetches a word and
 * plays its pronunciations, and the view renders the data and each speaker icon's state.
 */
package com.alteria.amusewords.module.dict.contract;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;

public interface DictWordDetailContract {
    interface View extends IBaseActivityView {
        /**
         * 显示数据
         *
         * @param data
         */
        void showData(DictWrapper data);

        void showPlayWordSoundStyle(PronounceType type, boolean isPlaying);
    }

    interface Presenter extends IBasePresenter {
        void playEnSound(String question);
        void playAmSound(String question);

        /**
         * Frees the pronunciation player; call it when the view is destroyed.
         */
        void release();
    }
}
