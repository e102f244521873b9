/*
 * View contract for the study home screen, through which a presenter pushes the current task, the
 * textbooks being studied, the punch-card day count and a daily sentence.
 */
package com.alteria.amusewords.module.study.ui.base;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.vo.StudyTaskVO;

import java.util.List;

public interface IStudyHomeView extends IBaseActivityView {
    void showNotStudyBook();

    /**
     * 展示当前学习任务信息
     */
    void setCurrentStudy(StudyTaskVO currentStudyTask);

    /**
     * 展示当前学习教材信息
     */
    void setCurrentStudyTextbook(List<StudyBookPO> books);

    /**
     * 设置打卡天数
     */
    void setPunchCardCount(int punchCardCount);

    /**
     * 展示每日一句
     */
    void setSentence(DailySentence sentence);
}
