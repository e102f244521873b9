/*
 * Covers the user's own books under Robolectric, using the helpers of TextbookTestSupport. The
 * tests create a book whose first save fails authentication, edit and delete a book from the
 * private list, add, rename and delete units through dialogs, and add and remove dictionary words
 * in a unit. Robolectric does not deliver activity results, so each test hands a screen's result
 * intent to its caller with receiveResult. Waiting helpers poll until the asynchronous server work
 * is visible.
 */
package com.alteria.amusewords.module.textbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.textbook.model.TextbookModel;
import com.alteria.amusewords.module.textbook.model.WordModel;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.to.GetWordsByUnitParam;
import com.alteria.amusewords.module.textbook.ui.AddNewBookActivity;
import com.alteria.amusewords.module.textbook.ui.BookListActivity;
import com.alteria.amusewords.module.textbook.ui.UpdateWordActivity;
import com.alteria.amusewords.module.textbook.ui.UpdateWordListActivity;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** The user's own books, their units and their words. */
public class OwnBookTest extends TextbookTestSupport {

    @Test
    public void aBookTheServerRefusesCanBeSavedAgain() {
        User user = signUpAndSignIn();
        AddNewBookActivity screen = launch(AddNewBookActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.book_name)).setText("我的词书");
        // Opens the book type picker. chooseItem(0) then takes the first sort, whose name must
        // show as the type label.
        screen.findViewById(R.id.book_type).performClick();
        chooseItem(0);
        assertEquals(sorts().get(0).getName(), text(screen.findViewById(R.id.book_type), R.id.book_type_name));

        // A save the server refuses (wrong password) leaves the save item working.
        String password = user.getPassword();
        // The changed password is saved locally so that the next save request carries it, and the
        // server then rejects it.
        user.setPassword("wrong" + password);
        new UserModel(screen).saveUserToLocal(user);
        screen.findViewById(R.id.save_new_book).performClick(); // on the toolbar, not in the overflow
        waitForToast("用户验证失败");
        // The unit card stays hidden until the book has been created.
        assertEquals(View.GONE, screen.findViewById(R.id.unit_card).getVisibility());

