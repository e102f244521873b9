/*
 * Turns the presenter's current Word into the matching exercise and picks the fragment that
 * displays it. getWord reads the word's study level, maps it to a StudyConfig.StudyType and builds
 * the matching ExerciseWord subclass from the word's SimpleWordPO. Choice and listening exercises
 * also get options from WordOptionFactory. getStudyFragment maps the same StudyType to a fragment,
 * so for one level the two calls yield an exercise and a view built for it.
 */
package com.alteria.amusewords.module.study.factory;

import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.bean.AskWord;
import com.alteria.amusewords.module.study.bean.ChoiceWord;
import com.alteria.amusewords.module.study.bean.FirstStudyWord;
import com.alteria.amusewords.module.study.bean.ListenWord;
import com.alteria.amusewords.module.study.bean.SpellWord;
import com.alteria.amusewords.module.study.bean.ExerciseWord;
import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.enumerate.OptionType;
import com.alteria.amusewords.module.study.presenter.StudyWordPresenter;
import com.alteria.amusewords.module.study.ui.BaseStudyFragment;
import com.alteria.amusewords.module.study.ui.study.AskFragment;
import com.alteria.amusewords.module.study.ui.study.ChoiceFragment;
import com.alteria.amusewords.module.study.ui.study.ListenFragment;
import com.alteria.amusewords.module.study.ui.study.NewStudyFragment;
import com.alteria.amusewords.module.study.ui.study.SpellCompleteFragment;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

/**
 * @function 用于生成 ExerciseWord
 */

public class WordStudyFactory {

    /**
     * Builds the ExerciseWord for the presenter's current word. The study level picks the type and which side
     * is the question.
     */
    public static ExerciseWord getWord(StudyWordPresenter presenter){
        ExerciseWord w;
        // The current word's SimpleWordPO and study info are read without null checks, so a null
        // current word fails here.
        Word word = presenter.getCurrentWord();
        SimpleWordPO simpleWordPO = word.getSimpleWord();
        // A fresh factory on each call, since its options field holds the set being built.
        WordOptionFactory optionFactory = new WordOptionFactory();
        // The type comes from the level in getWordStudyInfo, while the exercise itself receives
        // getStudyLevel and getStudyStrange.
        switch (StudyConfig.StudyType.getStudyTypeByLevel(word.getWordStudyInfo().getLevel())){
            case CHOICE_EN_TO_CN:
                // English to Chinese: question first and answer after, with options showing the
                // answer side of each candidate.
                w = new ChoiceWord(simpleWordPO.getDictId(),
                        simpleWordPO.getQuestion(),
                        simpleWordPO.getAmPhonogram(),
                        simpleWordPO.getAnswer(),
                        word.getStudyLevel(),
                        word.getStudyStrange(),
                        optionFactory.generateOptions(OptionType.EN_TO_CN,
                                simpleWordPO,presenter.getCandidateWords()));
                break;
            case CHOICE_CN_TO_EN:
                // Chinese to English swaps question and answer compared with CHOICE_EN_TO_CN, and
                // its options show the question side.
                w = new ChoiceWord(simpleWordPO.getDictId(),
                        simpleWordPO.getAnswer(),
                        simpleWordPO.getAmPhonogram(),
                        simpleWordPO.getQuestion(),
                        word.getStudyLevel(),
                        word.getStudyStrange(),
                        optionFactory.generateOptions(OptionType.CN_TO_EN,
                                simpleWordPO,presenter.getCandidateWords()));
                break;
            case LISTENING:
                // Same fields and option side as CHOICE_EN_TO_CN, built as a ListenWord.
                w = new ListenWord(simpleWordPO.getDictId(),
                        simpleWordPO.getQuestion(),
                        simpleWordPO.getAmPhonogram(),
                        simpleWordPO.getAnswer(),
                        word.getStudyLevel(),
                        word.getStudyStrange(),
                        optionFactory.generateOptions(OptionType.EN_TO_CN,
                                simpleWordPO,presenter.getCandidateWords()));
                break;
            case ASK_EN_TO_CN:
                // Ask exercises carry no options, only the word's two sides.
                w = new AskWord(simpleWordPO.getDictId(),
                        simpleWordPO.getQuestion(),
                        simpleWordPO.getAmPhonogram(),
                        simpleWordPO.getAnswer(),
                        word.getStudyLevel(),
                        word.getStudyStrange());
                break;
            case ASK_CN_TO_EN:
                // Reverses the order of ASK_EN_TO_CN: answer first, question after.
                w = new AskWord(simpleWordPO.getDictId(),
                        simpleWordPO.getAnswer(),
                        simpleWordPO.getAmPhonogram(),
                        simpleWordPO.getQuestion(),
                        word.getStudyLevel(),
                        word.getStudyStrange());
                break;
            case SPELL_FILL:
                // All three spelling types build the same SpellWord with answer first and question
                // after, like the CN_TO_EN cases; getStudyFragment also gives them one shared
                // fragment.
                w = new SpellWord(simpleWordPO.getDictId(),
                        simpleWordPO.getAnswer(),
                        simpleWordPO.getAmPhonogram(),
                        simpleWordPO.getQuestion(),
                        word.getStudyLevel(),
                        word.getStudyStrange());
                break;
            case SPELL_COMPLETE:
                w = new SpellWord(simpleWordPO.getDictId(),
                        simpleWordPO.getAnswer(),
                        simpleWordPO.getAmPhonogram(),
                        simpleWordPO.getQuestion(),
                        word.getStudyLevel(),
                        word.getStudyStrange());
                break;
            case SPELL_ASSEMBLY:
                w = new SpellWord(simpleWordPO.getDictId(),
                        simpleWordPO.getAnswer(),
                        simpleWordPO.getAmPhonogram(),
                        simpleWordPO.getQuestion(),
                        word.getStudyLevel(),
                        word.getStudyStrange());
                break;
            default:
                // Any type not listed above falls back to a FirstStudyWord in question-then-answer
                // order, with no options.
                w = new FirstStudyWord(simpleWordPO.getDictId(),
                        simpleWordPO.getQuestion(),
                        simpleWordPO.getAmPhonogram(),
                        simpleWordPO.getAnswer(),
                        word.getStudyLevel(),
                        word.getStudyStrange());
                break;
        }
        return  w;
    }

