/*
 * Builds a study plan for a book of mWordCount words as a number of days and a number of words per
 * day, kept consistent by ceiling division. Valid days run from 1 to ceil(wordCount / 20), and
 * words per day from 20 to wordCount. onDayChange and onDayCountChange check the edited value,
 * derive the other one, write it to the view, and rebuild the highlighted summary by reading both
 * values back from the view. saveStudyBook checks the same ranges again before calling
 * StudyInfoModel and broadcasts the change on success.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.study.broadcast.StudyBookChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.textbook.ui.base.IPlanDialogView;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.DateStyle;
import com.alteria.amusewords.utils.DateUtil;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.Date;

/**
 * 主要功能：逻辑处理
 */
public class PlanDialogPresenter {
    private Context mContext;
    private IPlanDialogView planDialogView;
    /**
     * Serves both as the minimum words per day and as the divisor for the maximum number of days.
     */
    private int mWordCountStep = 20;//单词数步长，默认20
    private int mWordCount = 0;//书本的单词总数
    /**
     * Written only by saveStudyBook, which sets both flags on every call before reading them.
     */
    private boolean isDayUpToStandard = false;//生存周期是否合格
    private boolean isDayCountUpToStandard = false;//每天单词数是否合格

    public PlanDialogPresenter(IPlanDialogView planDialogView, int wordCount) {
        this.mContext = planDialogView.getContextFromView();
        this.planDialogView = planDialogView;
        mWordCount = wordCount;
    }

    /**
     * dialogActivity启动时初始化计划天数和每日背单词数
     */
    public void initData() {

        // For 95 words the hints show days 1 to 5 and 20 to 95 words per day.
        planDialogView.showDayHint(getMinDay(), getMaxDay());
        planDialogView.showDayCountHint(getMinDayCount(), getMaxDayCount());

        // Only the total is shown at first; the full plan text appears after the first valid edit.
        SpannableString info = new SpannableString("该书共" + getWordCount() + "单词");
        planDialogView.setHintInfo(info);
    }

    /**
     * 根据输入的生存天数计算每天背单词数
     * 提供给 dialogActivity 修改天数
     *
     * @param currentDay 生存天数
     */

    public void onDayChange(int currentDay) {
        if (currentDay < getMinDay()) {
            planDialogView.showSetDayErrorInfo("超出天数范围最小值");
        } else if (currentDay > getMaxDay()) {
            planDialogView.showSetDayErrorInfo("超出天数范围最大值");
        } else {
            // Round up so the words are finished within the days; 100 words over 3 days gives 34
            // per day. Never below the minimum: 95 words over the longest 5 days gives 20, not 19.
            int everydayProvide = Math.max((int) Math.ceil((double) (getWordCount()) / (double) currentDay), getMinDayCount());
            // The count must be written to the view first, because the summary below reads day and
            // count back from the view.
            planDialogView.setDayCount(everydayProvide);
            SpannableString info = getPlanInfoString(getWordCount(), planDialogView.getDay(), planDialogView.getDayCount());
            planDialogView.setHintInfo(info);
        }
    }

    /**
     * 根据输入的每天背单词数计算生存天数
     * 提供给 dialogActivity 修改每天背单词数
     *
     * @param currentDayCount 每天的单词数
     */
    public void onDayCountChange(int currentDayCount) {
        if (currentDayCount < getMinDayCount()) {
            planDialogView.showSetDayCountErrorInfo("超出单词数最小范围值");
        } else if (currentDayCount > getMaxDayCount()) {
            planDialogView.showSetDayCountErrorInfo("超出单词数最大范围值");
        } else {
            // No clamping is needed: a count of at least 20 gives at most ceil(wordCount / 20)
            // days. For example, 95 words at 30 a day gives ceil(3.17) = 4 days.
            int day = (int) Math.ceil((double) (getWordCount()) / (double) currentDayCount);
            // As in onDayChange, the view must be updated before the summary reads it back.
            planDialogView.setDay(day);
            SpannableString info = getPlanInfoString(getWordCount(), planDialogView.getDay(), planDialogView.getDayCount());
            planDialogView.setHintInfo(info);
        }
    }

