/*
 * Finds the best-fitting word among the cached words of the current book. It reads them from
 * StudyWordModel in pages of 50 and keeps the smallest word under Word's natural ordering. The
 * page loop is bounded by count, which only getWordsCount fills, so loadBestFit reads pages only
 * after getWordsCount has been called.
 */
package com.alteria.amusewords.module.study.core;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.model.StudyWordModel;

import java.util.Collections;
import java.util.List;

/**
 * 选择最佳单词的工具类
 */

public class StudyWordHelper {

    private Word currentBestFit = null;
    private int pageSize = 50;
    private int pageIndex = 0;
    private StudyWordModel model;
    /**
     * Zero or less means not yet loaded, and getWordsCount then asks the model again.
     */
    private long count = 0;

    public StudyWordHelper(StudyWordModel studyWordModel){
        this.model = studyWordModel;
    }

    public Word loadBestFit(){
        pageIndex = 0;
        currentBestFit = null;
        while (haveNextPage()){
            List<Word> words = getNextPageWords();
            currentBestFit = compareBest(words);
        }
        return currentBestFit;
    }

    public void save(Word word){
        model.saveCurrentWord(word);
    }

    private Word compareBest(List<Word> wordList){
        if(wordList == null || wordList.size() <= 0){
            return currentBestFit;
        }
        Collections.sort(wordList);
        Word bestFit = wordList.get(0);

        if(bestFit != null && bestFit.compareTo(currentBestFit) < 0){
            currentBestFit = bestFit;
        }

        return currentBestFit;
    }

    public long getWordsCount(){
        if(count <= 0){
            count = loadWordsCount();
        }
        return count;
    }
    private long loadWordsCount(){
        return model.getCurrentWordCount();
    }

    public List<Word> getNextPageWords(){
        // Post-increment: the offset uses the current page and then moves on; for example page 2
        // reads offset 100, size 50.
        return model.getCacheWordByPage(pageIndex++ * pageSize,pageSize);
    }

    private boolean haveNextPage(){
        return pageIndex * pageSize < count;
    }
}
