/*
 * Gathers the DAO classes of the current-study word table and the current-study information table
 * in one public static array typed as greenDAO DAO classes.
 */
package com.alteria.amusewords.db;

import com.alteria.amusewords.db.dao.CurrentStudyInformationDao;
import com.alteria.amusewords.db.dao.CurrentStudyWordDao;

import org.greenrobot.greendao.AbstractDao;

public class DaoClass {
    // 表格类集合
    public static Class<? extends AbstractDao<?, ?>>[] daoClasses = new Class[]{
            // 生词表
            CurrentStudyWordDao.class,
            // 当前学习信息
            CurrentStudyInformationDao.class
    };
}