    /**
     * Picks the fragment for a study type. These cases must stay in step with getWord so the
     * fragment matches the ExerciseWord it is given.
     */
    public static BaseStudyFragment getStudyFragment(StudyConfig.StudyType type) {
        BaseStudyFragment fragment;
        switch (type) {
            case CHOICE_EN_TO_CN:
                // Both choice directions share ChoiceFragment; the direction lives in the
                // ChoiceWord it is given.
                fragment = ChoiceFragment.newInstance();
                break;
            case CHOICE_CN_TO_EN:
                fragment = ChoiceFragment.newInstance();
                break;
            case LISTENING:
                // ListenWord pairs with ListenFragment.
                fragment = ListenFragment.newInstance();
                break;
            case ASK_EN_TO_CN:
                // Both ask directions share AskFragment, matching the two AskWord cases in
                // getWord.
                fragment = AskFragment.newInstance();
                break;
            case ASK_CN_TO_EN:
                fragment = AskFragment.newInstance();
                break;
            case SPELL_FILL:
                // All three spelling types share SpellCompleteFragment, as getWord builds a
                // SpellWord for each.
                fragment = SpellCompleteFragment.newInstance();
                break;
            case SPELL_ASSEMBLY:
                fragment = SpellCompleteFragment.newInstance();
                break;
            case SPELL_COMPLETE:
                fragment = SpellCompleteFragment.newInstance();
                break;
            default:
                // The default pairs with the FirstStudyWord built by the default branch of
                // getWord.
                fragment = NewStudyFragment.newInstance();
                break;
        }
        return fragment;
    }
}
