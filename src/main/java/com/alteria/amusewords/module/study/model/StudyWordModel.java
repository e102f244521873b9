/*
 * Drives a word-study session against both the server and a local greenDAO database. getStudyWords
 * downloads a session and replaces three cached tables: one row of session information (book,
 * study log, type, word count), the words to study, and the candidate words. Between that call and
 * saveStudyWords, getCacheWordByPage reads unfinished words and saveCurrentWord writes a word
 * back. saveStudyWords then collects the words already studied and uploads them. Each database
 * step first asks GetDaoSessionHelper for a session, and when there is none it does nothing,
 * returns 0 or returns null.
 */
package com.alteria.amusewords.module.study.model;

import android.content.Context;

import com.alteria.amusewords.db.dao.CurrentStudyCandidateWordDao;
import com.alteria.amusewords.db.dao.CurrentStudyInformationDao;
import com.alteria.amusewords.db.dao.CurrentStudyWordDao;
import com.alteria.amusewords.db.dao.DaoSession;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyCandidateWord;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyInformation;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyWord;
import com.alteria.amusewords.db.utils.GetDaoSessionHelper;
import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.model.base.IStudyWordModel;
import com.alteria.amusewords.module.study.po.StudyWordWrapperPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.network.api.StudyAPI;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 背单词的model
 */

public class StudyWordModel implements IStudyWordModel {

    private Context mContext;
    private StudyAPI studyAPI;

    public StudyWordModel(Context context) {
        this.mContext = context;
        studyAPI = new StudyAPI(mContext);
    }

    /**
     * 获取一个学习信息
     *
     * @param memberId
     * @param type
     * @param listener
     */
    @Override
    public void getStudyWords(int memberId, int type, final OnResponseListener listener) {
        // start is taken before the request, so the first log line measures the network round
        // trip. end is then reused as the base of the second log line, so that line times only the
        // local caching.
        final long start = System.currentTimeMillis();
        studyAPI.getStudyWords(memberId, type, new OnResponseListener<StudyWordWrapperPO>() {
            @Override
            public void onResponse(StudyWordWrapperPO data) {
                long end = System.currentTimeMillis();
                LogUtils.d("p-" + "获取成功，准备插入:" + (end - start));
                // With a null wrapper nothing is cached and the previous session's rows stay in
                // place; the listener is notified of success either way.
                if(data != null) {
                    int wordSize = 0;
                    if(data.getWords() != null) {
                        wordSize = data.getWords().size();
                    }
                    // wordCount is the downloaded list's size, or 0 when the list is null; for
                    // example, 25 words store 25. Storing it once lets getCurrentWordCount report
                    // the total without counting rows.
                    cacheCurrentStudyInformation(data.getBookId(),
                            data.getStudyLogId(), data.getStudyType(),
                            wordSize);

                    // Words and candidates are each replaced only when their list is non-null. A
                    // null list leaves that table's old rows untouched, even though the
                    // information row above has already been replaced.
                    cacheCurrentStudyWords(data.getWords());
                    cacheCandidateWords(data.getCandidateWords());
                }
                long saveEnd = System.currentTimeMillis();
                LogUtils.d("p-" +"保存成功，总共用时:" + (saveEnd - end));

                // The downloaded data is never handed to the listener: it signals completion with
                // null, and the caller reads the session back from the cache through the getters
                // and page queries.
                listener.onResponse(null);
            }

            @Override
            public void onError(ResponseError error) {
                listener.onError(error);
            }
        });
    }

    /**
     * 保存学习记录
     * @param memberId
     * @param useTime
     * @param listener
     */
    @Override
    public void saveStudyWords(int memberId, int studyLogId, long useTime, OnResponseListener<Boolean> listener) {
        // Only words marked as already studied are read from the cache and uploaded. If no
        // database session is available, the list passed on is null.
        List<WordStudyInfo> wordStudyBeenList = getAllStudyInfos();
        studyAPI.saveStudyWords(memberId, studyLogId, useTime, wordStudyBeenList ,listener);
    }

    /**
     * 缓存当前学习信息
     * @param bookId
     * @param studyLogId
     * @param studyType
     */
    public void cacheCurrentStudyInformation(int bookId, int studyLogId, int studyType, int wordCount) {
        //先清除之前的缓存
        cleanCacheCurrentStudyInformation();
        // Because the old row is deleted before this insert, the table holds at most one
        // information row, which getCurrentInformation relies on when it reads the first row.
        DaoSession daoSession = GetDaoSessionHelper.get(mContext);
        if(daoSession != null) {
            CurrentStudyInformationDao dao = daoSession.getCurrentStudyInformationDao();
            //插入数据库
            final CurrentStudyInformation entity = new CurrentStudyInformation();
            entity.setBookId(bookId);
            entity.setStudyLogId(studyLogId);
            entity.setStudyType(studyType);
            entity.setWordCount(wordCount);
            dao.insert(entity);
        }
    }

