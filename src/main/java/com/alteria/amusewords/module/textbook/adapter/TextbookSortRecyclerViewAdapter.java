/*
 * Binds a list of textbook sorts to a RecyclerView. It inflates one book_sort_item per row, gives
 * each row a random background color and the sort's name, and forwards row taps to an optional
 * listener along with the position and item. The list passed in is held by reference, not copied.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.textbook.vo.TextbookSortVO;
import com.alteria.amusewords.utils.ColorUtil;

import java.util.List;

public class TextbookSortRecyclerViewAdapter extends RecyclerView.Adapter<TextbookSortRecyclerViewAdapter.TextbookSortViewHolder> {

    private List<TextbookSortVO> mTextbookSorts;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * data may be null, and getItemCount then reports zero rows.
     */
    public TextbookSortRecyclerViewAdapter(Context context, List<TextbookSortVO> data) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.mTextbookSorts = data;
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, TextbookSortVO item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public TextbookSortRecyclerViewAdapter.TextbookSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextbookSortViewHolder(
                mLayoutInflater.inflate(R.layout.book_sort_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TextbookSortViewHolder holder, final int position) {
        final TextbookSortVO sort = mTextbookSorts.get(position);
        // A new color is picked on every bind, so a row can change color when it is scrolled back
        // into view or rebound.
        holder.bg.setBackgroundColor(ColorUtil.getRandomColor());
        holder.name.setText(sort.getName());
        // The click handler captures the position given at bind time, and reads the item from the
        // list at that index only when the row is tapped.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so a listener set after rows
                // are bound still receives clicks.
                if (TextbookSortRecyclerViewAdapter.this.onItemClickListener != null) {
                    TextbookSortRecyclerViewAdapter.this.onItemClickListener.onClick(position,
                            TextbookSortRecyclerViewAdapter.this.mTextbookSorts.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTextbookSorts == null ? 0 : mTextbookSorts.size();
    }

    public class TextbookSortViewHolder extends RecyclerView.ViewHolder {

        private View root;
        public View bg;
        public TextView name;

        public TextbookSortViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            this.bg = itemView.findViewById(R.id.bg);
            this.name = (TextView) itemView.findViewById(R.id.name);
        }

        /**
         * Attaches the listener to the whole row view, not only to the name or background child.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            root.setOnClickListener(listener);
        }
    }
}
