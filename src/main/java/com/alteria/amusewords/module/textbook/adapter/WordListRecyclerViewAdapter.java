/*
 * Recycler adapter for word cards. Callers append pages into an internal list, clear it or remove
 * one word, and each change sends the matching notify call. Binding converts each stored word to
 * its view form for display, while a tap hands the listener the stored word itself.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.vo.SimpleWordVO;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per word: the word, its phonetic and its meanings. Keeps its own copy of the words.
 */
public class WordListRecyclerViewAdapter extends RecyclerView.Adapter<WordListRecyclerViewAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<SimpleWordPO> mWords = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, SimpleWordPO word);
    }

    public WordListRecyclerViewAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void addAll(List<SimpleWordPO> words) {
        // A null page adds nothing. Otherwise the new range starts at the old size; for example,
        // 30 words plus 15 notifies positions 30 to 44.
        if (words != null) {
            int start = mWords.size();
            mWords.addAll(words);
            notifyItemRangeInserted(start, words.size());
        }
    }

    public void clean() {
        // Every row goes at once, so the whole data set is marked changed instead of sending one
        // removal per row.
        mWords.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mWords.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.word_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // toVO() must return a SimpleWordVO here, or the cast throws ClassCastException.
        SimpleWordVO word = (SimpleWordVO) mWords.get(position).toVO();
        holder.question.setText(word.getQuestion());
        // The phonetic is wrapped in square brackets; because of string concatenation, a null
        // phonetic shows as [null].
        holder.phonogram.setText("[" + word.getPhonogram() + "]");
        holder.answer.setText(word.getAnswer());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (onItemClickListener != null && current >= 0) {
                    // The listener gets the stored SimpleWordPO, not the converted view object.
                    onItemClickListener.onClick(current, mWords.get(current));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWords.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        TextView phonogram;
        TextView answer;

        public ViewHolder(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.question);
            phonogram = (TextView) itemView.findViewById(R.id.phonogram);
            answer = (TextView) itemView.findViewById(R.id.answer);
        }
    }
}