    /**
     * 清除储存的当前学习信息
     */
    public void cleanCacheCurrentStudyInformation() {
        DaoSession daoSession = GetDaoSessionHelper.get(mContext);
        if(daoSession != null) {
            CurrentStudyInformationDao dao = daoSession.getCurrentStudyInformationDao();
            dao.deleteAll();
        }
    }

    /**
     * 从数据库中获取最新的记录
     * @return
     */
    private CurrentStudyInformation getCurrentInformation()  {
        // An empty table or a missing database session leaves information null, and each getter
        // below turns that into 0.
        CurrentStudyInformation information = null;
        DaoSession daoSession = GetDaoSessionHelper.get(mContext);
        if(daoSession != null) {
            CurrentStudyInformationDao dao = daoSession.getCurrentStudyInformationDao();
            List<CurrentStudyInformation> all = dao.loadAll();
            if(all != null && all.size() > 0) {
                //只会有一条数据
                information =  all.get(0);
            }
        }
        return information;
    }

    /**
     * 获取当前单词本ID
     * @return
     */
    public int getCurrentBookId() {
        // Each of these four getters reloads the row from the database on every call. Each returns
        // 0 when no row or session exists, so a stored 0 and a missing session look the same to
        // the caller.
        CurrentStudyInformation entity = getCurrentInformation();
        if(entity != null) {
            return entity.getBookId();
        } else {
            return 0;
        }
    }

    /**
     * 获取当前学习记录id
     * @return
     */
    public int getCurrentStudyLogId() {
        CurrentStudyInformation entity = getCurrentInformation();
        if(entity != null) {
            return entity.getStudyLogId();
        } else {
            return 0;
        }
    }

    /**
     * 获取学习类型
     * @return
     */
    public int getCurrentStudyType() {
        CurrentStudyInformation entity = getCurrentInformation();
        if(entity != null) {
            return entity.getStudyType();
        } else {
            return 0;
        }
    }

    /**
     * 获取总共单词量
     * @return
     */
    public int getCurrentWordCount() {
        CurrentStudyInformation entity = getCurrentInformation();
        if(entity != null) {
            return entity.getWordCount();
        } else {
            return 0;
        }
    }


    /**
     * 缓存正在学习的word数据
     * @param words
     */
    public void cacheCurrentStudyWords(List<Word> words) {
        // A null list returns at once without clearing, so the previous words stay cached. An
        // empty list clears the table and inserts nothing.
        if(words != null) {
            //先清除之前的缓存
            cleanCacheCurrentStudyWords();
            DaoSession daoSession = GetDaoSessionHelper.get(mContext);
            if(daoSession != null) {
                CurrentStudyWordDao wordDao = daoSession.getCurrentStudyWordDao();
                //插入数据库
                List<CurrentStudyWord> insertCurrentStudyWords = new ArrayList<>();
                for ( Word word : words) {
                    insertCurrentStudyWords.add(new CurrentStudyWord(word));
                }
                // insertInTx writes the whole batch in one transaction rather than one transaction
                // per word.
                wordDao.insertInTx(insertCurrentStudyWords);
            }
        }
    }

    /**
     * 清除当前正在学习的单词数据
     */
    public void cleanCacheCurrentStudyWords() {
        DaoSession daoSession = GetDaoSessionHelper.get(mContext);
        if(daoSession != null) {
            CurrentStudyWordDao wordDao = daoSession.getCurrentStudyWordDao();
            wordDao.deleteAll();
        }
    }


    /**
     * 获取正在学习的单词缓存的部分当前学习开始的位置，准备缓存数量
     * 只找未完成的，未完成的内容放在前面，已完成的放在最后，所以下标一样
     * @param start
     * @param size
     */
    public List<Word> getCacheWordByPage(int start, int size) {
        // Returns null only when no database session exists. Otherwise it returns a list, which is
        // empty when no unfinished word lies past start.
        List<Word> result = null;
        DaoSession daoSession = GetDaoSessionHelper.get(mContext);
        if(daoSession == null) {
            result = null;
        } else {
            // Builds a SQLite "LIMIT offset, count" clause over unfinished rows. For example,
            // start 20 and size 10 skip 20 unfinished words and return at most the next 10. With
            // no ORDER BY, the rows come in the database's default order.
            CurrentStudyWordDao wordDao = daoSession.getCurrentStudyWordDao();
            //只找未完成的，未完成的内容放在前面，已完成的放在最后，所以下标一样
            List<CurrentStudyWord> getData =
                    wordDao.queryRaw(" where IS_FINISH = 0 limit " + start + ", " + size);
            result = new ArrayList<>();
            if(getData != null) {
                for (CurrentStudyWord item : getData) {
                    if(item != null) {
                        result.add(item.toWord());
                    }
                }
            }
        }
        return result;
    }

