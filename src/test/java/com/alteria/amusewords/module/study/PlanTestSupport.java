/*
 * Helpers shared by this package's study tests. Answers from the app's models and APIs are caught
 * in an AtomicReference by into() and read back with await(). choosePlan and learnTodaysNewWords
 * build server-side study state the way the app would. The remaining helpers find fragment views,
 * read texts and the last toast, and wait until recycler rows or texts show up.
 */
package com.alteria.amusewords.module.study;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteria.amusewords.AppTestSupport;
import com.alteria.amusewords.R;
import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.po.StudyWordWrapperPO;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.network.api.StudyAPI;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the study home and plan tests; the seed has book 1 (24 words) and book 2 (8). */
abstract class PlanTestSupport extends AppTestSupport {
    static final int BOOK_24 = 1, BOOK_8 = 2;
    static final String BOOK_24_NAME = "日常英语核心词汇", BOOK_8_NAME = "四级词汇试读";

    /** Waits for a Volley answer and returns it; fails on an error answer. */
    <T> T await(final AtomicReference<Object> answer) {
        // The first non-null value marks the answer. A ResponseError fails with its message.
        // Otherwise the unchecked cast hands the value back as T, so a caller expecting another
        // type only gets a ClassCastException where it assigns the result.
        waitUntil("server answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer.get() != null;
            }
        });
        if (answer.get() instanceof ResponseError) {
            fail(((ResponseError) answer.get()).getMessage());
        }
        return (T) answer.get();
    }

    <T> OnResponseListener<T> into(final AtomicReference<Object> answer) {
        return new OnResponseListener<T>() {
            @Override
            public void onResponse(T data) {
                // A null answer is stored as the string "null" so await's non-null check still
                // sees it arrive.
                answer.set(data == null ? "null" : data);
            }

            @Override
            public void onError(ResponseError error) {
                // Errors are stored as they are; await tells them apart by type.
                answer.set(error);
            }
        };
    }

    /** Makes the book the user's current plan through the app's StudyInfoModel (no broadcasts). */
    void choosePlan(User user, int bookId, int planDay, int everydayCount) {
        AtomicReference<Object> answer = new AtomicReference<>();
        new StudyInfoModel(RuntimeEnvironment.getApplication())
                .setStudyBook(bookId, user.getId(), planDay, everydayCount, into(answer));
        await(answer);
    }

    /** Learns today's new words as a session does (one right answer each) and saves them. */
    void learnTodaysNewWords(User user) {
        StudyAPI api = new StudyAPI(RuntimeEnvironment.getApplication());
        AtomicReference<Object> answer = new AtomicReference<>();
        // Type 1 fetches a new-word session, as in the statistics test.
        api.getStudyWords(user.getId(), 1, this.<StudyWordWrapperPO>into(answer));
        StudyWordWrapperPO session = await(answer);
        List<WordStudyInfo> infos = new ArrayList<>();
        for (Word word : session.getWords()) {
            // Every word in the session gets one right answer and a completion date, not just a
            // subset.
            word.addLog(true);
            word.recordCompleteDate(1000);
            infos.add(word.getWordStudyInfo());
        }
        // Cleared before the second call; otherwise await would return the old session at once.
        answer.set(null);
        // Saved with a study time of 5000 and the session's own log id.
        api.saveStudyWords(user.getId(), session.getStudyLogId(), 5000, infos, this.<Boolean>into(answer));
        await(answer);
    }

    /**
     * Returns the view of the first fragment of the given type; that view is null if the fragment
     * has not created one. It fails when no fragment of the type is present.
     */
    static View fragmentView(AppCompatActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the toasttext view inside the latest toast's view; returns null when no toast has
        // been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }

    /** Waits until the view with that id shows the text. */
    void waitForText(final View root, final int id, final String expected) {
        waitUntil(expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
            }
        });
    }

    /** The row view at the position of the screen's recycler_view, once it is laid out. */
    View row(View root, final int position) {
        // A holder exists only once layout has bound that position, so the wait comes first and
        // the lookup is then repeated.
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        waitUntil("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the book row at the position shows the book's name. */
    void waitForBookRow(final View root, final int position, final String name) {
        // Each poll calls row again, so the row may be rebound with new data between checks and
        // its name is read afresh every time.
        waitUntil(name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(text(row(root, position), R.id.book_name));
            }
        });
    }

    /** The plan-state stamp the plan detail screen shows. */
    static int stamp(Activity detail) {
        // The resource id the stamp image was set from, for comparison with R.drawable constants.
        return shadowOf(((ImageView) detail.findViewById(R.id.stamp_state_image)).getDrawable()).getCreatedFromResId();
    }
}
