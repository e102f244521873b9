/*
 * Adds a word to one unit of a textbook. It looks up the typed word in the dictionary, shows its
 * meanings in the view, and then saves the word together with the meanings the view returns. The
 * constructor fixes the book and unit ids. start() creates the models, so it must run before
 * searchDict or saveWord. A successful search sets mCurrentDict, and saveWord refuses to run until
 * it is set. The save request sends the word wrapper together with the locally stored user's id
 * and password.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.text.TextUtils;

import com.alteria.amusewords.module.dict.bean.Dict;
import com.alteria.amusewords.module.dict.bean.DictAnswer;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.module.dict.model.DictModel;
import com.alteria.amusewords.module.textbook.contract.UpdateWordContract;
import com.alteria.amusewords.module.textbook.model.WordModel;
import com.alteria.amusewords.module.textbook.po.BookWordAnswerPO;
import com.alteria.amusewords.module.textbook.po.BookWordPO;
import com.alteria.amusewords.module.textbook.po.BookWordWrapper;
import com.alteria.amusewords.module.textbook.to.AddWordParam;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateWordPresenter implements UpdateWordContract.Presenter{
    private UpdateWordContract.View mView;
    private List<DictAnswer> mCurrentDictAnswers;
    private Dict mCurrentDict;
    private DictModel mDictModel;
    private WordModel mWordModel;
    private UserModel mUserModel;
    /**
     * This one object is reused by every save, and each call to saveWord overwrites its dictId
     * with the id of the latest dictionary hit.
     */
    private BookWordPO mCurrentWord;

    public UpdateWordPresenter(UpdateWordContract.View view, int bookId, int unitId) {
        mView = view;
        mCurrentWord = new BookWordPO();
        mCurrentWord.setBookId(bookId);
        mCurrentWord.setBookUnitId(unitId);
    }

    @Override
    public void start() {
        mDictModel = new DictModel(mView.getContextFromView());
        mWordModel = new WordModel(mView.getContextFromView());
        mUserModel = new UserModel(mView.getContextFromView());
    }

    @Override
    public void searchDict() {
        String q = mView.getWordQuestion();
        if(TextUtils.isEmpty(q)) {
            mView.showMessage("请输入单词");
            return;
        }
        // A new search drops the word found before, so one not found leaves nothing to save.
        mCurrentDict = null;
        mDictModel.getDictWordByQuestion(q, new OnResponseListener<DictWrapper>() {
            @Override
            public void onResponse(DictWrapper data) {
                // A non-null reply can still carry a null dict, which leaves mCurrentDict null and
                // blocks saveWord, while an empty list of meanings is shown.
                if(data != null) {
                    mCurrentDict = data.getDict();
                    List<BookWordAnswerPO> means = new ArrayList<>();
                    mCurrentDictAnswers = data.getAnswer();
                    // A null answer list or null entries in it just shorten the list the view
                    // gets, down to an empty one.
                    if(mCurrentDictAnswers != null) {
                        for(int i=0;i<mCurrentDictAnswers.size();i++) {
                            DictAnswer dictAnswer = mCurrentDictAnswers.get(i);
                            if(dictAnswer != null) {
                                means.add(new BookWordAnswerPO(dictAnswer.getWordClass(), dictAnswer.getMeans()));
                            }
                        }
                    }
                    mView.showSearchDictResult(means);
                } else {
                    mView.showNotData();
                }
            }

            @Override
            public void onError(ResponseError error) {
                // After an error, mCurrentDict stays null because it was cleared before the
                // request, so a later save is refused.
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void saveWord() {
        if(mCurrentDict == null) {
            mView.showMessage("没有设置单词，无法保存单词");
            return;
        }
        // The answers saved are the ones the view holds, not mCurrentDictAnswers, so edits made in
        // the view are what get sent.
        List<BookWordAnswerPO> answerPOS = mView.getWordAnswers();
        if(ArrayUtils.isEmpty(answerPOS)) {
            mView.showMessage("没有添加释义，无法保存单词");
            return;
        }
        // The dictionary entry links the book word to the dictionary, and the book and unit ids
        // were set in the constructor.
        mCurrentWord.setDictId(mCurrentDict.getId());
        BookWordWrapper wordWrapper = new BookWordWrapper();
        wordWrapper.setWord(mCurrentWord);
        wordWrapper.setAnswers(answerPOS);
        AddWordParam param = new AddWordParam();
        param.userId = mUserModel.getUserFromLocal().getId();
        param.userPassword = mUserModel.getUserFromLocal().getPassword();
        param.word = wordWrapper;
        mWordModel.addWord(param, new OnResponseListener<BookWordWrapper>() {
            @Override
            public void onResponse(BookWordWrapper data) {
                // The save counts as successful only if the returned word has a positive id. A
                // null reply, a missing word or an id of 0 or less all report failure.
                if(data != null && data.getWord() != null && data.getWord().getId() > 0) {
                    mView.showSaveResult(true);
                } else {
                    mView.showSaveResult(false);
                }
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }
}
