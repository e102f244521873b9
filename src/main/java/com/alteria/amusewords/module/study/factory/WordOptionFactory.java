/*
 * Builds a multiple-choice option set for one word: the correct option first, then three
 * distractors drawn at random from the candidate words. The option text comes from the answer side
 * for EN_TO_CN and from the question side for CN_TO_EN. The options field holds the set being
 * built and is shared by the helpers that check for duplicate word ids, so one instance builds one
 * set at a time.
 */
package com.alteria.amusewords.module.study.factory;

import com.alteria.amusewords.module.study.bean.WordOption;
import com.alteria.amusewords.module.study.bean.WordOptions;
import com.alteria.amusewords.module.study.enumerate.OptionType;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import java.util.List;
import java.util.Random;

/**
 * @function 用于生成 WordOptions
 */
public class WordOptionFactory {
    WordOptions options = null;

    public WordOptions generateOptions(OptionType type,SimpleWordPO simpleWordPO,
                                       List<SimpleWordPO> candidateWords){
        options = new WordOptions();
        WordOption correctOption = createOption(type,simpleWordPO,true);
        options.addOption(correctOption);
        generateOtherOption(type,3,candidateWords);
        return options;
    }

    private WordOption createOption(OptionType type,SimpleWordPO simpleWordPO,boolean isCorrect){
        String content;
        if(type == OptionType.EN_TO_CN){
            content = simpleWordPO.getAnswer();
        }else{
            content = simpleWordPO.getQuestion();
        }
        return new WordOption(simpleWordPO.getId(),content,isCorrect);
    }

    /**
     *
     * @param type 每个选项显示的是中文还是英文
     * @param size 创建的选项数目
     * @param candidateWords 可供选择的候选词
     * @return 是否创建成功
     */
    private boolean generateOtherOption(OptionType type, int size,
                                        List<SimpleWordPO> candidateWords){
        int counter = 0;
        // Needs at least size candidates not already among the options. For example, 10 candidates
        // that include the target word leave 9, which is enough for 3. Otherwise the set keeps
        // only the correct option.
        if(candidateWords == null || candidateWords.size() < size ||
                candidateWords.size() - containSize(candidateWords) < size){
            return false;
        }

        Random random = new Random();
        while (counter < size){
            int index = random.nextInt(candidateWords.size());
            SimpleWordPO s = candidateWords.get(index);
            // Draws again when the picked word id is already an option, so no two options share a
            // word.
            boolean contain = contain(s.getId());
            if(!contain){
                options.addOption(createOption(type,s,false));
                ++counter;
            }

        }
        return counter == size;
    }

    private boolean contain(int wordId){
        for(int i = 0;i<options.size();i++){
            WordOption op = options.getOption(i);
            if (op.getWordId() == wordId) {
                return true;
            }
        }
        return false;
    }

    private int containSize(List<SimpleWordPO> wordPOList){
        int counter = 0;
        for (int i = 0;i < options.size();i++){
            WordOption option = options.getOption(i);
            int wordId = option.getWordId();

            // Counts each list entry whose id matches an option, so a repeated candidate is
            // counted once for each repeat.
            for (int j = 0;wordPOList != null && j < wordPOList.size();j++){
                SimpleWordPO po = wordPOList.get(j);
                if(po != null && po.getId() == wordId){
                    ++counter;
                }
            }
        }
        return counter;
    }
}
