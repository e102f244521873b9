/*
 * Drives two progress bars with their labels, one for level and one for strangeness, found by id
 * under a given root view. The constructor looks up the four views and sets the maxima to 15 and
 * 4; setLevel and setStrange then move a bar and write its label as the resource text, a
 * full-width colon and the value.
 */
package com.alteria.amusewords.module.study.ui.study;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alteria.amusewords.R;

/**
 * 设置显示单词等级holder
 */
public class StudyInfoHolder {

    private int multiple=100;

    private RoundCornerProgressBar mLevelProgress,mStrangeProgress;
    private TextView mLevelTextView,mStrangeTextView;
    private Context mContext;

    /**
     * The root view must contain all four ids, and the context is kept to read the label strings
     * on every update.
     */
    public StudyInfoHolder(Context context,View rootView) {
        this.mContext=context;
        //初始化控件
        mLevelProgress=(RoundCornerProgressBar) rootView.findViewById(R.id.study_info_level_progress);
        mLevelTextView=(TextView)rootView.findViewById(R.id.study_info_level);
        mStrangeProgress=(RoundCornerProgressBar)rootView.findViewById(R.id.study_info_strange_progress);
        mStrangeTextView=(TextView)rootView.findViewById(R.id.study_info_strange);
        // With these maxima, a level of 5 fills a third of its bar (5/15) and a strangeness of 2
        // fills half of its bar (2/4).
        setLevelMax(15);
        setStrangeMax(4);
    }

    //设置等级最大值
    public void setLevelMax(int max) {
        mLevelProgress.setMax(max);
    }

    //设置当前等级
    public void setLevel(int level) {
        mLevelProgress.setProgress(level);
        mLevelTextView.setText(mContext.getText(R.string.study_info_level)+"："+level);
    }

    //设置陌生度最大值
    public void setStrangeMax(int max) {
        mStrangeProgress.setMax(max);
    }

    //设置陌生度
    public void setStrange(int strange) {
        mStrangeProgress.setProgress(strange);
        // The strangeness label takes the study_info_error string as its prefix.
        mStrangeTextView.setText(mContext.getText(R.string.study_info_error)+"："+strange);
    }

}
