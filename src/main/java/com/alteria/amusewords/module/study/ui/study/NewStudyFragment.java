/*
 * Shows a word being met for the first time: showWord fills the question, phonetic and answer
 * texts, starts the word's sound and loads a DictWordDetailFragment for the word's dictionary id
 * into the child container. There are no level bars here, and the explanation and new-label
 * callbacks do nothing, so nothing on screen changes after an answer. The sound icon swaps its
 * image with the playing state and replays the sound on tap.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.dict.ui.DictWordDetailFragment;
import com.alteria.amusewords.module.study.bean.FirstStudyWord;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;

public class NewStudyFragment extends BaseStudyFragment<FirstStudyWord> {

    @BindView(R.id.question)
    protected TextView mQuestionTextView;
    @BindView(R.id.phonogram)
    protected TextView mPhonogramTextView;
    /**
     * The sound_circle_button view is read as a plain ImageView here, so only ImageView methods
     * are used on it.
     */
    @BindView(R.id.sound_circle_button)
    protected ImageView mSoundImageView;
    @BindView(R.id.answer_layout)
    protected View mAnswerLayout;
    @BindView(R.id.answer)
    protected TextView mAnswerTextView;


    public static NewStudyFragment newInstance() {
        return new NewStudyFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_study;
    }

    @Override
    protected void initView(View view) {

        //依赖注入
        ButterKnife.bind(this, view);

        //设置播放声音监听
        mSoundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.playWordSound(false);
            }
        });

    }

    /**
     * Each new word replaces the detail fragment in fragment_container, so only the current word's
     * entry is ever shown; it is a child of this fragment and goes away with it.
     */
    @Override
    public void showWord(FirstStudyWord word) {

        //设置问题
        mQuestionTextView.setText(word.getQuestion());

        //设置音标
        mPhonogramTextView.setText("[" + word.getPhonogram() + "]");

        //设置解答
        mAnswerTextView.setText(word.getAnswer());

        //播放声音
        mStudyWordPresenter.playWordSound(true);

        //开启新碎片
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The detail entry is chosen by the word's dictionary id, not by the texts shown above it.
        BaseFragment fragment = DictWordDetailFragment.newInstance(word.getDictId());
        transaction.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the swap go through even after the fragment's state has
        // been saved, but a change made then can be lost on restore.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void showPlayWordSoundStyle(boolean playing) {
        if (playing) {
            mSoundImageView.setImageResource(R.drawable.ic_volume_up_black_24dp);
        } else {
            mSoundImageView.setImageResource(R.drawable.ic_volume_mute_black_24dp);
        }
    }

    /**
     * Has no effect; nothing here reveals the answer layout after an answer.
     */
    @Override
    public void showExplanation(int currentLevel, int currentStrange) {

    }

    @Override
    public void showNewLabel(boolean isNew) {
        //do nothing
    }

}
