/*
 * Builds one greenDAO session that holds a DAO for each of three current-study tables:
 * information, words and candidate words. For each table it copies the shared config from the
 * passed map, gives the copy its own identity scope of the requested type, builds the DAO on that
 * copy and registers the DAO under its entity class. clear empties those three scopes.
 */
package com.alteria.amusewords.db.dao;

import com.alteria.amusewords.db.entity.current.study.CurrentStudyCandidateWord;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyInformation;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyWord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig currentStudyInformationDaoConfig;
    private final DaoConfig currentStudyWordDaoConfig;
    private final DaoConfig currentStudyCandidateWordDaoConfig;

    private final CurrentStudyInformationDao currentStudyInformationDao;
    private final CurrentStudyWordDao currentStudyWordDao;
    private final CurrentStudyCandidateWordDao currentStudyCandidateWordDao;

    /**
     * daoConfigMap must hold a config for all three DAO classes; a missing entry makes get return
     * null, and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the map's config unchanged, so each session gets
        // its own cache. All three scopes are set up before any DAO is built on its config.
        currentStudyInformationDaoConfig = daoConfigMap.get(CurrentStudyInformationDao.class).clone();
        currentStudyInformationDaoConfig.initIdentityScope(type);

        currentStudyWordDaoConfig = daoConfigMap.get(CurrentStudyWordDao.class).clone();
        currentStudyWordDaoConfig.initIdentityScope(type);

        currentStudyCandidateWordDaoConfig = daoConfigMap.get(CurrentStudyCandidateWordDao.class).clone();
        currentStudyCandidateWordDaoConfig.initIdentityScope(type);

        currentStudyInformationDao = new CurrentStudyInformationDao(currentStudyInformationDaoConfig, this);
        currentStudyWordDao = new CurrentStudyWordDao(currentStudyWordDaoConfig, this);
        currentStudyCandidateWordDao = new CurrentStudyCandidateWordDao(currentStudyCandidateWordDaoConfig, this);

        // registerDao lets the base session find the right DAO from an entity's class for its
        // generic entity operations.
        registerDao(CurrentStudyInformation.class, currentStudyInformationDao);
        registerDao(CurrentStudyWord.class, currentStudyWordDao);
        registerDao(CurrentStudyCandidateWord.class, currentStudyCandidateWordDao);
    }
    
    /**
     * Empties each table's identity scope, so later loads build entities from the rows instead of
     * returning cached ones. The DAOs and configs stay in use.
     */
    public void clear() {
        currentStudyInformationDaoConfig.clearIdentityScope();
        currentStudyWordDaoConfig.clearIdentityScope();
        currentStudyCandidateWordDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO created in the constructor, the same instance on every call.
     */
    public CurrentStudyInformationDao getCurrentStudyInformationDao() {
        return currentStudyInformationDao;
    }

    public CurrentStudyWordDao getCurrentStudyWordDao() {
        return currentStudyWordDao;
    }

    public CurrentStudyCandidateWordDao getCurrentStudyCandidateWordDao() {
        return currentStudyCandidateWordDao;
    }

}
