/*
 * Shows dictionary search results in a RecyclerView. Each row inflates list_item_dict_search, and
 * the ViewHolder binds its three TextViews through ButterKnife. onBindViewHolder fills those views
 * from the DictSearchResult at that position. Clicking a row forwards the bound position and
 * result to the listener set through setOnItemClickListener.
 */
package com.alteria.amusewords.module.dict.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.dict.bean.DictSearchResult;

import java.util.List;

public class SearchRVAdapter extends RecyclerView.Adapter<SearchRVAdapter.ViewHolder> {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private List<DictSearchResult> mData;

    /**
     * Keeps the caller's list reference as given, and a null list yields zero rows.
     */
    public SearchRVAdapter(Context context, List<DictSearchResult> data) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mData = data;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.list_item_dict_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final DictSearchResult result = mData.get(position);
        holder.mQuestionTextView.setText(result.getQuestion());
        // The phonogram is wrapped in brackets, so "ab" shows as "[ab]". When it is null or empty,
        // the phonogram view is cleared, so a reused row shows no earlier result's phonogram.
        if (!TextUtils.isEmpty(result.getPhonogram())) {
            holder.mPhonogramTextView.setText("[" + result.getPhonogram() + "]");
        } else {
            holder.mPhonogramTextView.setText("");
        }
        holder.mAnswerTextView.setText(result.getAnswer());
        // The listener is called without a null check, so setOnItemClickListener must be called
        // before any row can be clicked. Position and result are captured when the row is bound.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position, result);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.question)
        TextView mQuestionTextView;

        @BindView(R.id.phonogram)
        TextView mPhonogramTextView;

        @BindView(R.id.answer)
        TextView mAnswerTextView;

        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Fills the @BindView fields from the inflated row before any bind call reads them.
            ButterKnife.bind(this, rootView);
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            rootView.setOnClickListener(onClickListener);
        }
    }

    public interface OnItemClickListener{
        void onClick(int position, DictSearchResult result);
    }
}
