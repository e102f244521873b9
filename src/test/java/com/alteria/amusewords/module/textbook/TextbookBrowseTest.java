/*
 * Robolectric tests of the word-book screens, driven against the live backend with a freshly
 * signed-up user. The tests walk from the types tab to a type's book list, and then from a book's
 * detail screen through a unit to its word list and one word's dictionary entry. Expected rows
 * come from the same server through TextbookTestSupport, so the assertions compare what the
 * screens show with what the model returns. Each step waits for the list rows before reading or
 * clicking them, because loading finishes asynchronously.
 */
package com.alteria.amusewords.module.textbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.dict.ui.DictWordDetailActivity;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.ui.BookDetailActivity;
import com.alteria.amusewords.module.textbook.ui.BookListActivity;
import com.alteria.amusewords.module.textbook.ui.TextbookHomeFragment;
import com.alteria.amusewords.module.textbook.ui.WordListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.Callable;

/** The word books: the types, a type's books, a book with its units and words. */
public class TextbookBrowseTest extends TextbookTestSupport {

    @Test
    public void wordBooksTabListsTheTypesWithThePrivateOneFirst() {
        signUpAndSignIn();
        NavigationActivity main = launch(NavigationActivity.class, null);
        RecyclerView types = tab(main, TextbookHomeFragment.class).findViewById(R.id.textbook_sort_list);
        // The adapter holds one row more than the server types. The first row is the private book
        // type and the server types follow it in their returned order, so server type 0 lands on
        // row 1.
        waitForRows(types, sorts().size() + 1);
        assertEquals("私人词库", text(row(types, 0), R.id.name));
        assertEquals(sorts().get(0).getName(), text(row(types, 1), R.id.name));

        // Clicking the private row must open the book list with a sort object whose id is the
        // private constant, not a server type id.
        row(types, 0).performClick();
        Intent next = nextStarted(main);
        assertEquals(BookListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TextbookSortPO.PRIVATE_BOOK_SORT, ((TextbookSortPO) next.getSerializableExtra("sort")).getId());
    }

    @Test
    public void aTypesBookListLoadsPagesUntilAnEmptyOneAndThenStops() {
        BookPO seed = seedBook(signUpAndSignIn());
        // A sort is built around the seed book's type, so the list screen asks the server for that
        // type's books.
        TextbookSortPO sort = new TextbookSortPO(seed.getBookTypeId(), "type", 0, true, 0);
        final BookListActivity screen = launch(BookListActivity.class,
                new Intent(context(), BookListActivity.class).putExtra("sort", sort));
        RecyclerView books = screen.findViewById(R.id.book_list);
        // Exactly one row is expected, so this test relies on the seed's type holding only this
        // one book.
        waitForRows(books, 1);
        assertEquals(seed.getName(), text(row(books, 0), R.id.book_name));
        assertEquals("共" + seed.getWordCount() + "词", text(row(books, 0), R.id.word_count));

        // The list comes to rest at its end: the next page is empty, so the list is complete.
        scrolledToEnd(books);
        // The screen's private flag is read by reflection, because the screen exposes nothing
        // public once the empty page has been seen.
        waitUntil("end of list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ReflectionHelpers.<Boolean>getField(screen, "isLoadAllDataComplete");
            }
        });
        // A second resting scroll after completion must not start another load. After idling, the
        // count stays 1 and the message view stays hidden.
        scrolledToEnd(books);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, books.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.message_text).getVisibility());
    }

    @Test
    public void aBookShowsItsInfoAndUnitsAndAUnitItsWords() {
        BookPO seed = seedBook(signUpAndSignIn());
        // Shown again after a rotation, which rebuilds the screen and its fragment.
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(context(), BookDetailActivity.class).putExtra("book", seed)).setup().recreate().get();
        // The title is read after the recreate, so it checks what the rebuilt screen restores from
        // the same Intent.
        assertEquals(seed.getName(), detail.getSupportActionBar().getTitle().toString());
        View info = detail.findViewById(R.id.fragment_container);
        assertEquals(seed.getName(), text(info, R.id.title));
        assertEquals("共" + seed.getWordCount() + "词", text(info, R.id.word_count));
        assertEquals(seed.getPrice() + "金币", text(info, R.id.price));
        RecyclerView units = detail.findViewById(R.id.recycler_view);
        // The units load asynchronously, so the first unit row must be laid out before row(units,
        // 0) can be used without a null holder.
        waitUntil("units", rowShown(units));
        row(units, 0).performClick();
        Intent next = nextStarted(detail);
        // The started Intent carries the clicked unit, and its name must match the text that the
        // row showed.
        BookUnitPO unit = (BookUnitPO) next.getSerializableExtra("unit");
        assertEquals(text(row(units, 0), R.id.unit_name), unit.getName());

        // The word list is launched with the exact Intent that the detail screen produced, as the
        // system would deliver it.
        WordListActivity words = launch(WordListActivity.class, next);
        assertEquals(unit.getName(), words.getSupportActionBar().getTitle().toString());
        RecyclerView grid = words.findViewById(R.id.recycler_view);
        // At most 20 word rows are expected, plus one extra row once the unit has 20 or more
        // words. A unit of 7 words gives 7 rows, and a unit of 35 words gives 20 + 1 = 21 rows.
        waitForRows(grid, Math.min(unit.getWordCount(), 20) + (unit.getWordCount() >= 20 ? 1 : 0));
        // The first row must show a phonetic transcription that opens with a bracket.
        assertTrue(text(row(grid, 0), R.id.phonogram).startsWith("["));
        row(grid, 0).performClick();
        Intent entry = nextStarted(words);
        assertEquals(DictWordDetailActivity.class.getName(), entry.getComponent().getClassName());
        // A positive dictId means the tapped word resolved to a dictionary entry; 0 is the default
        // when the extra is absent.
        assertTrue(entry.getIntExtra("dictId", 0) > 0);
    }

    /** What RecyclerView reports when a scroll comes to rest. */
    private void scrolledToEnd(RecyclerView list) {
        // RecyclerView's own dispatch method is called by reflection with the idle state, so
        // scroll listeners run as if a fling had stopped, without any real scrolling or layout.
        ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrollStateChanged",
                ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
    }
}
