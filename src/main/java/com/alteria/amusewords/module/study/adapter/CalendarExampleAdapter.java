/*
 * Feeds a RecyclerView with a list of study history entries, and shows one placeholder row when
 * the list is null or empty. The constructor decides once, through isNotData, which of the two
 * modes the adapter is in. onCreateViewHolder, onBindViewHolder and getItemCount all branch on
 * that flag, so the row layout, the binding and the count agree. Data rows get their views through
 * ButterKnife in DataViewHolder. They are filled with time, book name, duration, word count and
 * study type.
 */
package com.alteria.amusewords.module.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.study.bean.StudyHistoryItem;
import com.alteria.amusewords.utils.DateUtil;
import com.alteria.amusewords.utils.TimeUtil;

import java.util.List;

public class CalendarExampleAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final LayoutInflater layoutInflater;
  private final Context context;
  /**
   * Set only in the constructor, so later changes to the list passed in don't switch the adapter
   * between placeholder and data mode.
   */
  private boolean isNotData;
  private List<StudyHistoryItem> mData;


  public CalendarExampleAdapter(Context context, List<StudyHistoryItem> data) {
    this.context = context;
    layoutInflater = LayoutInflater.from(context);
    mData = data;
    isNotData = mData == null || mData.isEmpty();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // In placeholder mode every holder is a NotDataViewHolder, which onBindViewHolder skips, so
    // that row shows only its layout's fixed content.
    if (isNotData) {
      return new NotDataViewHolder(layoutInflater.inflate(
          R.layout.study_history_item_not_data,
          parent,
          false));
    }
    return new DataViewHolder(layoutInflater.inflate(
        R.layout.study_history_item,
        parent,
        false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    if (!isNotData) {
      StudyHistoryItem item = mData.get(position);
      DataViewHolder dataViewHolder = (DataViewHolder) holder;
      dataViewHolder.studyTimeTextView.setText(DateUtil.getTime(item.getStudyDatetime()));
      dataViewHolder.studyBookNameTextView.setText(item.getBookName() + "");
      dataViewHolder.studyUseTimeTextView.setText("用时：" + TimeUtil.getHourAndMinAndSecond(item.getUseTime()));
      dataViewHolder.studyCountTextView.setText("学习单词：" + item.getStudyWordCount() + "个");
      // A study type of 1 is labelled as new-word study; every other value, such as 0 or 2, is
      // labelled as review.
      if (item.getStudyType() == 1) {
        dataViewHolder.studyTypeTextView.setText("学习新单词");
      } else {
        dataViewHolder.studyTypeTextView.setText("复习单词");
      }
    }
  }

  @Override
  public int getItemCount() {
    // In placeholder mode the count is 1, so the single empty-state row appears; otherwise it is
    // the list size, so 5 entries give 5 rows.
    return isNotData ? 1 : mData == null ? 0 : mData.size();
  }

  public static class NotDataViewHolder extends RecyclerView.ViewHolder {
    public NotDataViewHolder(View itemView) {
      super(itemView);
    }

  }

  public static class DataViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.study_time)
    TextView studyTimeTextView;
    @BindView(R.id.study_book_name)
    TextView studyBookNameTextView;
    @BindView(R.id.study_use_time)
    TextView studyUseTimeTextView;
    @BindView(R.id.study_count)
    TextView studyCountTextView;
    @BindView(R.id.study_type)
    TextView studyTypeTextView;
    @BindView(R.id.look_detail) TextView lookDetailButton;

    DataViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      });
    }
  }
}
