/*
 * Shows one self-judged word question. showWord fills in the question, phonogram and answer, plays
 * the word, and wires yes/no buttons that report the learner's verdict to the presenter. The
 * presenter then calls showExplanation, which reveals the answer layout, animates the question to
 * the new level's colour and updates the level and strangeness display. Sound playback always goes
 * through the presenter, which reports the playing state back through showPlayWordSoundStyle.
 * initView must run before showWord, because it binds the views and creates mStudyInfoHolder.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.anim.StudyAnim;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.bean.AskWord;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;

public class AskFragment extends BaseStudyFragment<AskWord> {

    @BindView(R.id.question)
    protected TextView mQuestionTextView;

    @BindView(R.id.phonogram)
    protected TextView mPhonogramTextView;

    @BindView(R.id.sound_circle_button)
    protected ImageView mSoundImageView;

    @BindView(R.id.answer_layout)
    protected View mAnswerLayout;

    @BindView(R.id.answer)
    protected TextView mAnswerTextView;

    @BindView(R.id.yes)
    protected View mYes;

    @BindView(R.id.no)
    protected View mNo;

    @BindView(R.id.user_answer_layout)
    protected ViewGroup mUserAnswerLayout;

    /**
     * Created in initView over the root view; showWord and showExplanation both write the level
     * and strangeness into it.
     */
    private StudyInfoHolder mStudyInfoHolder;

    public static AskFragment newInstance() {
        return new AskFragment();
    }

    @Override
    public void showWord(AskWord word) {
        mQuestionTextView.setText(word.getQuestion());
        // The phonogram is shown wrapped in square brackets.
        mPhonogramTextView.setText("[" + word.getPhonogram() + "]");
        mAnswerTextView.setText(word.getAnswer());
        mStudyInfoHolder.setLevel(word.getLevel());
        mStudyInfoHolder.setStrange(word.getStrange());

        // The word is played automatically with the flag true, while the sound button passes
        // false.
        mStudyWordPresenter.playWordSound(true);

        // setOnClickListener replaces the listener on each showWord. Yes reports
        // answerComplete(true) and no reports answerComplete(false).
        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.answerComplete(true);
            }
        });

        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.answerComplete(false);
            }
        });
    }

    @Override
    public void showPlayWordSoundStyle(boolean playing) {
        if (playing) {
            mSoundImageView.setImageResource(R.drawable.ic_volume_up_black_24dp);
        } else {
            mSoundImageView.setImageResource(R.drawable.ic_volume_mute_black_24dp);
        }
    }

    @Override
    public void showExplanation(int currentLevel, int currentStrange) {
        mAnswerLayout.setVisibility(View.VISIBLE);

        String tagName = StudyConfig.Tag.getLevelTag(currentLevel);
        int tagColor = StudyConfig.Tag.getLevelTagColor(getContext(), tagName);
        // Animates from the question's current default colour to the colour of the tag for the new
        // level.
        StudyAnim.startTextColorAnimation(mQuestionTextView, mQuestionTextView.getTextColors().getDefaultColor(), tagColor);

        mStudyInfoHolder.setLevel(currentLevel);
        mStudyInfoHolder.setStrange(currentStrange);
    }

    @Override
    public void showNewLabel(boolean isNew) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study_ask;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        mStudyInfoHolder = new StudyInfoHolder(getContextFromView(), rootView);

        mSoundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.playWordSound(false);
            }
        });

        // Turns on CHANGING transitions so that size changes inside this layout animate. The
        // layout must give this ViewGroup a LayoutTransition, or getLayoutTransition() returns
        // null and this call throws.
        mUserAnswerLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

}
