/*
 * Copies a study task's three counters into a view object when it is built: new words already
 * studied, new words still due, and reviews due. Because they are copied ints, later changes to
 * the task are not reflected here.
 */
package com.alteria.amusewords.module.study.vo;

import com.alteria.amusewords.module.base.BaseVO;
import com.alteria.amusewords.module.study.po.StudyTaskPO;

public class StudyTaskVO implements BaseVO {
    private int alreadyNewStudy;
    private int needNewStudy;
    private int needReview;

    public StudyTaskVO(StudyTaskPO task) {
        this.alreadyNewStudy = task.getAlreadyNewStudy();
        this.needNewStudy = task.getNeedNewStudy();
        this.needReview = task.getNeedReview();
    }

    public int getAlreadyNewStudy() {
        return alreadyNewStudy;
    }

    public int getNeedNewStudy() {
        return needNewStudy;
    }

    public int getNeedReview() {
        return needReview;
    }
}
