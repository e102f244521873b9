/*
 * Shows one book's cover, title, description, word count, price and unit list, and lets the user
 * start studying it through a plan dialog. The presenter passed to newInstance drives the screen:
 * initView asks it to load the info and the units, it answers through the IBookDetailInfoView
 * methods, and unit clicks go back to it. The plan dialog gets its own PlanDialogPresenter, built
 * fresh each time the dialog opens, and talks to the two edit fields through IPlanDialogView. The
 * text watchers are detached during programmatic writes so that a presenter update never feeds
 * back into the presenter.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.listener.SimpleTextWatcher;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.textbook.adapter.BookUnitRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.presenter.PlanDialogPresenter;
import com.alteria.amusewords.module.textbook.presenter.base.IBookDetailPresenter;
import com.alteria.amusewords.module.textbook.ui.base.IBookDetailInfoView;
import com.alteria.amusewords.module.textbook.ui.base.IPlanDialogView;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.module.textbook.vo.BookVO;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class BookDetailFragment extends BaseFragment implements IBookDetailInfoView, IPlanDialogView {
    /**
     * Set only through newInstance. initView calls it without a null check, so the fragment has to
     * come from newInstance before its view is built.
     */
    private IBookDetailPresenter bookDetailPresenter;

    @BindView(R.id.book_cover)
    protected ImageView mCoverImageView;
    @BindView(R.id.title)
    protected TextView mTitleTextView;
    @BindView(R.id.create_user)
    protected TextView mCreateUserTextView;
    @BindView(R.id.use)
    protected TextView mUseButton;
    @BindView(R.id.desc)
    protected TextView mDescTextView;
    @BindView(R.id.word_count)
    protected TextView mWordCountTextView;
    @BindView(R.id.price)
    protected TextView mPriceTextView;

    @BindView(R.id.recycler_view)
    protected RecyclerView mUnitRecyclerView;

    private BookUnitRecyclerViewAdapter mAdapter;

    /**
     * The presenter is kept in a plain field rather than in the argument Bundle, so only this
     * exact instance holds it.
     */
    public static BookDetailFragment newInstance(IBookDetailPresenter bookDetailPresenter) {
        BookDetailFragment fragment = new BookDetailFragment();
        fragment.setBookDetailPresenter(bookDetailPresenter);
        return fragment;
    }

    private void setBookDetailPresenter(IBookDetailPresenter bookDetailPresenter) {
        this.bookDetailPresenter = bookDetailPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_detail, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        ButterKnife.bind(this, view);
        mUnitRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bookDetailPresenter.loadBookInfo();
        bookDetailPresenter.loadBookUnitData();

        mUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plan dialog opens only for books with at least 20 words. A book of 19 words
                // shows the toast instead, and so does a null presenter.
                if (bookDetailPresenter != null && bookDetailPresenter.getBookWordCount() >= 20) {
                    showPlanDialog();
                } else {
                    showMessage("单词数量少于20个，无法使用");
                }
            }
        });
    }

    @Override
    public void showBookCover(Bitmap cover) {
        mCoverImageView.setImageBitmap(cover);
    }

    @Override
    public void showBookInfo(BookVO bookVO) {
        mTitleTextView.setText(bookVO.getName());
        mDescTextView.setText(bookVO.getBookDesc());
        mWordCountTextView.setText("共" + bookVO.getWordCount() + "词");
        mPriceTextView.setText(bookVO.getPrice() + "金币");
    }

    @Override
    public void showBookUnit(List<BookUnitVO> units) {
        // A new adapter is built on every call, so a second delivery of units replaces the list
        // instead of appending to it.
        mAdapter = new BookUnitRecyclerViewAdapter(getContextFromView());
        mAdapter.addAll(units);
        mAdapter.setOnItemClickListener(new BookUnitRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BookUnitVO bookUnitVO) {
                // Both the position and the unit go back to the presenter, which opens that unit's
                // word list.
                bookDetailPresenter.openUnitWordListView(position, bookUnitVO);
            }
        });
        mUnitRecyclerView.setAdapter(mAdapter);
    }

    private void showPlanDialog() {
        // A new dialog is built each time. initPlanDialogView runs before setView so the fields
        // and the dialog presenter exist before anything is written into them.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("设置学习计划");

        // Inflated with a null parent because the AlertDialog supplies its own container for the
        // view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.study_book_set_dialog, null);
        initPlanDialogView(view);
        builder.setView(view);

        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("现在使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves the plan with the book id, the id of the locally stored user, and the two
                // field values. An empty or non-numeric field reaches the presenter as 0 because
                // of how getDay and getDayCount parse.
                planDialogPresenter.saveStudyBook(bookDetailPresenter.getBookId(), new UserModel(getContextFromView()).getUserFromLocal().getId(),getDay(),getDayCount());
            }
        });
        builder.create().show();
    }

    /**
     * Plan-dialog views, reassigned each time the dialog is built, so they always point at the
     * most recently shown dialog.
     */
    private TextView planInfo;
    private TextInputLayout planDayEditLayout;
    private TextInputEditText planDayEdit;
    private TextInputLayout planDayCountEditLayout;
    private TextInputEditText planDayCountEdit;
    private PlanDialogPresenter planDialogPresenter;

    private void initPlanDialogView(View view) {
        planInfo = (TextView) view.findViewById(R.id.info);
        planDayEditLayout = (TextInputLayout) view.findViewById(R.id.plan_day_edit_layout);
        planDayEdit = (TextInputEditText) view.findViewById(R.id.plan_day_edit);
        planDayCountEditLayout = (TextInputLayout) view.findViewById(R.id.plan_day_count_edit_layout);
        planDayCountEdit = (TextInputEditText) view.findViewById(R.id.plan_day_count_edit);

        // A new presenter is made for every dialog and seeded with the book's word count.
        planDialogPresenter = new PlanDialogPresenter(this, bookDetailPresenter.getBookWordCount());

        planDayEdit.addTextChangedListener(planDayWatcher);
        planDayCountEdit.addTextChangedListener(planDayCountWatcher);

        // initData runs last, after every view is found and both watchers are attached. Whatever
        // it writes through setDay, setDayCount or the hint methods therefore has a target.
        planDialogPresenter.initData();
    }

    @Override
    public void setDay(int day) {
        // Detaching the watcher first keeps this write from firing afterTextChanged and calling
        // onDayChange again, which would loop the presenter and the field. The cursor is then
        // moved to the end of the new text.
        planDayEdit.removeTextChangedListener(planDayWatcher);
        planDayEdit.setText(String.valueOf(day));
        planDayEdit.setSelection(planDayEdit.getText().length());
        planDayEdit.addTextChangedListener(planDayWatcher);
    }

    @Override
    public int getDay() {
        // Returns 0 when the field is empty or is not a whole number; for example both "" and
        // "12a" give 0.
        int day = 0;
        try {
            day = Integer.valueOf(planDayEdit.getText().toString());
        } catch (NumberFormatException e) {
        }
        return day;
    }

    @Override
    public void showDayHint(int minDay, int maxDay) {
        planDayEditLayout.setHint("多少天完成（范围：" + minDay + "~" + maxDay + "天）");
    }

    @Override
    public void showSetDayErrorInfo(String info) {
        planDayEdit.setError(info);
    }

    @Override
    public void setDayCount(int dayCount) {
        // Uses the same detach, write, reattach order as setDay, here keeping onDayCountChange
        // from being re-triggered.
        planDayCountEdit.removeTextChangedListener(planDayCountWatcher);
        planDayCountEdit.setText(String.valueOf(dayCount));
        planDayCountEdit.setSelection(planDayCountEdit.getText().length());
        planDayCountEdit.addTextChangedListener(planDayCountWatcher);
    }

    @Override
    public int getDayCount() {
        // Returns 0 for empty or unparsable text, the same as getDay.
        int dayCount = 0;
        try {
            dayCount = Integer.valueOf(planDayCountEdit.getText().toString());
        } catch (NumberFormatException e) {
        }
        return dayCount;
    }

    @Override
    public void showDayCountHint(int minDayCount, int maxDayCount) {
        planDayCountEditLayout.setHint("每天多少单词（范围：" + minDayCount + "~" + maxDayCount + "个）");
    }

    @Override
    public void showSetDayCountErrorInfo(String info) {
        planDayCountEdit.setError(info);
    }

    @Override
    public void setHintInfo(SpannableString hintInfo) {
        planInfo.setText(hintInfo);
    }

    private TextWatcher planDayWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Forwards only text that is non-empty and differs from what getOldText() returns.
            // Text that Integer.valueOf rejects, such as "99999999999", which is beyond int range,
            // is dropped without telling the presenter.
            if (!s.toString().equals(getOldText()) && !TextUtils.isEmpty(s)) {
                try {
                    planDialogPresenter.onDayChange(Integer.valueOf(s.toString()));
                } catch (NumberFormatException e) {
                }
            }
        }
    };
    private TextWatcher planDayCountWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Same filter as the day watcher, forwarding the per-day word count to
            // onDayCountChange.
            if (!s.toString().equals(getOldText()) && !TextUtils.isEmpty(s)) {
                try {
                    planDialogPresenter.onDayCountChange(Integer.valueOf(s.toString()));
                } catch (NumberFormatException e) {
                }
            }
        }
    };

    @Override
    public Context getContextFromView() {
        // mContext is inherited from BaseFragment. It is the context used for toasts, the unit
        // adapter and the local user lookup.
        return mContext;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }
}
