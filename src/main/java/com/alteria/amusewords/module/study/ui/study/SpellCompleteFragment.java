/*
 * Runs a spelling exercise typed on an in-app keyboard: showWord stores the SpellWord, fills the
 * texts and level bars and plays the sound. initView hides the system input method for the edit
 * field and wires a KeyboardViewS. Its complete callback compares the typed text with the stored
 * answer, ignoring case, and reports through answerComplete; its symbol key inserts the next
 * answer character when that character is not a letter. Both callbacks read mSpellWord, so
 * showWord must run before the keys can be used.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.animation.LayoutTransition;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.anim.StudyAnim;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.bean.SpellWord;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;
import com.alteria.amusewords.weight.keyboard.KeyboardViewS;

/**
 * 拼写（补全）
 */
public class SpellCompleteFragment extends BaseStudyFragment<SpellWord> {


    @BindView(R.id.user_answer_layout)
    protected ViewGroup mUserAnswerLayout;
    /**
     * Made visible by showExplanation once the answer has been given.
     */
    @BindView(R.id.answer_layout)
    View mAnswerLayout;
    @BindView(R.id.sound_circle_button)
    protected ImageView mSoundImageView;
    @BindView(R.id.question)
    protected TextView mQuestionTextView;
    @BindView(R.id.phonogram)
    protected TextView mPhonogramTextView;
    @BindView(R.id.answer)
    protected TextView mAnswerTextView;
    @BindView(R.id.et)
    protected EditText mEditText;
    @BindView(R.id.keyboard_view)
    protected KeyboardView mKeyboardView;

    /**
     * 当前单词信息
     */
    private SpellWord mSpellWord;

    /**
     * 信息holder
     */
    private StudyInfoHolder mStudyInfoHolder;


    public static SpellCompleteFragment newInstance() {
        return new SpellCompleteFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study_spell_complete;
    }

    @Override
    protected void initView(View view) {

        //依赖注入
        ButterKnife.bind(this, view);

        //创建信息holder
        mStudyInfoHolder = new StudyInfoHolder(getContextFromView(), view);

        //设置键盘
        KeyboardViewS.setSystemInputGone(mEditText);
        // The keyboard is shown at once, so the exercise opens ready for typing.
        KeyboardViewS keyboardViewS = new KeyboardViewS(getContext(), mEditText, mKeyboardView);
        keyboardViewS.showKeyboard();
        keyboardViewS.setOnCompleteListener(new KeyboardViewS.OnCompleteListener() {
            @Override
            public void onComplete() {
                String answer = mSpellWord.getAnswer();
                String text = mEditText.getText().toString();
                // Both sides are lowercased, so case never decides the result: typing "APPLE" for
                // the answer "Apple" counts as correct. Spaces are not trimmed.
                if (answer.toLowerCase().equals(text.toLowerCase())) {
                    //正确
                    mStudyWordPresenter.answerComplete(true);
                } else {
                    //错误
                    mStudyWordPresenter.answerComplete(false);
                }
            }
        });
        keyboardViewS.setOnSymbolDownListener(new KeyboardViewS.OnSymbolDownListener() {
            @Override
            public void onDown() {

                // Fills in punctuation the keyboard cannot type: the answer character just after
                // the typed text is appended only when it is not a letter.
                String answer = mSpellWord.getAnswer();
                String editString = mEditText.getText().toString();
                boolean isSucceed = false;
                if (answer != null) {
                    // The position comes only from the typed length; the characters already typed
                    // are not checked against the answer.
                    int ansLen = answer.length();
                    int editLen = editString.length();
                    //当前位置的答案字符不是字母时补上该符号
                    if (editLen + 1 <= ansLen) {
                        // Example: answer "well-known" with "well" typed gives editLen 4, and 5 <=
                        // 10, so index 4, '-', is appended; with "we" typed the next character is
                        // 'l', a letter, so nothing is added.
                        String string = answer.substring(editLen, editLen + 1);
                        char c = string.toCharArray()[0];
                        if (!Character.isLetter(c)) {
                            mEditText.append(string);
                            isSucceed = true;
                        }
                    }
                }
                // The message appears when the answer is null, when the typed text is already as
                // long as the answer, or when the next answer character is a letter.
                if (!isSucceed) {
                    showMessage("这个位置没有符号");
                }
            }
        });

        //设置播放声音监听
        mSoundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.playWordSound(false);
            }
        });

        //开启用户回答部分变化动画
        mUserAnswerLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

    }

    /**
     * mSpellWord is replaced for each word, so both keyboard callbacks check against the word
     * shown most recently.
     */
    @Override
    public void showWord(SpellWord word) {

        //设置当前单词信息
        mSpellWord = word;

        //设置问题
        mQuestionTextView.setText(word.getQuestion());

        //设置音标
        mPhonogramTextView.setText("[" + word.getPhonogram() + "]");

        //设置解答
        mAnswerTextView.setText(word.getAnswer());

        //设置等级、陌生度显示
        mStudyInfoHolder.setLevel(word.getLevel());
        mStudyInfoHolder.setStrange(word.getStrange());

        //播放声音
        mStudyWordPresenter.playWordSound(true);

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
     * Unlike ListenFragment, nothing is hidden: the answer layout is shown and the question fades
     * from its current colour to the level's tag colour.
     */
    @Override
    public void showExplanation(int currentLevel, int currentStrange) {

        //设置answer_layout可见性
        mAnswerLayout.setVisibility(View.VISIBLE);

        //设置level文字颜色
        String tagName = StudyConfig.Tag.getLevelTag(currentLevel);
        int tagColor = StudyConfig.Tag.getLevelTagColor(getContext(), tagName);
        StudyAnim.startTextColorAnimation(mQuestionTextView, mQuestionTextView.getTextColors().getDefaultColor(), tagColor);

        //设置信息holder
        mStudyInfoHolder.setLevel(currentLevel);
        // The holder takes the values passed in, not those stored in mSpellWord.
        mStudyInfoHolder.setStrange(currentStrange);

    }

    @Override
    public void showNewLabel(boolean isNew) {
        //do nothing
    }
}
