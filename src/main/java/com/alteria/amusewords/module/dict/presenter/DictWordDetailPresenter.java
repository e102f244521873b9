/*
 * Drives the word-detail screen: start() fetches the word whose id was given at construction and
 * hands it to the view, while the play methods switch the view's speaker icon on, play the
 * pronunciation, and switch it off when playback completes or fails. The view must already supply
 * a context when the presenter is built. release() must be called when the view goes away so the
 * player is freed.
 */
package com.alteria.amusewords.module.dict.presenter;

import android.content.Context;
import android.media.MediaPlayer;

import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.module.dict.contract.DictWordDetailContract;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;
import com.alteria.amusewords.module.dict.model.DictModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.PronouncePlayer;

import java.io.IOException;

public class DictWordDetailPresenter implements DictWordDetailContract.Presenter {

    private Context mContext;

    private DictWordDetailContract.View mView;

    private DictModel mModel;

    private PronouncePlayer pronouncePlayer;  // 发音播放器

    private int dictId;

    /**
     * Reads the context from the view first because DictModel and PronouncePlayer both need it at
     * construction.
     */
    public DictWordDetailPresenter(DictWordDetailContract.View mView, int dict) {
        mContext = mView.getContextFromView();
        this.mView = mView;
        this.dictId = dict;
        mModel = new DictModel(mContext);
        pronouncePlayer = new PronouncePlayer(mContext);
    }

    @Override
    public void start() {
        mModel.getDictWordById(dictId, new OnResponseListener<DictWrapper>() {
            @Override
            public void onResponse(DictWrapper data) {
                // A null payload becomes a message rather than being passed on, since the view's
                // showData dereferences it immediately.
                if (data != null){
                    mView.showData(data);
                }else {
                    mView.showMessage("未获取到单词数据");
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void playEnSound(String question) {
        playSound(PronounceType.EN, question);
    }

    @Override
    public void playAmSound(String question) {
        playSound(PronounceType.AM, question);
    }

    /**
     * The icon is set to playing before play starts so a failure can revert it; only an
     * IOException is caught here, in which case the icon goes back to idle.
     */
    private void playSound(final PronounceType type, String question){
        try {
            mView.showPlayWordSoundStyle(type, true);
            pronouncePlayer.setPronounceType(type);
            pronouncePlayer.play(question, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mView.showPlayWordSoundStyle(type, false);
                }
            });

        }catch (IOException e){
            mView.showPlayWordSoundStyle(type, false);
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        pronouncePlayer.release();
    }
}
