/*
 * Runs one word study session. The activity reads the study type from its launching intent and
 * builds a StudyWordPresenter for that type. Button taps go to the presenter, which calls back
 * through the MainView methods to swap in a study fragment for each word, move the progress bar,
 * toggle the answer and next rows, and play reward animations. A Timer measures the session: it
 * starts only once the presenter reports the words loaded, and it is paused and resumed with the
 * activity. When the session completes or the user confirms exit, the timer is stopped and its
 * elapsed value is handed to the presenter's saveData.
 */
package com.alteria.amusewords.module.study.ui;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.study.contract.StudyWordContract;
import com.alteria.amusewords.module.study.factory.WordStudyFactory;
import com.alteria.amusewords.module.study.presenter.StudyWordPresenter;
import com.alteria.amusewords.persistence.preferences.StudySettingPreferences;
import com.alteria.amusewords.utils.ActivityUtil;
import com.alteria.amusewords.utils.LogUtils;
import com.alteria.amusewords.utils.StudyAnimationUtil;
import com.alteria.amusewords.utils.TimeUtil;
import com.alteria.amusewords.utils.Timer;
import com.alteria.amusewords.utils.ToastUtil;

public class StudyActivity extends BaseActivity implements StudyWordContract.MainView {

    private StudyWordListFragment mWordListFragment;
    @BindView(R.id.use_time)
    protected TextView mUseTimeTextView;
    @BindView(R.id.word_index)
    protected TextView mIndexTextView;
    @BindView(R.id.other_opt_layout)
    protected View mOtherOptLayout;
    @BindView(R.id.know)
    protected View mKnow;
    @BindView(R.id.dont_know)
    protected View mDontKnow;
    @BindView(R.id.skip)
    protected View mSkip;
    @BindView(R.id.next_layout)
    protected View mNextLayout;
    @BindView(R.id.next)
    protected View mNext;
    @BindView(R.id.study_progress)
    protected RoundCornerProgressBar mStudyProgress;

