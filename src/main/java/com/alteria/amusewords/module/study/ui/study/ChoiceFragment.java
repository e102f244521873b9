/*
 * Shows a multiple-choice word question. showWord fills in the question, phonogram and answer,
 * then builds a two-column grid of options; picking an option reports whether it is correct to the
 * presenter. A word may forbid sound. Its phonogram and sound button are then hidden and nothing
 * plays until showExplanation shows them again and plays the word. showExplanation also reveals
 * the answer, animates the question to the level's colour and updates the level and strangeness
 * display. mWord keeps the last shown word so showExplanation can tell whether sound was held
 * back.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.animation.LayoutTransition;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.anim.StudyAnim;
import com.alteria.amusewords.common.GridSpacingItemDecoration;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.adapter.WordOptionRVAdapter;
import com.alteria.amusewords.module.study.bean.ChoiceWord;
import com.alteria.amusewords.module.study.bean.WordOption;
import com.alteria.amusewords.module.study.bean.WordOptions;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;

public class ChoiceFragment extends BaseStudyFragment<ChoiceWord> {

    /**
     * 选项GridLayout列数
     */
    private static final int OPTION_SPACE_COUNT = 2;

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

    @BindView(R.id.user_answer_layout)
    protected ViewGroup mUserAnswerLayout;

    @BindView(R.id.recycler_view)
    protected RecyclerView mOptionRecyclerView;

    /**
     * 保存当前showWord()的word对象
     */
    private ChoiceWord mWord;

    /**
     * Created in initView; showWord and showExplanation both write the level and strangeness into
     * it.
     */
    protected StudyInfoHolder mStudyInfoHolder;

    public static ChoiceFragment newInstance() {
        return new ChoiceFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study_choice;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        mStudyInfoHolder = new StudyInfoHolder(getContextFromView(), rootView);

        mOptionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), OPTION_SPACE_COUNT));
        int space = getResources().getDimensionPixelSize(R.dimen.card_margin);
        mOptionRecyclerView.addItemDecoration(new GridSpacingItemDecoration(OPTION_SPACE_COUNT, space, true));

        mSoundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.playWordSound(false);
            }
        });

        // Needs a LayoutTransition on this ViewGroup from the layout; otherwise
        // getLayoutTransition() returns null and this call throws.
        mUserAnswerLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    @Override
    public void showWord(ChoiceWord word) {
        // Kept for showExplanation, which checks whether this word's sound was held back.
        mWord = word;

        mQuestionTextView.setText(word.getQuestion());
        mPhonogramTextView.setText("[" + word.getPhonogram() + "]");
        mAnswerTextView.setText(word.getAnswer());
        mStudyInfoHolder.setLevel(word.getLevel());
        mStudyInfoHolder.setStrange(word.getStrange());

        // Each word gets a new adapter, which drops the options and listener of the previous word.
        showWordOption(word.getWordOptions());

        // When sound is forbidden, INVISIBLE hides the phonogram and button but keeps their space,
        // so showing them later does not move the layout.
        if (!word.isForbidSound()) {
            mStudyWordPresenter.playWordSound(true);
        } else {
            mPhonogramTextView.setVisibility(View.INVISIBLE);
            mSoundImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void showWordOption(WordOptions wordOptions) {
        WordOptionRVAdapter adapter = new WordOptionRVAdapter(getContext(), wordOptions);
        mOptionRecyclerView.setAdapter(adapter);
        // A selected option passes only its isCorrect() flag to the presenter.
        adapter.setOnOptionSelectedListener(new WordOptionRVAdapter.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(WordOption option) {
                mStudyWordPresenter.answerComplete(option.isCorrect());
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

        // Only a word whose sound was held back gets its phonogram and button back and is played
        // now; other words already played in showWord. If showWord has not run yet, mWord is null
        // and this step is skipped.
        if (mWord != null && mWord.isForbidSound()) {
            mPhonogramTextView.setVisibility(View.VISIBLE);
            mSoundImageView.setVisibility(View.VISIBLE);
            mStudyWordPresenter.playWordSound(true);
        }

        String tagName = StudyConfig.Tag.getLevelTag(currentLevel);
        int tagColor = StudyConfig.Tag.getLevelTagColor(getContext(), tagName);
        StudyAnim.startTextColorAnimation(mQuestionTextView, mQuestionTextView.getTextColors().getDefaultColor(), tagColor);

        mStudyInfoHolder.setLevel(currentLevel);
        mStudyInfoHolder.setStrange(currentStrange);
    }

    @Override
    public void showNewLabel(boolean isNew) {

    }
}
