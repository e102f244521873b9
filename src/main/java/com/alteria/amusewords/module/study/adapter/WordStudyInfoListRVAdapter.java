/*
 * Lists the words of a book, with each word's study state, in a RecyclerView that can grow as more
 * batches arrive. addAll appends a batch to the shared list and notifies only the inserted range.
 * onBindViewHolder fills the word, the optional phonogram and the meaning. It also sets the
 * slanted tag and the level label from the word's study type. Clicks go to an optional
 * OnItemClickListener together with the bound position and entry.
 */
package com.alteria.amusewords.module.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haozhang.lib.SlantedTextView;
import com.alteria.amusewords.R;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import java.util.List;

public class WordStudyInfoListRVAdapter
    extends RecyclerView.Adapter<WordStudyInfoListRVAdapter.ViewHolder> {

  private Context mContext;
  private List<SimpleWordWithStudyInfo> mData;
  private LayoutInflater mLayoutInflater;
  private OnItemClickListener onItemClickListener;

  public WordStudyInfoListRVAdapter(Context context,
      List<SimpleWordWithStudyInfo> data) {
    mContext = context;
    mData = data;
    mLayoutInflater = LayoutInflater.from(mContext);
  }

  public void addAll(List<SimpleWordWithStudyInfo> data) {
    // A null or empty batch returns before touching the list, so no empty range is ever announced.
    if (data == null || data.isEmpty()) {
      return;
    }
    int lastIndex = mData.size();  //先获取之前列表的最后位置，在addAll后也会改变
    // For example, with 20 rows already shown and a batch of 10, the notice covers positions 20 to
    // 29. Nothing is announced if addAll reports no change.
    if (mData.addAll(data)) {
      notifyItemRangeInserted(lastIndex, data.size());
    }
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(mLayoutInflater.inflate(
        R.layout.word_study_info_item, parent, false));
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    final SimpleWordWithStudyInfo info = mData.get(position);
    SimpleWordPO simpleWordPO = info.getSimpleWord();
    holder.word.setText(simpleWordPO.getQuestion());
    // The phonetic line is shown for a word with a phonogram and hidden otherwise, so a recycled
    // row does not keep an earlier word's brackets.
    if (!TextUtils.isEmpty(simpleWordPO.getPhonogram())) {
      holder.phonogram.setVisibility(View.VISIBLE);
      holder.phonogram.setText("[" + simpleWordPO.getPhonogram() + "]");
    } else {
      holder.phonogram.setVisibility(View.GONE);
    }
    holder.means.setText(simpleWordPO.getAnswer());
    holder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemClickListener != null) {
          // Reports the entry captured at bind time, which is read again on each bind.
          onItemClickListener.onClick(position, info);
        }
      }
    });
    // Level is hidden up front and shown again only in the Study case, so a recycled row never
    // keeps a level from an earlier word.
    holder.level.setVisibility(View.GONE);
    switch (info.getWordStudyType()) {
      case Complete:
        holder.tag.setText(R.string.word_study_type_complete);
        holder.tag.setSlantedBackgroundColor(
            mContext.getResources().getColor(R.color.colorPrimary));
        break;
      case NotStudy:
        holder.tag.setText(R.string.word_study_type_not_study);
        holder.tag.setSlantedBackgroundColor(
            mContext.getResources().getColor(R.color.gray));
        break;
      case Study:
        holder.tag.setText(R.string.word_study_type_study);
        holder.tag.setSlantedBackgroundColor(
            mContext.getResources().getColor(R.color.colorAccent));
        holder.level.setVisibility(View.VISIBLE);
        // The label reads L followed by the study word's level, for example L 3.
        holder.level.setText("L " + info.getStudyWord().getLevel());
        break;
      // Any other study type leaves the tag's text and colour as they were.
      default:
        break;
    }
  }

  @Override
  public int getItemCount() {
    return mData == null ? 0 : mData.size();
  }


  public interface OnItemClickListener {
    void onClick(int position, SimpleWordWithStudyInfo unit);
  }


  public class ViewHolder extends RecyclerView.ViewHolder {
    View root;
    @BindView(R.id.level)
    SlantedTextView level;
    @BindView(R.id.tag)
    SlantedTextView tag;
    @BindView(R.id.sound_circle_button)
    ImageView sound;
    @BindView(R.id.word)
    TextView word;
    @BindView(R.id.phonogram)
    TextView phonogram;
    @BindView(R.id.means)
    TextView means;

    public ViewHolder(View itemView) {
      super(itemView);
      root = itemView;
      ButterKnife.bind(this, root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
      root.setOnClickListener(listener);
    }

  }
}
