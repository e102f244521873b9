/*
 * Shared helpers for the word-book tests, built on AppTestSupport. Setup data comes from real
 * TextbookModel calls wrapped in Answer, which turns the callback API into a blocking get() that
 * either returns the data or throws the server's error as a test failure. Screen helpers read
 * laid-out RecyclerView rows, dialogs and toasts. Callers must wait for a row to exist, with
 * waitForRows or rowShown, before using row(), because a row that is not laid out has no view
 * holder.
 */
package com.alteria.amusewords.module.textbook;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.amusewords.AppTestSupport;
import com.alteria.amusewords.R;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.textbook.model.TextbookModel;
import com.alteria.amusewords.module.textbook.po.BookAddPO;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.to.AddBookParam;
import com.alteria.amusewords.module.textbook.to.GetBookListParam;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** Helpers of the word-book tests: setup through the app's TextbookModel, and what screens show. */
public abstract class TextbookTestSupport extends AppTestSupport {

    /** One model call; get() waits for its answer, and an error answer fails the test. */
    protected abstract class Answer<T> implements OnResponseListener<T> {
        /**
         * Null means no answer yet. Otherwise it holds the data, this Answer itself for a null
         * answer, or an AssertionError. It is never cleared, so a second get() would ask again but
         * return the first answer at once.
         */
        private Object result;

        /**
         * Each subclass issues one model call here and passes itself as the listener.
         */
        abstract void ask(TextbookModel model);

        @Override
        public void onResponse(T data) {
            // A null answer is stored as this, so it differs from "no answer yet" and the wait
            // below can end.
            result = data == null ? this : data;
        }

        @Override
        public void onError(ResponseError error) {
            // The error is wrapped now and thrown later by get(), on the test's own thread.
            result = new AssertionError(error.getMessage());
        }

        @SuppressWarnings("unchecked")
        T get() {
            // A new model is built on the application context for each call.
            ask(new TextbookModel(context()));
            waitUntil("answer", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return result != null;
                }
            });
            // A server error surfaces as an assertion failure carrying the server's message.
            if (result instanceof AssertionError) {
                throw (AssertionError) result;
            }
            // The sentinel is turned back into null; any other value is the listener's data.
            return result == this ? null : (T) result;
        }
    }

    /** The view of the main screen's tab showing the given fragment. */
    protected View tab(NavigationActivity main, Class<?> fragmentClass) {
        // The first fragment of the given class wins, even if several are attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // A missing tab fails with the fragment's simple name as the message.
        throw new AssertionError(fragmentClass.getSimpleName());
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected List<TextbookSortPO> sorts() {
        return new Answer<List<TextbookSortPO>>() {
            void ask(TextbookModel model) {
                model.getSortData(this);
            }
        }.get();
    }

    /** The first book of the first server type that has one (the seed book). */
    protected BookPO seedBook(User user) {
        // Types are tried in server order, and for each only the first page of up to 20 books is
        // fetched. The first non-empty page supplies the seed.
        for (TextbookSortPO sort : sorts()) {
            final GetBookListParam param = new GetBookListParam();
            param.typeId = sort.getId();
            param.page = 1;
            param.size = 20;
            param.userId = user.getId();
            List<BookPO> books = new Answer<List<BookPO>>() {
                void ask(TextbookModel model) {
                    model.getBookListData(param, this);
                }
            }.get();
            if (!books.isEmpty()) {
                return books.get(0);
            }
        }
        // The test fails if no server type holds any book.
        throw new AssertionError("no seed book");
    }

    protected BookPO ownBook(User user, String name) {
        // The book is added as the given user, with the password sent alongside the id.
        final AddBookParam param = new AddBookParam();
        param.userId = user.getId();
        param.userPassword = user.getPassword();
        param.book = new BookAddPO();
        param.book.setName(name);
        // The new book goes under the first server type, so this throws if the server returns no
        // types.
        param.book.setBookTypeId(sorts().get(0).getId());
        // addBook answers with the new book's id, and the full book is then fetched by that id.
        return bookById(new Answer<Integer>() {
            void ask(TextbookModel model) {
                model.addBook(param, this);
            }
        }.get());
    }

    protected BookPO bookById(final int id) {
        return new Answer<BookPO>() {
            void ask(TextbookModel model) {
                model.getBookByBookID(id, this);
            }
        }.get();
    }

    protected void waitForRows(final RecyclerView list, final int count) {
        waitUntil(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check needs an exact count, not at least that many rows. When the count is
                // non-zero, the first row must also be laid out so that row(list, 0) works right
                // after.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                        && (count == 0 || list.findViewHolderForAdapterPosition(0) != null);
            }
        });
    }

    /** The laid-out row at a position, as the user sees it. */
    protected View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws unless the caller waited first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected Callable<Boolean> rowShown(final RecyclerView list) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(0) != null;
            }
        };
    }

    /** Holds once the first row shows the text. */
    protected Callable<Boolean> rowShows(final RecyclerView list, final int id, final String expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both checks are needed: the text is compared only once row 0 exists, otherwise
                // row() would throw.
                return rowShown(list).call() && expected.equals(text(row(list, 0), id));
            }
        };
    }

    protected Dialog dialog() {
        waitUntil("a dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The latest dialog must also be showing, so a dismissed earlier dialog does not
                // satisfy the wait.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps an item of the list dialog shown last. */
    protected void chooseItem(int index) {
        ListView items = ((AlertDialog) dialog()).getListView();
        // The click listener is called directly with a null view, and the index serves as both
        // position and id.
        items.getOnItemClickListener().onItemClick(items, null, index, index);
    }

    protected void confirm() {
        // A dialog may be either the support or the framework AlertDialog, and each has its own
        // button lookup; any other Dialog type throws a ClassCastException.
        Dialog dialog = dialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE)).performClick();
    }

    /** The text of the toast shown last, or null. */
    protected String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Toasts use a custom view, so the text is read from its toasttext view rather than from a
        // toast message.
        return toast == null ? null : text(toast.getView(), R.id.toasttext);
    }

    protected void waitForToast(final String expected) {
        waitUntil("toast " + expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(lastToast());
            }
        });
    }
}