        user.setPassword(password);
        new UserModel(screen).saveUserToLocal(user);
        shadowOf(screen).clickMenuItem(R.id.save_new_book);
        waitForToast("创建成功");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unit_card).getVisibility());
        // Once the book is created the name can no longer be edited. The result intent carries the
        // new bookId, which is looked up to confirm the stored name.
        assertFalse(screen.findViewById(R.id.book_name).isEnabled());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("我的词书", bookById(shadowOf(screen).getResultIntent().getIntExtra("bookId", 0)).getName());
    }

    @Test
    public void anOwnBookIsEditedAndDeletedFromThePrivateList() {
        User user = signUpAndSignIn();
        BookPO book = ownBook(user, "旧名字");
        BookListActivity list = launch(BookListActivity.class, new Intent(context(), BookListActivity.class)
                .putExtra("sort", new TextbookSortPO(TextbookSortPO.PRIVATE_BOOK_SORT, "私人词库", 0, false, 0)));
        RecyclerView books = list.findViewById(R.id.book_list);
        waitForRows(books, 1);

        row(books, 0).performClick();
        chooseItem(1); // 修改内容
        Intent edit = nextStarted(list);
        final AddNewBookActivity editor = launch(AddNewBookActivity.class, edit);
        assertEquals("旧名字", ((EditText) editor.findViewById(R.id.book_name)).getText().toString());
        final String type = sorts().get(0).getName();
        // The type label is filled asynchronously, so the test polls for it.
        waitUntil("type label", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.equals(text(editor.findViewById(R.id.book_type), R.id.book_type_name));
            }
        });
        ((EditText) editor.findViewById(R.id.book_name)).setText("中间名字");
        shadowOf(editor).clickMenuItem(R.id.save_new_book);
        waitForToast("修改成功");
        // Clearing the toasts means the next wait needs a new success toast, not the one already
        // shown.
        ShadowToast.reset();
        ((EditText) editor.findViewById(R.id.book_name)).setText("新名字");
        // The row count staying at 1 below shows that the second save updated the same book
        // instead of adding one.
        shadowOf(editor).clickMenuItem(R.id.save_new_book); // a second save on the same screen
        waitForToast("修改成功");
        // Handing the editor's result to the list makes the list reload the renamed row.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitUntil("row refreshed", rowShows(books, R.id.book_name, "新名字"));
        assertEquals(1, books.getAdapter().getItemCount());

        row(books, 0).performClick();
        chooseItem(2); // 删除书本
        confirm();
        waitForRows(books, 0);
        // With no books left, the list shows its message text.
        assertEquals(View.VISIBLE, list.findViewById(R.id.message_text).getVisibility());
    }

    @Test
    public void unitsOfAnOwnBookAreAddedRenamedAndDeleted() {
        AddNewBookActivity editor = editorOf(ownBook(signUpAndSignIn(), "单元书"));
        RecyclerView units = editor.findViewById(R.id.recycler_view);
        addUnit(editor, "第一单元");
        waitForRows(units, 1);
        assertEquals("第一单元", text(row(units, 0), R.id.unit_name));

        row(units, 0).performClick();
        chooseItem(1); // 修改单元
        EditText name = dialog().findViewById(R.id.unit_name);
        assertEquals("第一单元", name.getText().toString());
        name.setText("Unit One");
        confirm();
        waitUntil("renamed", rowShows(units, R.id.unit_name, "Unit One"));

        row(units, 0).performClick();
        chooseItem(2); // 删除单元
        confirm();
        waitForRows(units, 0);
        // Deleting a unit sets the editor's result to OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void wordsFromTheDictionaryAreAddedAndDeletedAndTheCountsFollow() {
        User user = signUpAndSignIn();
        // The first word of the seeded book is used as a word known to be in the dictionary.
        String known = firstWordOf(seedBook(user));
        AddNewBookActivity editor = editorOf(ownBook(user, "单词书"));
        RecyclerView units = editor.findViewById(R.id.recycler_view);
        addUnit(editor, "Unit 1");
        waitForRows(units, 1);
        row(units, 0).performClick();
        chooseItem(0); // 编辑单词
        Intent manage = nextStarted(editor);
        UpdateWordListActivity list = launch(UpdateWordListActivity.class, manage);
        waitUntil("empty hint", visible(list, R.id.message_text));
        assertEquals("管理单词(0个单词)", title(list));

        list.findViewById(R.id.add).performClick();
        Intent add = nextStarted(list);
        // A word not found after one that was found leaves nothing to save.
        UpdateWordActivity first = launch(UpdateWordActivity.class, add);
        search(first, known);
        waitUntil("meanings", visible(first, R.id.add_mean));
        // The dictionary has no such word, as the toast confirms.
        search(first, "qzxqzxq");
        waitForToast("无法添加，词典中没有这个单词");
        first.findViewById(R.id.done).performClick();
        waitForToast("没有设置单词，无法保存单词");

        UpdateWordActivity adder = launch(UpdateWordActivity.class, add);
        search(adder, "qzxqzxq");
        waitForToast("无法添加，词典中没有这个单词");
        Toolbar toolbar = adder.findViewById(R.id.toolbar);
        // While no word is found, the done item stays hidden from the toolbar menu.
        assertFalse(toolbar.getMenu().findItem(R.id.done).isVisible());
        search(adder, known);
        waitUntil("meanings", visible(adder, R.id.add_mean));
        assertTrue(((RecyclerView) adder.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        adder.findViewById(R.id.done).performClick();
        waitForToast("添加成功");
        // A successful add finishes the add screen.
        assertTrue(adder.isFinishing());

        // A null result intent is enough for the word list to reload its rows.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        RecyclerView words = list.findViewById(R.id.recycler_view);
        waitForRows(words, 1);
        assertEquals(known, text(row(words, 0), R.id.question));
        assertEquals("管理单词(1个单词)", title(list));
        // Forwarding the word list's result to the editor makes the unit row update its word
        // count.
        shadowOf(editor).receiveResult(manage, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitUntil("unit count up", rowShows(units, R.id.word_count, "1词"));

        row(words, 0).performClick();
        // Clicking a word row asks for confirmation, and confirming deletes the word.
        confirm();
        waitForRows(words, 0);
        assertEquals("管理单词(0个单词)", title(list));
        shadowOf(editor).receiveResult(manage, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitUntil("unit count down", rowShows(units, R.id.word_count, "0词"));
    }

    private AddNewBookActivity editorOf(BookPO book) {
        // isNewAdd set to false opens the editor on the given book instead of a new one.
        return launch(AddNewBookActivity.class, new Intent().putExtra("isNewAdd", false).putExtra("book", book));
    }

    /**
     * Opens the unit dialog, fills in the name and confirms. Callers then wait for the row to
     * appear.
     */
    private void addUnit(AddNewBookActivity editor, String name) {
        editor.findViewById(R.id.add_unit).performClick();
        Dialog form = dialog();
        ((EditText) form.findViewById(R.id.unit_name)).setText(name);
        confirm();
    }

    private void search(UpdateWordActivity adder, String word) {
        ((EditText) adder.findViewById(R.id.word)).setText(word);
        adder.findViewById(R.id.search_iv).performClick();
    }

    /** The first word of the book's first unit. */
    private String firstWordOf(final BookPO book) {
        final GetWordsByUnitParam param = new GetWordsByUnitParam();
        // Answer asks the model and get() waits for its callback. The id of the book's first unit
        // then becomes the unit to read.
        param.unitId = new Answer<List<BookUnitPO>>() {
            void ask(TextbookModel model) {
                model.getBookUnitByBookID(book.getId(), this);
            }
        }.get().get(0).getId();
        // A page size of 1 fetches only the unit's first word.
        param.pageSize = 1;
        return new Answer<List<SimpleWordPO>>() {
            void ask(TextbookModel model) {
                new WordModel(context()).getWordsByUnitId(param, this);
            }
        }.get().get(0).getQuestion();
    }

    private String title(Activity screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Returns a predicate for waitUntil that checks the view's visibility each time it is polled.
     */
    private Callable<Boolean> visible(final Activity screen, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }
}
