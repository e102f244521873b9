/*
 * Study-information model that forwards each request to a single StudyAPI built in the
 * constructor: the home-page study task, adding a check-in and counting check-ins, choosing or
 * switching a word book plan, listing books, and loading a book's words with their study state.
 * Every method that takes a listener passes its arguments and listener through unchanged, so
 * results come back only through the listener.
 */
package com.alteria.amusewords.module.study.model;

import android.content.Context;

import com.alteria.amusewords.module.study.model.base.IStudyInfoModel;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyTaskPO;
import com.alteria.amusewords.module.study.to.GetStudyBookParam;
import com.alteria.amusewords.module.study.to.GetStudyWordParam;
import com.alteria.amusewords.module.study.to.SwitchStudyPlanParam;
import com.alteria.amusewords.network.api.StudyAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

/**
 * 获取学习信息Model
 */

public class StudyInfoModel implements IStudyInfoModel {

    private Context mContext;
    private StudyAPI studyAPI;
    public StudyInfoModel(Context context) {
        this.mContext = context;
        studyAPI = new StudyAPI(mContext);
    }

    /**
     * 获取首页学习信息
     *
     * @param memberId
     * @param listener
     */
    @Override
    public void getStudyTaskInfo(int memberId, OnResponseListener<StudyTaskPO> listener) {
        studyAPI.getStudyTaskInfo(memberId, listener);
    }

    /**
     * The book is identified here by a String bookInfoId rather than an int id, and it is
     * forwarded unchanged together with the member id.
     */
    @Override
    public void addPunchCardItem(int memberId, String bookInfoId, OnResponseListener<Boolean> listener) {
        studyAPI.addPunchCardItem(memberId, bookInfoId, listener);
    }

    /**
     * 获取打卡日期数
     *
     * @param memberId
     * @param listener
     */
    @Override
    public void getPunchCardCount(int memberId, OnResponseListener<Integer> listener) {
        studyAPI.getPunchCardCount(memberId, listener);
    }

    /**
     * 获取目前正在学习的单词本
     */
    @Override
    public void getCurrentStudyBook() {

    }

    /**
     * @param bookId
     * @param memberId
     * @param studyDay
     * @param bookSize
     * @param listener
     */
    @Override
    public void setStudyBook(int bookId, int memberId, int studyDay, int bookSize, OnResponseListener listener) {
        // The listener is a raw OnResponseListener, so the compiler checks no result type. The
        // four ints are forwarded in the same order, book id before member id, so swapping the
        // first two arguments still compiles but sends the wrong values.
        studyAPI.setStudyBook(bookId, memberId, studyDay, bookSize, listener);
    }

    /**
     * 获取单词本列表（和分类）
     *
     * @param param
     * @param listener
     */
    @Override
    public void getStudyBook(GetStudyBookParam param, OnResponseListener<List<StudyBookPO>> listener) {
        studyAPI.getStudyBook(param, listener);
    }

    /**
     * 切换学习计划
     *
     * @param param
     * @param listener
     */
    @Override
    public void switchStudyBookPlan(SwitchStudyPlanParam param, OnResponseListener<Boolean> listener) {
        studyAPI.switchStudyBookPlan(param, listener);
    }

    /**
     * 通过单词本id获取学习信息
     *
     * @param param
     * @param listener
     */
    @Override
    public void getStudyWordInfoByStudyBookId(GetStudyWordParam param, OnResponseListener<List<SimpleWordWithStudyInfo>> listener) {
        studyAPI.getStudyWordInfoByStudyBookId(param, listener);
    }

}