    /**
     * 根据输入的值进行初步的判断
     * 之后调用 StudyInfoModel 设置学习的课本
     */
    public void saveStudyBook(int bookId, int userId, int planDay, int everydayCount) {
        // These are the same ranges the edit handlers enforce, checked again because the values
        // passed in may not have gone through them.
        if (planDay < getMinDay()) {
            isDayUpToStandard = false;
        } else {
            isDayUpToStandard = planDay <= getMaxDay();
        }

        if (everydayCount < getMinDayCount()) {
            isDayCountUpToStandard = false;
        } else {
            isDayCountUpToStandard = everydayCount <= getMaxDayCount();
        }

        // With fewer than 20 words the per-day range is empty (20 > wordCount), so no count passes
        // and the save is refused.
        if (isDayCountUpToStandard && isDayUpToStandard) {
            StudyInfoModel planModel = new StudyInfoModel(mContext);
            // Untyped listener; the response payload is ignored and only success or failure
            // matters.
            planModel.setStudyBook(bookId, userId, planDay, everydayCount, new OnResponseListener() {
                @Override
                public void onResponse(Object data) {
                    ToastUtil.showToast(mContext, "设置成功");

                    // 设置成功后需要发送学习数据改变广播，以更新主界面
                    StudyDataChangeBroadcastReceiver.send(mContext, "study data");
                    // 增加发送学习的课本更换相关的广播
                    StudyBookChangeBroadcastReceiver.send(mContext);
                }

                @Override
                public void onError(ResponseError error) {
                    planDialogView.showMessage(error.getMessage());
                }
            });
        } else {
            planDialogView.showMessage("设置失败，计划范围不正确。");
        }
    }

    /**
     * @return 返回单词总数
     */
    private int getWordCount() {
        return mWordCount;
    }

    // 计划天数范围最小从 1 开始
    private int getMinDay() {
        return 1;
    }

    // 计划最多天数
    private int getMaxDay() {
        // The largest number of days is the one reached at the minimum daily rate.
        return getPlanItemSize();
    }

    // 最小单词数
    private int getMinDayCount() {
        return mWordCountStep;
    }

    // 最大单词数
    private int getMaxDayCount() {
        // The largest daily count finishes the whole book in one day.
        return getWordCount();
    }

    /**
     * 获取默认的生存周期天数，现在为最小天数
     *
     * @return 默认的生存周期
     */
    private int getDefaultDay() {
        return getMinDay();
    }

    /**
     * For example, 95 words with step 20 gives ceil(4.75) = 5 days, and 0 words gives 0, which is
     * below the minimum of 1 day.
     */
    private int getPlanItemSize() {
        // 按步长计算的天数，不能整除时向上取整
        return (int) Math.ceil((double) getWordCount() / (double) mWordCountStep);
    }

    /**
     * 根据单词总数、生存周期和每每天背单词数据生成一条学习书的计划信息
     *
     * @param wordCount     单词总数
     * @param day           生存周期
     * @param everydayCount 每天单词数
     * @return 计划详情数据
     */
    private SpannableString getPlanInfoString(int wordCount, int day, int everydayCount) {
        // The end date is today plus the planned days, formatted as year-month-day by DateUtil.
        Date endDate = DateUtil.addDay(new Date(), day);
        String endDateStr = DateUtil.DateToString(endDate, DateStyle.YYYY_MM_DD);

        return generatePlanInfoString(String.valueOf(wordCount), String.valueOf(day)
                , String.valueOf(everydayCount), String.valueOf(endDateStr));
    }

    /**
     * 根据学习书籍数据生成一个富文本数据
     *
     * @param wordCount     单词总数
     * @param day           生存天数
     * @param everydayCount 每天的单词数
     * @param endDate       结束日期
     * @return 返回一个SpannableString对象
     */
    private SpannableString generatePlanInfoString(String wordCount, String day, String everydayCount, String endDate) {
        StringBuilder builder = new StringBuilder();
        builder.append("该书共");
        builder.append(wordCount);
        builder.append("单词，计划使用");
        builder.append(day);
        builder.append("天，每天");
        builder.append(everydayCount);
        builder.append("个单词，完成时间");
        builder.append(endDate);
        builder.append("。");

        String temp = builder.toString();
        int start;
        SpannableString info = new SpannableString(temp);
        // Exclusive on both ends, so text inserted at a span edge is not coloured.
        final int FLAGS = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        // Each value is found together with the literal that follows it, so equal numbers do not
        // collide. With 20 words and 20 per day, "20单词" matches only the total and "20个单词" only
        // the daily count. Only the value itself, not the suffix, gets the colour.
        start = temp.indexOf(wordCount + "单词");
        info.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                start, start + wordCount.length(), FLAGS);

        start = temp.indexOf(day + "天，");
        info.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                start, start + day.length(), FLAGS);

        start = temp.indexOf(everydayCount + "个单词");
        info.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                start, start + everydayCount.length(), FLAGS);

        start = temp.indexOf(endDate + "。");
        info.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                start, start + endDate.length(), FLAGS);

        return info;
    }
}
