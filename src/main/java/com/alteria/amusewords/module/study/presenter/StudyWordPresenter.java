/*
 * Runs one word-study session: it loads the words for a new or review session, shows each word,
 * takes the learner's answer, advances, and saves progress and awards at the end. All per-word
 * state and counts live in a SuperStudyManager chosen in the constructor. For each answer the
 * presenter calls record() on the manager, and next() completes that word and loads the following
 * one. The isComplete flag stops a second answer for the same word until next() clears it.
 * Automatic advancing uses a one-shot Timer whose task posts message 1 to a Handler that calls
 * next(). Experience and gold from correct answers collect in two lists that saveData() sends
 * along with the study words.
 */
package com.alteria.amusewords.module.study.presenter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;
import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.contract.StudyWordContract;
import com.alteria.amusewords.module.study.enumerate.StudyResult;
import com.alteria.amusewords.module.study.factory.WordStudyFactory;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.model.StudyWordModel;
import com.alteria.amusewords.module.study.ui.StudyActivity;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.bean.UserExperienceLog;
import com.alteria.amusewords.module.user.bean.UserGoldLog;
import com.alteria.amusewords.module.user.broadcast.UserInfoChangeBroadcastReceiver;
import com.alteria.amusewords.module.user.model.IUserModel;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.to.SaveAwardParam;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.persistence.preferences.StudySettingPreferences;
import com.alteria.amusewords.utils.PronouncePlayer;
import com.alteria.amusewords.utils.SoundPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StudyWordPresenter implements StudyWordContract.Presenter {


    private Context mContext;
    private StudyWordModel studyWordModel;
    //页面大控件
    private StudyWordContract.MainView mMainView;

    private SoundPlayer soundPlayer;
    private PronouncePlayer pronouncePlayer;

    private StudyWordContract.WordView mWordView;

    /**
     * Holds the current word, its study state and the session counts; every answer, skip and
     * advance goes through it.
     */
    private SuperStudyManager studyManager;

    //是否成功加载单词
    private boolean mWordLoaded = false;

    //当前单词学习是否结束
    private boolean isComplete = false;

    private User mUser;
    private IUserModel mUserModel;

    /**
     * One entry is added per correct answer in addAward(); saveData() sends both lists as they
     * are.
     */
    List<UserExperienceLog> mExperienceLogs;
    List<UserGoldLog> mGoldLogs;


    /**
     * A studyType equal to STUDY_TYPE_NEW selects NewStudyManager, and any other value selects
     * ReviewStudyManager. The user is read from local storage here, so mUser is set before start()
     * loads the words.
     */
    public StudyWordPresenter(StudyWordContract.MainView view, int studyType) {

        this.mMainView = view;
        mContext = view.getContextFromView();

        studyWordModel = new StudyWordModel(mContext);

        if (studyType == StudyActivity.STUDY_TYPE_NEW) {
            setStudyManager(new NewStudyManager(studyWordModel));
        } else {
            setStudyManager(new ReviewStudyManager(studyWordModel));
        }


        soundPlayer = new SoundPlayer(mContext);
        pronouncePlayer = new PronouncePlayer(mContext);

        mExperienceLogs = new ArrayList<>();
        mGoldLogs = new ArrayList<>();

        mUserModel = new UserModel(mContext);
        mUser = mUserModel.getUserFromLocal();
    }

    @Override
    public void start() {
        // The request is asynchronous; the session actually begins in the load callback.
        loadStudyWords();
    }

    @Override
    public void release() {
        // Frees both audio players; the presenter should not play sounds after this.
        soundPlayer.release();
        pronouncePlayer.release();
    }

    /**
     * 保存数据
     * //如果当前不在学习中，则不需要保存数据
     */
    @Override
    public void saveData(final long useTime) {
        // Until the words have loaded there is nothing to save, so the call does nothing.
        if (mWordLoaded) {

            // Count of completed plus skipped words, compared below with the model's word count to
            // decide on a punch-card record.
            final int completeSize = studyManager.getAlreadyCompleteCount();

            // complete() only acts when a result was recorded for the current word; in that case
            // it saves that word through the helper. Otherwise it returns false and saves nothing
            // for the word.
            if (studyManager.completeCount() != studyManager.total()) {

                //自动停止学习，同时保存学习结果
                studyManager.complete();
            }

            /*
             * 如果当前是新学任务
             * 且当前新学完成
             * 添加打卡记录，直接发送到后台
             */
            try {
                // A punch card is added only for a new-study session whose completed-plus-skipped
                // count equals the model's word count. For example, 20 of 20 adds one, and 19 of
                // 20 adds none. Any exception in this block is swallowed, so the saves below still
                // run.
                if (studyWordModel.getCurrentStudyType() == StudyActivity.STUDY_TYPE_NEW && completeSize == studyWordModel.getCurrentWordCount()) {
                    StudyInfoModel infoModel = new StudyInfoModel(mContext);
                    // On success the study-data receivers are told of a punch card; an error is
                    // ignored.
                    infoModel.addPunchCardItem(mUser.getId(), "", new OnResponseListener<Boolean>() {
                        @Override
                        public void onResponse(Boolean data) {
                            StudyDataChangeBroadcastReceiver.send(mContext, StudyDataChangeBroadcastReceiver.TYPE_PUNCH_CARD);
                        }

                        @Override
                        public void onError(ResponseError error) {

                        }
                    });
                }
            } catch (Exception e) {
            }

            // Sends the session's words with the total use time given by the caller; success
            // broadcasts a study-data change, and errors are ignored.
            studyWordModel.saveStudyWords(mUser.getId(), studyWordModel.getCurrentStudyLogId(), useTime, new OnResponseListener<Boolean>() {

                @Override
                public void onResponse(Boolean data) {
                    StudyDataChangeBroadcastReceiver.send(mContext, "study data");
                }

                @Override
                public void onError(ResponseError error) {

                }
            });

            //保存奖励数据
            SaveAwardParam param = new SaveAwardParam();
            // Both award lists go out in one request; on success a user-info change is broadcast
            // so views showing experience or gold can refresh.
            param.userId = mUser.getId();
            param.experienceLogs = mExperienceLogs;
            param.goldLogs = mGoldLogs;
            mUserModel.saveAwards(param, new OnResponseListener() {
                @Override
                public void onResponse(Object data) {
                    UserInfoChangeBroadcastReceiver.send(mContext, "TYPE_USER_INFO_CHANGE");
                }

                @Override
                public void onError(ResponseError error) {

                }
            });
        }
    }

    /**
     * 请求学习数据
     */
    @Override
    public void loadStudyWords() {
        //获取词汇数据
        studyWordModel.getStudyWords(mUser.getId(), studyManager.getStudyType(), new OnResponseListener() {
            // The order matters: the manager's start() sets the not-studied count from the local
            // database, so hasNext() and total() return zero before it. next() then loads the
            // first word, and the total is reported last.
            @Override
            public void onResponse(Object data) {
                //加载完毕数据
                mWordLoaded = true;
                mMainView.loadStudyWordsComplete();
                //开始学习
                studyManager.start();
                //查看是否有下一个学习任务
                if (studyManager.hasNext()) {
                    next();
                }
                //通知页面设置总任务单词数
                mMainView.setStudyCount(studyManager.total());
            }

            @Override
            public void onError(ResponseError error) {
                mMainView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void setStudyManager(SuperStudyManager manager) {
        // The manager is replaced as a whole; the counts and the current word of the old one are
        // not carried over.
        this.studyManager = manager;
    }

    /**
     * 学习单词内容界面创建
     *
     * @param view 对应的View
     */
    @Override
    public void wordViewCreated(@NonNull StudyWordContract.WordView view) {
        // The word view must exist before any answer method runs, since those methods call it
        // directly.
        mWordView = Preconditions.checkNotNull(view);
        //通知View显示单词
        mWordView.showWord(WordStudyFactory.getWord(this));
        // Needs a current word, so next() must already have loaded one.
        mWordView.showNewLabel(getCurrentWord().isNewStudy());
    }


    /**
     * 播放单词发音
     *
     * @param isAutoPlay 是否自动播放，如果是自动播放，则需要判断是否设置了显示单词自动发音
     */
    @Override
    public void playWordSound(boolean isAutoPlay) {
        //如果不是自动发音
        //或者是自动发音，且设置了自动发音
        //则播放单词发音
        if (!isAutoPlay || StudySettingPreferences.isSoundAutoPlay(mContext)) {
            // Uses the word the manager holds now; after complete() clears it and before next()
            // loads another, there is none to read.
            SimpleWordPO wordPO = studyManager.get().getSimpleWord();
            try {
                // The playing style is shown first and reset in the completion callback, or at
                // once if playback throws IOException.
                mWordView.showPlayWordSoundStyle(true);


                //根据设定值初始化播放器的发音类型
                if (StudySettingPreferences.getSoundType(mContext) == -1) {
                    pronouncePlayer.setPronounceType(PronounceType.AM);
                } else {
                    pronouncePlayer.setPronounceType(PronounceType.EN);
                }
                pronouncePlayer.play(wordPO.getQuestion(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mWordView.showPlayWordSoundStyle(false);
                    }
                });
            } catch (IOException e) {
                mWordView.showPlayWordSoundStyle(false);
                e.printStackTrace();
            }
        }
    }

    /**
     * isComplete makes only the first answer per word count; later calls for the same word are
     * ignored until next() resets the flag.
     */
    @Override
    public void answerComplete(boolean correct) {
        //回答完毕，进入下一个单词之前，不在回答
        if (!isComplete) {
            isComplete = true;
            if (correct) {
                correct();
            } else {
                error();
            }

            // The explanation is shown after the result is recorded, so the level and strangeness
            // shown already include this answer.
            mWordView.showExplanation(getCurrentWord().getStudyLevel(), getCurrentWord().getStudyStrange());

            if (correct) {
                // The interval is in seconds and -1 means wait for the user. For example, 2
                // schedules next() after 2000 ms.
                int delayNext = StudySettingPreferences.getNextStudyIntervalRight(mContext);
                if (delayNext == -1) {
                    //显示下一步按钮
                    mMainView.showNextButton();
                } else {
                    prepareLoadNextWord(delayNext * 1000);
                }
            } else {
                int delayNext = StudySettingPreferences.getNextStudyIntervalWrong(mContext);
                if (delayNext == -1) {
                    //显示下一步按钮
                    mMainView.showNextButton();
                } else {
                    prepareLoadNextWord(delayNext * 1000);
                }
            }
            // Read after record(), so a word finished by this answer is already counted.
            mMainView.setCompleteCount(studyManager.getAlreadyCompleteCount());
        }
    }

    /**
     * 点击了我不认识按钮
     */
    @Override
    public void dontKnow() {
        // Treated like a wrong answer (recorded as ERROR, no award) but timed by the "unknown"
        // interval setting.
        if (!isComplete) {
            isComplete = true;

            error();
            mWordView.showExplanation(getCurrentWord().getStudyLevel(), getCurrentWord().getStudyStrange());

            int delayNext = StudySettingPreferences.getNextStudyIntervalUnknown(mContext);
            if (delayNext == -1) {
                //显示下一步按钮
                mMainView.showNextButton();
            } else {
                prepareLoadNextWord(delayNext * 1000);
            }
            mMainView.setCompleteCount(studyManager.getAlreadyCompleteCount());
        }
    }

    @Override
    public void skip() {
        // A skip moves the word from the studying count to the skipped count and advances at once,
        // with no explanation and no delay.
        if (!isComplete) {
            isComplete = true;
            studyManager.record(StudyResult.SKIP);
            next();
            mMainView.setCompleteCount(studyManager.getAlreadyCompleteCount());
        }
    }

    /**
     * 下一个学习单词
     */
    @Override
    public void next() {
        // When a result was recorded, the word is completed and saved first. On the first call
        // after loading, nothing has been recorded yet and this step is skipped.
        if (studyManager.isRecord()) {
            //标记当前单词学习结束
            completeCurrentWord();
        }

        //是否下一个任务还有学习记录
        if (!studyManager.hasNext()) {
            //通知页面显示学习完成界面
            mMainView.showComplete();
        } else {
            // The manager throws WordOptException unless the previous word was completed or the
            // session has not started, so this runs only after a recorded result or on the first
            // load.
            studyManager.next();

            //通知页面显示要进入的下一个单词的名字
            StudyConfig.StudyType type = StudyConfig.StudyType.getStudyTypeByLevel(studyManager.get().getStudyLevel());

            // The label shown comes from the new word's study level.
            mMainView.showNextWord(type);
            //通知界面已经完成学习的个数
            String completeStr = completeCount() + "/" + alreadyStudyCount() + "/" + total();
            mMainView.showCompleteInfo(completeStr);
            isComplete = false;
            mMainView.setNewCount(studyManager.getAlreadyStudyCount());
            mMainView.resetOperator();
        }
    }

    private void correct() {
        // The award is taken from the word before record() changes its log.
        addAward();
        if (StudySettingPreferences.isOpenCorrectOrErrorEffectAudio(mContext)) {
            soundPlayer.playCorrect();
        }
        studyManager.record(StudyResult.CORRECT);
    }

    private void error() {
        if (StudySettingPreferences.isOpenCorrectOrErrorEffectAudio(mContext)) {
            soundPlayer.playError();
        }
        // Recorded as ERROR: the word's log gets a wrong answer, and the word stays in the
        // studying count.
        studyManager.record(StudyResult.ERROR);
    }

    /**
     * 自动下一个单词的定时器
     */
    private void prepareLoadNextWord(long delayNext) {
        // A new Timer, and so a new thread, is made on every call; the task fires once after
        // delayNext milliseconds and then cancels the timer, which ends its thread.
        final Timer timer = new Timer();

        // Runs on the timer's thread, so it only posts a message and leaves the UI work to the
        // handler.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                nextWordHandler.sendEmptyMessage(1);
                timer.cancel();
            }
        };

        // delayNext is in milliseconds; callers pass seconds times 1000.
        timer.schedule(task, delayNext);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs messages on the looper of the
     * thread that created the presenter; message 1 is the only one acted on.
     */
    private Handler nextWordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //进行下一个单词
                StudyWordPresenter.this.next();
            }
        }
    };

    /**
     * 当前单词学习已完成
     */
    private void completeCurrentWord() {
        studyManager.complete();
    }

    public Word getCurrentWord() {
        // Returns null between the manager's complete(), which clears the word, and the next call
        // to next().
        return studyManager.get();
    }

    public List<SimpleWordPO> getCandidateWords() {
        // Comes from the model's cache, filled when the study words were loaded.
        return studyWordModel.getCacheCandidateWords();
    }

    /**
     * 当前已完成学习的总数
     *
     * @return int
     */
    public int completeCount() {
        return studyManager.completeCount();
    }


    /**
     * 学习总数
     *
     * @return int
     */
    public int total() {
        return studyManager.total();
    }

    public int alreadyStudyCount() {
        // Completed, skipped and studying words together; unlike completeCount() it includes words
        // still in progress.
        return studyManager.getAlreadyStudyCount();
    }

    public void addAward() {
        // Both values are taken from the current word with the flag true, shown as an animation
        // and then logged for saveData().
        int experience = studyManager.get().getAwardExperienceValue(true);
        int gold = studyManager.get().getAwardGoldValue(true);
        mMainView.showAwardAnimation(experience, gold);
        //添加奖励数据记录
        mExperienceLogs.add(new UserExperienceLog(experience, "学习单词"));
        mGoldLogs.add(new UserGoldLog(gold, "学习单词"));
    }
}
