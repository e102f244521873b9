/*
 * Lets the user create a new private word book or edit an existing one, and then manage that
 * book's units. openActivity starts the screen for a result, passing an isNewAdd flag and an
 * optional BookPO, and onCreate builds an AddBookContract presenter around that book. The view
 * sends user actions to the presenter, and the presenter does the loading and saving and reports
 * back through the View callbacks: showAllSorts, createResult, addUnitResult,
 * showUpdateUnitResult, showDeleteUnitResult and showBookUnit. Each change the caller needs to
 * know about goes through dataChange, which sets RESULT_OK carrying the book id.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.textbook.adapter.BookUnitRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.contract.AddBookContract;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.presenter.AddBookPresenter;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class AddNewBookActivity extends BaseActivity implements AddBookContract.View {
    /**
     * Used as the request code when this screen is started, and matched again in onActivityResult
     * to filter incoming results.
     */
    public static final int requestCode = 1001;

    @BindView(R.id.book_name)
    EditText mBookNameEt;
    @BindView(R.id.book_desc)
    EditText mBookDescEt;
    @BindView(R.id.book_type)
    View mBookTypeSelectView;
    @BindView(R.id.book_type_name)
    TextView mBookTypeNameTv;
    @BindView(R.id.unit_card)
    CardView mUnitCard;
    @BindView(R.id.add_unit)
    TextView mAddUnitTv;
    @BindView(R.id.recycler_view)
    RecyclerView mUnitRecyclerView;

    private AddBookContract.Presenter mPresenter;
    private MenuItem saveMenuItem;
    private BookUnitRecyclerViewAdapter mAdapter;

    /**
     * Becomes true only after createResult(true); from then on the save menu item simply closes
     * the screen.
     */
    private boolean isCreated = false;
    /**
     * Set when save is pressed so that repeated taps do not start a second create or update;
     * createResult and updateBookSuccess clear it.
     */
    private boolean saving = false;
    /**
     * Read from the intent in onCreate; a missing extra counts as a new book.
     */
    private boolean isNewAdd = true;
    /**
     * Tells showAllSorts whether a sort load came from the user tapping the type row (show the
     * picker) or from initData in edit mode (only label the current type); showAllSorts clears it.
     */
    private boolean isClickSelectSorts = false;

    /**
     * Starts the screen in create mode with no book.
     */
    public static void openActivity(Activity context) {
        openActivity(context, true, null);
    }

    /**
     * The caller must be an Activity because the screen is started for a result; bookPO travels as
     * the serializable "book" extra and may be null in create mode.
     */
    public static void openActivity(Activity context, boolean isNewAdd, BookPO bookPO) {
        Intent intent = new Intent(context, AddNewBookActivity.class);
        intent.putExtra("isNewAdd", isNewAdd);
        intent.putExtra("book", bookPO);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_new_book);

        isNewAdd = getIntent().getBooleanExtra("isNewAdd", true);
        BookPO bookPO = (BookPO) getIntent().getSerializableExtra("book");
        // The presenter is built with the book from the intent, which is null when creating.
        mPresenter = new AddBookPresenter(this, bookPO);
        mPresenter.start();

        // Binding must come before initData and initView, since both use the bound fields.
        ButterKnife.bind(this);
        initData(bookPO);
        initView();
    }

    private void initView() {
        initActionBar();
        mBookTypeSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickSelectSorts = true;
                mPresenter.loadAllSorts();
            }
        });

        mUnitRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A new book has no units until it is saved, so the unit section stays hidden until
        // createResult succeeds.
        if (isNewAdd) {
            mUnitCard.setVisibility(View.GONE);
        }

        mAddUnitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAddUnitDialog();
            }
        });

        mAdapter = new BookUnitRecyclerViewAdapter(this);
        mAdapter.setOnItemClickListener(new BookUnitRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BookUnitVO bookUnitVO) {
                createUnitItemClickDialog(position, bookUnitVO);
            }
        });
        
        mUnitRecyclerView.setAdapter(mAdapter);
    }

    /**
     * In edit mode bookPO must be non-null. The sort load comes back to showAllSorts with
     * isClickSelectSorts false, so it only labels the current type; units come back through
     * showBookUnit.
     */
    private void initData(BookPO bookPO) {
        if (!isNewAdd) {
            mBookNameEt.setText(bookPO.getName());
            mBookDescEt.setText(bookPO.getBookDesc());

            mPresenter.loadAllSorts();
            mPresenter.loadBookUnit();
        }
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("添加私人单词书");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.save_new_book_menu, menu);
        // Kept so that createResult can later retitle this item "完成".
        saveMenuItem = menu.findItem(R.id.save_new_book);
        if (!isNewAdd) {
            saveMenuItem.setTitle("保存修改");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.save_new_book) {
            // After a successful create, the save item acts as a finish button.
            if (isCreated) {
                finish();
            } else {
                if (!saving) {
                    saving = true;
                    if (isNewAdd) {
                        mPresenter.createBook();
                    } else {
                        mPresenter.updateBook();
                        // Edit mode marks the result as changed as soon as the update is
                        // requested, without waiting for updateBookSuccess.
                        dataChange();
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void createSelectTypeDialog(List<TextbookSortPO> sorts) {
        // A null or empty list shows a message and no dialog opens.
        if (sorts == null || sorts.isEmpty()) {
            showMessage("没有获取到分类信息");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择分类");
        builder.setItems(getAllSortNames(sorts), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped position in the names array, and that array follows the
                // order of sorts.
                mPresenter.setSelectSort(which);
                mBookTypeNameTv.setText(mPresenter.getSelectSort().getName());
            }
        });
        builder.create().show();
    }

    /**
     * A null entry leaves a null name at its position, so indices stay lined up with sorts.
     */
    private String[] getAllSortNames(List<TextbookSortPO> sorts) {
        String[] names = new String[sorts.size()];
        for (int i = 0; i < sorts.size(); i ++) {
            TextbookSortPO item = sorts.get(i);
            if (item != null) {
                names[i] = item.getName();
            }
        }
        return names;
    }

    private void createAddUnitDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_book_unit, null);
        final EditText unitNameEt = (EditText) view.findViewById(R.id.unit_name);
        final EditText unitDesc = (EditText) view.findViewById(R.id.unit_desc);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setPositiveButton("添加", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both texts go to the presenter as typed, possibly empty; the new unit arrives
                // later in addUnitResult.
                mPresenter.addUnit(unitNameEt.getText().toString(), unitDesc.getText().toString());
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void createUpdateUnitDialog(final int index, final BookUnitPO unit) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_book_unit, null);
        final EditText unitNameEt = (EditText) view.findViewById(R.id.unit_name);
        final EditText unitDesc = (EditText) view.findViewById(R.id.unit_desc);
        unitNameEt.setText(unit.getName());
        unitDesc.setText(unit.getUnitDesc());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setPositiveButton("修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newName = unitNameEt.getText().toString();
                String newDesc = unitDesc.getText().toString();
                // Calls the presenter only if the name or description changed. A stored null
                // counts as changed, because equals(null) is false.
                if (!newName.equals(unit.getName()) || !newDesc.equals(unit.getUnitDesc())) {
                    mPresenter.updateUnit(index, unit.getId(), newName, newDesc);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * 单元点击 Dialog
     */
    private void createUnitItemClickDialog(final int position, final BookUnitVO bookUnitVO) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The order of these labels matches switch cases 0, 1 and 2 below.
        builder.setItems(new String[]{"编辑单词", "修改单元", "删除单元"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // 编辑单词
                        BookUnitPO unit = mPresenter.getUnitByPosition(position);
                        // The word list screen's result comes back to onActivityResult, which
                        // reloads this unit.
                        UpdateWordListActivity.openActivity(AddNewBookActivity.this, unit);
                        break;
                    case 1:
                        // 修改单元
                        BookUnitPO item = mPresenter.getUnitByPosition(position);
                        createUpdateUnitDialog(position, item);
                        break;
                    case 2:
                        // 删除单元
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContextFromView());
                        builder.setTitle("确定删除？");
                        builder.setMessage("删除单元将同时删除单元下的所有单词!");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.deleteUnit(position, bookUnitVO.getId());
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.create().show();
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void showNotNet() {
    }

    @Override
    public void showNotData() {
    }

    @Override
    public void showAllSorts(List<TextbookSortPO> sorts) {
        if (isClickSelectSorts) {
            isClickSelectSorts = false;
            createSelectTypeDialog(sorts);
        } else {
            // 展示分类名称
            BookPO bookPO = mPresenter.getBook();
            if (bookPO != null) {
                // Picks the first sort whose id equals the book's type id. For sort ids [3, 7, 9]
                // and type 7, index becomes 1, the label is set, and the presenter selects sort 1.
                // If nothing matches, the label and the selection stay unchanged.
                int bookTypeId = bookPO.getBookTypeId();
                TextbookSortPO currentBookType = null;
                int index = 0;
                if (sorts != null) {
                    for (int i = 0; i< sorts.size(); i ++) {
                        final TextbookSortPO sortPO = sorts.get(i);
                        if (sortPO != null && sortPO.getId() == bookTypeId) {
                            index = i;
                            currentBookType = sortPO;
                            break;
                        }
                    }
                }
                if (currentBookType != null) {
                    mBookTypeNameTv.setText(currentBookType.getName());
                    mPresenter.setSelectSort(index);
                }
            }
        }
    }

    @Override
    public String getBookName() {
        return mBookNameEt.getText().toString();
    }

    @Override
    public String getBookDesc() {
        return mBookDescEt.getText().toString();
    }

    @Override
    public void createResult(boolean success) {
        // On failure only the saving flag is cleared, so the user can press save again.
        saving = false;
        isCreated = success;
        if (success) {
            dataChange();
            // Locks name, description and type once the book exists, then shows the unit section
            // so units can be added.
            mBookNameEt.setEnabled(false);
            mBookDescEt.setEnabled(false);
            mBookTypeSelectView.setEnabled(false);
            showMessage("创建成功");
            saveMenuItem.setTitle("完成");
            mUnitCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateBookSuccess() {
        saving = false;
        showMessage("修改成功");
    }

    @Override
    public void addUnitResult(BookUnitPO unitPO) {
        // The presenter supplies a PO; the adapter holds VOs, so the PO is converted first.
        mAdapter.add(unitPO.toVO());
    }

    @Override
    public void showUpdateUnitResult(int index, BookUnitVO unitVO) {
        mAdapter.update(index, unitVO);
    }

    @Override
    public void showDeleteUnitResult(int index) {
        mAdapter.delete(index);
        // A deletion marks the result as changed; additions and renames here do not.
        dataChange();
    }

    @Override
    public void showBookUnit(List<BookUnitVO> units) {
        mAdapter.addAll(units);
    }

    @Override
    public void showReloadUnit(BookUnitPO unit) {
        mAdapter.update(unit.toVO());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AddNewBookActivity.requestCode && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK, data is expected to carry a "unit" extra; the presenter reloads that
            // unit and the result reaches the list through showReloadUnit.
            BookUnitPO unitPO = (BookUnitPO) data.getSerializableExtra("unit");
            mPresenter.reloadUnit(unitPO.getId());
            dataChange();
        }
    }

    /**
     * Reuses the launching intent as the result data and adds bookId, using 0 when the presenter
     * has no book. Repeated calls overwrite the same extra and result.
     */
    private void dataChange() {
        BookPO bookPO = mPresenter.getBook();
        Intent intent = getIntent();
        intent.putExtra("bookId", bookPO == null ? 0 : bookPO.getId());
        setResult(Activity.RESULT_OK, intent);
    }
}
