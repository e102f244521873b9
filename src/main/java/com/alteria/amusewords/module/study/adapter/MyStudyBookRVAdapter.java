/*
 * Shows the user's study books in a RecyclerView, one row per StudyBookPO. Each bind converts the
 * entry to a StudyBookVO for its cover, name and current flag. It reads the entry's word
 * statistics for the progress bar. It also installs a click handler that reports the position and
 * entry to an optional OnItemClickListener. The listener can be set or replaced at any time,
 * because the click handler looks it up only when a click happens. A static percent helper formats
 * the ratio of two numbers as a percentage.
 */
package com.alteria.amusewords.module.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyWordStatistics;
import com.alteria.amusewords.module.study.vo.StudyBookVO;

import java.text.NumberFormat;
import java.util.List;

public class MyStudyBookRVAdapter
        extends RecyclerView.Adapter<MyStudyBookRVAdapter.ViewHolder> {

    private Context mContext;
    private List< StudyBookPO > mData;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick (int position, StudyBookPO studyBook);
    }

    public MyStudyBookRVAdapter (Context context, List< StudyBookPO > data) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mData = data;
    }

    public void setOnItemClickListener (OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        return new ViewHolder(
                mLayoutInflater.inflate(R.layout.study_book_item, parent, false));
    }

    @Override
    public void onBindViewHolder (ViewHolder holder, final int position) {
        // The result of toVO is cast to StudyBookVO, and the cast fails with ClassCastException if
        // toVO returns another type.
        StudyBookVO studyBookVO = (StudyBookVO) mData.get(position).toVO();
        // The cover URL is the server's cover base URL with the book's cover path appended. If
        // loading fails, Glide shows the default cover instead.
        Glide.with(mContext)
             .load(ServerConfig.getBookCoverImageBaseUrl()
                   + studyBookVO.getBookCover())
             .error(R.drawable.default_book_cover)
             .into(holder.bookCover);
        holder.bookName.setText(studyBookVO.getName());
        // The current mark is shown for the current book and hidden for any other, so a recycled
        // row does not keep it from an earlier book.
        if (studyBookVO.isCurrent()) {
            holder.isCurrent.setVisibility(View.VISIBLE);
        } else {
            holder.isCurrent.setVisibility(View.GONE);
        }
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (onItemClickListener != null) {
                    // position is the value captured at bind time, and the entry is read from
                    // mData again when the click happens.
                    onItemClickListener.onClick(position, mData.get(position));
                }
            }
        });
        StudyWordStatistics statistics = mData.get(position).getStatistics();
        // With no statistics the progress bar shows no progress.
        if (statistics != null) {
            holder.progressBar.setPrefix("进度:已完成");
            // Progress counts studied words as total minus not-yet-studied. For example, a total
            // of 200 with 50 not studied sets max to 200 and progress to 150.
            holder.progressBar.setMax(statistics.getTotal());
            holder.progressBar.setProgress(
                    statistics.getTotal() - statistics.getNotStudyCount());
        } else {
            holder.progressBar.setProgress(0);
        }
    }

    @Override
    public int getItemCount () {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.book_cover)
        ImageView bookCover;
        @BindView(R.id.book_name)
        TextView bookName;
        @BindView(R.id.is_current)
        TextView isCurrent;
        @BindView(R.id.progress)
        NumberProgressBar progressBar;
        @BindView(R.id.end_date)
        TextView endDate;

        public ViewHolder (View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }

        public void setOnClickListener (View.OnClickListener listener) {
            rootView.setOnClickListener(listener);
        }
    }

    /**
     * Divides p1 by p2 and formats the ratio with the default locale's percent format. Raising the
     * minimum fraction digits to two also lifts the maximum to two, so percent(1, 3) gives 33.33%
     * in an English locale.
     */
    public static String percent (double p1, double p2) {
        double dlt = p1 / p2;
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format(dlt);
    }
}