    /**
     * 缓存候选词
     * @param wordPOS
     */
    public void cacheCandidateWords(List<SimpleWordPO> wordPOS) {
        // Same replace rule as cacheCurrentStudyWords: a null list keeps the old candidates, while
        // any non-null list, even an empty one, clears the table before inserting.
        if(wordPOS != null) {
            //先清除之前的缓存
            cleanCacheCandidateWords();
            DaoSession daoSession = GetDaoSessionHelper.get(mContext);
            if(daoSession != null) {
                List<CurrentStudyCandidateWord> entities = new ArrayList<>();
                CurrentStudyCandidateWordDao dao = daoSession.getCurrentStudyCandidateWordDao();
                for (SimpleWordPO item: wordPOS) {
                    final CurrentStudyCandidateWord entity = new CurrentStudyCandidateWord();
                    entity.setSimpleWord(item);
                    entities.add(entity);
                }
                dao.insertInTx(entities);
            }
        }
    }

    /**
     * 获取当前候选词
     * @return
     */
    public List<SimpleWordPO> getCacheCandidateWords() {
        // Returns null when no database session exists, and otherwise a list that is empty if
        // nothing is cached; null entities in the table are skipped.
        List<SimpleWordPO> result = null;
        final DaoSession daoSession = GetDaoSessionHelper.get(mContext);
        if(daoSession == null) {
            result = null;
         } else {
            result = new ArrayList<>();
            CurrentStudyCandidateWordDao dao = daoSession.getCurrentStudyCandidateWordDao();
            List<CurrentStudyCandidateWord> entities = dao.loadAll();
            if(entities != null) {
                for (CurrentStudyCandidateWord entity : entities) {
                    if(entity != null) {
                        result.add(entity.getSimpleWord());
                    }
                }
            }
        }
        return result;
    }

    /**
     * 清除缓存的候选词
     */
    public void cleanCacheCandidateWords() {
        DaoSession daoSession = GetDaoSessionHelper.get(mContext);
        if(daoSession != null) {
            CurrentStudyCandidateWordDao dao = daoSession.getCurrentStudyCandidateWordDao();
            dao.deleteAll();
        }
    }

    /**
     * 保存当前的word
     * @param value
     */
    public void saveCurrentWord(Word value) {
        // greenDAO's save updates when the entity carries a key and inserts otherwise, so whether
        // this overwrites the word's existing row depends on the key CurrentStudyWord takes from
        // the Word. The study info stored here is what getAllStudyInfos later filters on.
        DaoSession daoSession = GetDaoSessionHelper.get(mContext);
        if(daoSession != null) {
            CurrentStudyWordDao dao = daoSession.getCurrentStudyWordDao();
            final CurrentStudyWord entity = new CurrentStudyWord(value);
            dao.save(entity);
        }
    }

    /**
     * 获取全部的单词学习信息
     * @return
     */
    public List<WordStudyInfo> getAllStudyInfos() {
        // Loads every cached word, finished or not, and keeps the WordStudyInfo only of words
        // whose info reports isAlreadyStudy; for example, 30 cached words with 12 studied give a
        // list of 12. Returns null when no database session exists.
        List<WordStudyInfo> result = null;
        DaoSession daoSession = GetDaoSessionHelper.get(mContext);
        if(daoSession == null) {
            result = null;
        } else {
            CurrentStudyWordDao wordDao = daoSession.getCurrentStudyWordDao();
            List<CurrentStudyWord> getData = wordDao.loadAll();
            result = new ArrayList<>();
            if(getData != null) {
                for (CurrentStudyWord item : getData) {
                    if(item != null) {
                        Word word = item.toWord();
                        // 过滤掉未学习的单词
                        if(word !=  null && word.getWordStudyInfo() != null
                                && word.getWordStudyInfo().isAlreadyStudy()) {
                            result.add(word.getWordStudyInfo());
                        }
                    }
                }
            }
        }
        return result;
    }
}
