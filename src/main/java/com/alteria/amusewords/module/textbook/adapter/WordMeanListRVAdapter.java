/*
 * Holds an ordered list of meanings and shows each one as a row of two edit fields. Each row's
 * watchers copy every edit into the meaning object that row is bound to, so getAll returns the
 * user's current text with no read-back step. Meanings are added as single blank rows or in bulk,
 * and clean empties the list.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alteria.amusewords.R;
import com.alteria.amusewords.listener.SimpleTextWatcher;
import com.alteria.amusewords.module.textbook.po.BookWordAnswerPO;

import java.util.ArrayList;
import java.util.List;

/**
 * The editable meanings of a word being added: one row per meaning with its word class and text.
 * Edits are written straight back into the meaning the row shows.
 */
public class WordMeanListRVAdapter extends RecyclerView.Adapter<WordMeanListRVAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * getAll hands this same list out, so the list a caller saves and the objects being edited are
     * one and the same.
     */
    private List<BookWordAnswerPO> mMeans = new ArrayList<>();

    public WordMeanListRVAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void addNew() {
        mMeans.add(new BookWordAnswerPO());
        // The new blank meaning is last, so its index is size minus one; e.g. with two meanings
        // already present, the inserted row is at 2.
        notifyItemInserted(mMeans.size() - 1);
    }

    public void clean() {
        mMeans.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<BookWordAnswerPO> means) {
        // Recorded before adding so the notified range starts at the first new item; e.g. 3
        // existing plus 2 new notifies positions 3 and 4.
        int start = mMeans.size();
        mMeans.addAll(means);
        notifyItemRangeInserted(start, means.size());
    }

    public List<BookWordAnswerPO> getAll() {
        return mMeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.update_word_mean_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BookWordAnswerPO mean = mMeans.get(position);
        // The row is detached from any meaning while its texts are set, so a recycled row does not
        // write into the meaning it showed before.
        holder.mean = null;
        holder.wordClass.setText(mean.getWordClass());
        holder.means.setText(mean.getMeans());
        holder.mean = mean;
    }

    @Override
    public int getItemCount() {
        return mMeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The meaning this row writes into; while it is null, both watchers skip writing.
         */
        BookWordAnswerPO mean;
        EditText wordClass;
        EditText means;

        public ViewHolder(View itemView) {
            super(itemView);
            wordClass = (EditText) itemView.findViewById(R.id.word_class);
            means = (EditText) itemView.findViewById(R.id.means);
            // These watchers also fire when setText runs, not only when the user types, which is
            // why binding detaches the row first.
            wordClass.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mean != null) {
                        mean.setWordClass(s.toString());
                    }
                }
            });
            means.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mean != null) {
                        mean.setMeans(s.toString());
                    }
                }
            });
        }
    }
}