    @BindView(R.id.experience_container)
    ViewGroup mExperienceContainer;
    @BindView(R.id.experience_text)
    TextView mExperienceTextView;
    @BindView(R.id.gold_text)
    TextView mGoldTextView;
    @BindView(R.id.gold_container)
    ViewGroup mGoldContainer;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.anim_container)
    ViewGroup mAnimContainer;

    /**
     * Created in initView and released in onDestroy; every button listener forwards to it.
     */
    private StudyWordPresenter mStudyWordPresenter;
    /**
     * Created in onCreate before initView, so the lifecycle hooks and saveData always have an
     * instance to call.
     */
    private Timer mTimer;
    private boolean showWordList = false;
    /**
     * Becomes true in loadStudyWordsComplete; until then the back key is not intercepted.
     */
    private boolean isStart = false;

    /**
     * Intent extra holding STUDY_TYPE_NEW or STUDY_TYPE_REVIEW, read in initView.
     */
    public static final String EXTRA_ARG_STUDY_TYPE = "EXTRA_ARG_STUDY_TYPE";

    public static final int STUDY_TYPE_NEW = 1;
    public static final int STUDY_TYPE_REVIEW = 2;

    /**
     * Starts the activity with the given type, which initView passes to the presenter unchanged.
     */
    public static void openActivity(Context context, int studyType) {
        Intent intent = new Intent(context, StudyActivity.class);
        intent.putExtra(EXTRA_ARG_STUDY_TYPE, studyType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        // Built before initView, so the timer already exists when the presenter started there
        // leads to a startTimer call.
        mTimer = new Timer();
        initView();
        initActionBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The state check pauses the timer only while it is in STATE_RUN; a timer in any other
        // state is left alone.
        if (mTimer.getState() == Timer.STATE_RUN) {
            mTimer.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirror of onPause: only a timer in STATE_PAUSE continues, and other states are
        // untouched.
        if (mTimer.getState() == Timer.STATE_PAUSE) {
            mTimer.resume();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after showComplete has finished the activity.
        mStudyWordPresenter.release();
    }

    private void initView() {
        // Binding first fills the @BindView fields, which the listener setup below and the
        // presenter's callbacks use.
        ButterKnife.bind(this);
        // A missing extra defaults to STUDY_TYPE_NEW.
        int studyType = getIntent().getIntExtra(EXTRA_ARG_STUDY_TYPE, STUDY_TYPE_NEW);
        mStudyWordPresenter = new StudyWordPresenter(this, studyType);
        mStudyWordPresenter.start();
        mKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Know reports a correct answer; dontKnow and skip are separate presenter calls
                // rather than answerComplete(false).
                mStudyWordPresenter.answerComplete(true);
            }
        });
        mDontKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.dontKnow();
            }
        });
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.skip();
            }
        });


        // Both operation rows start hidden. resetOperator later shows the answer row, and
        // showNextButton swaps it for the next row.
        mOtherOptLayout.setVisibility(View.GONE);
        mNextLayout.setVisibility(View.GONE);

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.next();
            }
        });

    }

    /**
     * Called from loadStudyWordsComplete. The tick listener is set before init and start, so every
     * tick updates the time label with TimeUtil's hour-minute-second text.
     */
    private void startTimer() {
        mTimer.setOnTickListener(new Timer.OnTickListener() {
            @Override
            public void onTick(long time) {
                LogUtils.d(time + "");
                mUseTimeTextView.setText(TimeUtil.getHourAndMinAndSecond(time));
            }
        });
        mTimer.init();
        mTimer.start();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, so the home-up arrow and the study menu appear on
        // it.
        setSupportActionBar(toolbar);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the study_set item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.activity_study, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through the same exit confirmation as the back key, so a
                // confirmed exit this way also saves the session time.
                showExitDialog();
                break;
            case R.id.study_set:
                StudySettingActivity.openActivity(this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showNotData() {

    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void loadStudyWordsComplete() {
        // The timer starts only after the words arrive, so loading time is not counted; words that
        // arrive while the screen is paused leave it paused until onResume. This step also hides
        // the spinner and turns on back-key interception.
        startTimer();
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            mTimer.pause();
        }
        mProgressBar.setVisibility(View.GONE);
        isStart = true;

    }

    @Override
    public void setStudyCount(int count) {
        // The three counts share one bar: max is the total, the secondary layer is the new-word
        // count and progress is the completed count. For example, counts of 20, 5 and 8 fill 8/20,
        // with the secondary layer at 5/20.
        mStudyProgress.setMax(count);
    }

    @Override
    public void setNewCount(int count) {
        mStudyProgress.setSecondaryProgress(count);
    }

    @Override
    public void setCompleteCount(int count) {
        mStudyProgress.setProgress(count);
    }

    @Override
    public void showNextWord(StudyConfig.StudyType studyType) {
        // New words show only the Know button and any other type only Don't know. The fragment
        // comes from WordStudyFactory for that type and is given the same presenter the buttons
        // use.
        if (studyType == StudyConfig.StudyType.NEW_STUDY) {
            mKnow.setVisibility(View.VISIBLE);
            mDontKnow.setVisibility(View.GONE);
        } else {
            mKnow.setVisibility(View.GONE);
            mDontKnow.setVisibility(View.VISIBLE);
        }

        BaseStudyFragment fragment = WordStudyFactory.getStudyFragment(studyType);
        fragment.setPresenter(mStudyWordPresenter);

        // A callback that arrives after the activity is destroyed skips the replace, because a
        // fragment transaction on a destroyed activity can throw.
        if (!this.isDestroyed()) {
            ActivityUtil.replaceFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.container);

        }

    }

    @Override
    public void showCompleteInfo(String multiText) {
        // The presenter's text is shown as-is in the word-index label.
        mIndexTextView.setText(multiText);
    }

    @Override
    public void showComplete() {
        // Saving stops the timer and hands over its value before the activity finishes. Finishing
        // keeps back navigation from returning to a completed session.
        saveData();
        StudyCompleteActivity.OpenActivity(this);
        finish();
    }

    @Override
    public void showNextButton() {
        // After either this call or resetOperator, exactly one of the two rows is visible.
        mNextLayout.setVisibility(View.VISIBLE);
        mOtherOptLayout.setVisibility(View.GONE);

    }

    @Override
    public void resetOperator() {
        mNextLayout.setVisibility(View.GONE);
        mOtherOptLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Session totals, starting at 0, used as the starting value for the counter animations.
     */
    private int mTotalExperience;
    private int mTotalGold;

    @Override
    public void showAwardAnimation(int experience, int gold) {
        // The floating award animations depend on the user's setting, but the counter labels are
        // always animated and the totals always updated.
        if (StudySettingPreferences.isOpenAwardAnimation(getContextFromView())) {
            StudyAnimationUtil
                    .showAwardExperienceAnimation(getContextFromView(), mAnimContainer, experience);
            StudyAnimationUtil
                    .showAwardGoldAnimation(getContextFromView(), mAnimContainer, gold);
        }
        StudyAnimationUtil.addAwardAnimation(mExperienceTextView, mTotalExperience, experience);
        StudyAnimationUtil.addAwardAnimation(mGoldTextView, mTotalGold, gold);
        // Totals change after the counter animations, so each animation starts from the previous
        // total. For example, a total of 10 plus experience 5 animates from 10 by 5 and leaves 15.
        mTotalExperience += experience;
        mTotalGold += gold;


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // True means this method consumed the key.
        boolean bool = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Before loading finishes, back falls through to the default handling; after that
                // it only opens the exit dialog and is consumed.
                if (isStart) {
                    bool = true;
                    showExitDialog();
                }
                break;
            default:
                break;

        }
        // Other keys, and back before the session starts, use the base behaviour.
        if (!bool) {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

    private void saveData() {
        // Stopping first fixes the value read by get(), so the presenter receives the final
        // elapsed time. Before the words load the timer has not started, and a second save (a
        // queued auto-next after an exit) finds it stopped: only a running or paused one stops.
        if (mTimer.getState() == Timer.STATE_RUN || mTimer.getState() == Timer.STATE_PAUSE) {
            mTimer.stop();
        }
        mStudyWordPresenter.saveData(mTimer.get());

    }

    private void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContextFromView());
        dialog.setTitle("确定退出？");
        // Cancel has no listener and only closes the dialog.
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming saves before going back, so the elapsed time reaches the presenter
                // even though the session did not complete.
                saveData();
                StudyActivity.this.onBackPressed();
            }
        });
        AlertDialog dlg = dialog.create();
        dlg.show();
    }

}
