/*
 * Recycler adapter for a growing list of books. Callers append pages, add, remove or replace
 * single books, and each change sends the matching fine-grained notify call so only the affected
 * rows rebind. Each bound row loads its cover with Glide and reports a tap, with the book at the
 * tapped position, to one optional listener.
 */
package com.alteria.amusewords.module.textbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.textbook.vo.BookVO;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per book: cover, name, description, word count and price.
 */
public class BookListRecyclerViewAdapter extends RecyclerView.Adapter<BookListRecyclerViewAdapter.ViewHolder> {

    /**
     * Kept for Glide, which ties the cover loads to this context.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<BookVO> mBooks = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, BookVO book);
    }

    public BookListRecyclerViewAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * A null list (the presenter's "no more books") adds nothing.
     */
    public void addAll(List<BookVO> books) {
        if (books != null) {
            // The inserted range starts at the old size; for example, 20 books plus a page of 10
            // notifies positions 20 to 29.
            int start = mBooks.size();
            mBooks.addAll(books);
            notifyItemRangeInserted(start, books.size());
        }
    }

    public void add(BookVO book) {
        mBooks.add(book);
        // The new book is last, at size minus one.
        notifyItemInserted(mBooks.size() - 1);
    }

    public void remove(int position) {
        // position must be from 0 to size minus one, or List.remove throws
        // IndexOutOfBoundsException.
        mBooks.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the book with the same id.
     */
    public void update(BookVO book) {
        // indexOf matches through BookVO.equals; a book that is not present leaves the list
        // unchanged and notifies nothing.
        int position = mBooks.indexOf(book);
        if (position >= 0) {
            mBooks.set(position, book);
            notifyItemChanged(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.book_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BookVO book = mBooks.get(position);
        // The cover URL is the configured base URL joined with the book's coverImage; a failed
        // load shows the default cover.
        Glide.with(mContext)
                .load(ServerConfig.getBookCoverImageBaseUrl() + book.getCoverImage())
                .error(R.drawable.default_book_cover)
                .into(holder.cover);
        holder.name.setText(book.getName());
        holder.desc.setText(book.getBookDesc());
        // Shown as 共N词; for example, 120 words gives 共120词.
        holder.wordCount.setText("共" + book.getWordCount() + "词");
        holder.price.setText(book.getPrice() + "金币");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it is right after rows were removed.
                int current = holder.getAdapterPosition();
                // getAdapterPosition returns -1 (NO_POSITION) while the row is being removed, so
                // such taps are ignored.
                if (onItemClickListener != null && current >= 0) {
                    onItemClickListener.onClick(current, mBooks.get(current));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView desc;
        TextView wordCount;
        TextView price;

        /**
         * Views are looked up once per holder and reused for every later bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.book_cover);
            name = (TextView) itemView.findViewById(R.id.book_name);
            desc = (TextView) itemView.findViewById(R.id.book_desc);
            wordCount = (TextView) itemView.findViewById(R.id.word_count);
            price = (TextView) itemView.findViewById(R.id.price);
        }
    }
}
