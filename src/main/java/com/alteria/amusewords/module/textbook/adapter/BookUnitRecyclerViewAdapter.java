/*
 * Recycler adapter for the units of a book, held in a list the caller fills and edits one change
 * at a time. Each change notifies only the rows it touches. Rows show the unit name and word
 * count, and a tap passes the unit at the current position to an optional listener.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per unit: its name and word count.
 */
public class BookUnitRecyclerViewAdapter extends RecyclerView.Adapter<BookUnitRecyclerViewAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<BookUnitVO> mUnits = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, BookUnitVO unit);
    }

    public BookUnitRecyclerViewAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void add(BookUnitVO unit) {
        mUnits.add(unit);
        notifyItemInserted(mUnits.size() - 1);
    }

    /**
     * units must be non-null: it is read without a check, so null throws NullPointerException.
     */
    public void addAll(List<BookUnitVO> units) {
        int start = mUnits.size();
        mUnits.addAll(units);
        notifyItemRangeInserted(start, units.size());
    }

    public void update(int index, BookUnitVO unit) {
        // index must be within the list, or List.set throws IndexOutOfBoundsException.
        mUnits.set(index, unit);
        notifyItemChanged(index);
    }

    /**
     * Replaces the unit with the same id.
     */
    public void update(BookUnitVO unit) {
        // indexOf matches through BookUnitVO.equals; a unit that is not present changes nothing.
        int index = mUnits.indexOf(unit);
        if (index >= 0) {
            update(index, unit);
        }
    }

    public void delete(int index) {
        // Rows after index shift up by one, which notifyItemRemoved lets the view animate.
        mUnits.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.book_unit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BookUnitVO unit = mUnits.get(position);
        holder.name.setText(unit.getName());
        // The count followed by 词; for example, 35 gives 35词.
        holder.wordCount.setText(unit.getWordCount() + "词");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // A position of -1 means the row is leaving the list, so the tap is dropped.
                if (onItemClickListener != null && current >= 0) {
                    onItemClickListener.onClick(current, mUnits.get(current));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUnits.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView wordCount;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.unit_name);
            wordCount = (TextView) itemView.findViewById(R.id.word_count);
        }
    }
}
