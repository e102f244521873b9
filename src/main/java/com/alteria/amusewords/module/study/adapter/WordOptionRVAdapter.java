/*
 * Presents the answer choices for one word question as RecyclerView rows and lets the learner pick
 * one. Each row shows an option's answer text. While the adapter is selectable, a click on any row
 * locks the whole adapter and shows a tinted tick or cross on that row, depending on whether the
 * option is correct. It then passes the option to the optional OnOptionSelectedListener. Because
 * selectable is one flag shared by all rows, only the first click counts until a caller calls
 * setSelectable(true) again.
 */
package com.alteria.amusewords.module.study.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.study.bean.WordOption;
import com.alteria.amusewords.module.study.bean.WordOptions;

public class WordOptionRVAdapter
        extends RecyclerView.Adapter< WordOptionRVAdapter.ViewHolder > {

    private Context mContext;
    private WordOptions wordOptions;
    private LayoutInflater layoutInflater;
    /**
     * Starts true so the first pick is accepted, and is cleared on each accepted click.
     */
    private boolean selectable = true;
    private OnOptionSelectedListener onOptionSelectedListener;

    public interface OnOptionSelectedListener {
        public void onOptionSelected (WordOption wordOption);
    }

    public WordOptionRVAdapter (Context context, WordOptions wordOptions) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.wordOptions = wordOptions;
    }

    public void setOnOptionSelectedListener (OnOptionSelectedListener listener) {
        onOptionSelectedListener = listener;
    }

    public void setSelectable (boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable () {
        return selectable;
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        return new ViewHolder(
                layoutInflater.inflate(R.layout.study_word_option, parent, false));
    }

    @Override
    public void onBindViewHolder (final ViewHolder holder, int position) {
        // The option is fetched by position at bind time and captured, so the click reports that
        // same option rather than reading the options again.
        final WordOption option = wordOptions.getOption(position);
        holder.answerTextView.setText(option.getAnswer());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (selectable) {
                    // The lock is set before the icon and listener work, so a later tap on this
                    // row or any other finds selectable false and does nothing.
                    setSelectable(false);
                    Drawable drawable;
                    if (option.isCorrect()) {
                        // Wrapping lets DrawableCompat.setTint colour the icon across API levels.
                        // Right answers get a tick in the correct colour, and wrong ones a cross
                        // in the error colour.
                        drawable = DrawableCompat.wrap(ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_study_true));
                        DrawableCompat.setTint(
                                drawable,
                                ContextCompat.getColor(mContext, R.color.correct));
                    } else {
                        drawable = DrawableCompat.wrap(ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_study_false));
                        DrawableCompat.setTint(
                                drawable,
                                ContextCompat.getColor(mContext, R.color.error));
                    }
                    holder.trueOrFalseImageView.setImageDrawable(drawable);
                    if (onOptionSelectedListener != null) {
                        onOptionSelectedListener.onOptionSelected(option);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount () {
        return wordOptions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.choice)
        TextView answerTextView;
        @BindView(R.id.true_or_false)
        ImageView trueOrFalseImageView;
        View rootView;

        public ViewHolder (View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }

    }


}
