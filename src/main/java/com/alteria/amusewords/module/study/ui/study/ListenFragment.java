/*
 * Runs a listen-and-choose exercise: the presenter passes a ListenWord to showWord, which fills
 * the question, phonetic and answer texts, updates the level and strangeness bars, builds a
 * two-column grid of choices and plays the word's sound. Picking a choice sends its correctness to
 * the presenter through answerComplete, and showExplanation then swaps the sound circle for the
 * question area and recolours the question by level. initView must run first, because it binds the
 * views and creates the StudyInfoHolder that showWord and showExplanation use.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.animation.LayoutTransition;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.anim.StudyAnim;
import com.alteria.amusewords.common.GridSpacingItemDecoration;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.adapter.WordOptionRVAdapter;
import com.alteria.amusewords.module.study.bean.ListenWord;
import com.alteria.amusewords.module.study.bean.WordOption;
import com.alteria.amusewords.module.study.bean.WordOptions;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;

/**
 * 听音选词
 */
public class ListenFragment extends BaseStudyFragment<ListenWord> {

    /**
     * Column count of the option grid, also handed to the spacing decoration so the two agree; for
     * example, four options would lay out as two rows of two.
     */
    private static final int OPTION_SPACE_COUNT = 2;

    @BindView(R.id.sound_circle_container)
    protected ViewGroup mSoundCircleContainer;
    @BindView(R.id.sound_circle_button)
    protected CircleButton mSoundCircleButton;
    @BindView(R.id.question_container)
    protected ViewGroup mQuestionContainer;
    @BindView(R.id.answer_layout)
    protected View mAnswerLayout;
    @BindView(R.id.question)
    protected TextView mQuestionTextView;
    @BindView(R.id.phonogram)
    protected TextView mPhonogramTextView;
    @BindView(R.id.sound)
    protected ImageView mSoundImageView;
    @BindView(R.id.answer)
    protected TextView mAnswerTextView;
    @BindView(R.id.user_answer_layout)
    protected ViewGroup mUserAnswerLayout;
    @BindView(R.id.recycler_view)
    protected RecyclerView mOptionRecyclerView;

    /**
     * 信息holder
     */
    private StudyInfoHolder mStudyInfoHolder;

    /**
     * The sound icon's click listener is set again for each word, replacing the previous one;
     * playWordSound(true) starts the sound when the word appears, while taps pass false.
     */
    @Override
    public void showWord(ListenWord word) {

        //设置问题
        mQuestionTextView.setText(word.getQuestion());

        //设置音标
        mPhonogramTextView.setText("[" + word.getPhonogram() + "]");

        //设置解答
        mAnswerTextView.setText(word.getAnswer());

        //设置等级、陌生度显示
        mStudyInfoHolder.setLevel(word.getLevel());
        mStudyInfoHolder.setStrange(word.getStrange());

        //显示单词选项
        showWordOption(word.getWordOptions());

        //设置点击播放声音监听
        mSoundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.playWordSound(false);
            }
        });

        //播放声音
        mStudyWordPresenter.playWordSound(true);

    }

    /**
     * 显示单词选项（RecyclerView）
     *
     * @param wordOptions 单词选项
     */
    private void showWordOption(WordOptions wordOptions) {

        //创建adapter
        WordOptionRVAdapter adapter = new WordOptionRVAdapter(getContext(), wordOptions);

        //设置adapter
        mOptionRecyclerView.setAdapter(adapter);

        //设置选项监听
        adapter.setOnOptionSelectedListener(new WordOptionRVAdapter.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(WordOption option) {
                // A new adapter and listener are built for every word, and the presenter learns
                // only whether the chosen option is correct, not which one was picked.
                mStudyWordPresenter.answerComplete(option.isCorrect());
            }
        });

    }

    /**
     * Shows the volume-up image while sound is playing and the mute image otherwise.
     */
    @Override
    public void showPlayWordSoundStyle(boolean playing) {
        if (playing) {
            mSoundImageView.setImageResource(R.drawable.ic_volume_up_black_24dp);
        } else {
            mSoundImageView.setImageResource(R.drawable.ic_volume_mute_black_24dp);
        }
    }

    /**
     * The sound circle is set to GONE, so it gives up its space, and the question container is
     * revealed in its place.
     */
    @Override
    public void showExplanation(int currentLevel, int currentStrange) {

        //隐藏声音图像部分
        mSoundCircleContainer.setVisibility(View.GONE);

        //显示问题部分
        mQuestionContainer.setVisibility(View.VISIBLE);

        //设置level文字颜色
        String tagName = StudyConfig.Tag.getLevelTag(currentLevel);
        // The level is turned into a tag name and the tag into a colour; the animation starts from
        // the text's current default colour, so it fades from whatever colour the text has now.
        int tagColor = StudyConfig.Tag.getLevelTagColor(getContext(), tagName);
        StudyAnim.startTextColorAnimation(mQuestionTextView, mQuestionTextView.getTextColors().getDefaultColor(), tagColor);

        //设置信息holder
        mStudyInfoHolder.setLevel(currentLevel);
        // The holder takes the levels passed in here, which can differ from the word's values
        // shown in showWord.
        mStudyInfoHolder.setStrange(currentStrange);

    }

    /**
     * Has no effect in this exercise.
     */
    @Override
    public void showNewLabel(boolean isNew) {

    }


    public static ListenFragment newInstance() {
        return new ListenFragment();
    }

    @Override
    protected int getLayoutResource() {
        // The layout must contain every id bound here and the four ids StudyInfoHolder looks up.
        return R.layout.fragment_study_listen;
    }

    /**
     * Binding has to come first because every later step reads a bound view; the holder gets the
     * same root view and finds its own bars there.
     */
    @Override
    protected void initView(View view) {

        //依赖注入控件
        ButterKnife.bind(this, view);

        //创建信息holder
        mStudyInfoHolder = new StudyInfoHolder(getContextFromView(), view);

        //设置问题选项RecyclerView
        mOptionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), OPTION_SPACE_COUNT));
        // The spacing is the card_margin dimension in pixels, spread over the same column count as
        // the layout manager.
        mOptionRecyclerView.addItemDecoration(new GridSpacingItemDecoration(OPTION_SPACE_COUNT, getResources().getDimensionPixelSize(R.dimen.card_margin), true));

        //设置圆形按钮播放声音监听
        mSoundCircleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the large circle replays the sound the same way as the small icon.
                mStudyWordPresenter.playWordSound(false);
            }
        });

        //开启用户回答部分变化动画
        mUserAnswerLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

    }

}
