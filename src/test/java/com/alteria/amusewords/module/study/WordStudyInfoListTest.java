/*
 * Drives the study plan detail screen and the word list activity end to end under Robolectric, on
 * top of the server, sign-in and plan helpers of PlanTestSupport. The first test goes from the
 * study home through the plan detail to the word list. It checks the tab counts, paging of 20 rows
 * and then 24, the hint on an empty tab, and that a row opens the dictionary. The second test
 * inflates the plan's total so the list expects more words than the server has, and checks that
 * paging still ends. It then stops the server to see the error toast, and restarts it in a finally
 * block so later tests still have a server.
 */
package com.alteria.amusewords.module.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.dict.ui.DictWordDetailActivity;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.to.GetStudyBookParam;
import com.alteria.amusewords.module.study.ui.StudyHomeFragment;
import com.alteria.amusewords.module.study.ui.StudyPlanDetailActivity;
import com.alteria.amusewords.module.study.ui.WordStudyInfoListActivity;
import com.alteria.amusewords.module.textbook.ui.BookDetailActivity;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.weight.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.alteria.amusewords.weight.recyclerview.LoadingFooter;
import com.alteria.amusewords.weight.recyclerview.RecyclerViewStateUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public class WordStudyInfoListTest extends PlanTestSupport {

    @Test
    public void planDetailOpensItsBookAndWordStateTabsThatPageHintWhenEmptyAndOpenTheDictionary() {
        User user = signUpAndSignIn();
        // After this plan and today's lesson, 12 of the book's 24 words are in study and 12 are
        // untouched, as the word count and the tab labels below show.
        choosePlan(user, BOOK_24, 2, 12);
        learnTodaysNewWords(user);
        NavigationActivity main = launch(NavigationActivity.class, null);
        View home = fragmentView(main, StudyHomeFragment.class);
        waitForBookRow(home, 0, BOOK_24_NAME);
        // Robolectric only records started intents, so nextStarted fetches the intent the click
        // produced and launch builds the activity from it. The same pattern is used for every
        // screen change below.
        row(home, 0).performClick();
        StudyPlanDetailActivity detail = launch(StudyPlanDetailActivity.class, nextStarted(main));
        View page = detail.findViewById(android.R.id.content);
        assertEquals(R.drawable.ic_stamp_state_progress, stamp(detail));
        assertEquals(View.GONE, page.findViewById(R.id.switch_plan).getVisibility());
        assertEquals("12", text(page, R.id.word_count_study));
        page.findViewById(R.id.book_layout).performClick();
        assertEquals(BookDetailActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // This click starts the word list activity, whose intent is picked up just below.
        page.findViewById(R.id.word_count_container).performClick();

        WordStudyInfoListActivity words = launch(WordStudyInfoListActivity.class, nextStarted(detail));
        TabLayout tabs = (TabLayout) words.findViewById(R.id.tabs);
        assertEquals("所有(24)", tabs.getTabAt(0).getText().toString());
        assertEquals("已掌握(0)", tabs.getTabAt(1).getText().toString());
        assertEquals("正在学(12)", tabs.getTabAt(2).getText().toString());
        assertEquals("未学习(12)", tabs.getTabAt(3).getText().toString());
        // The pager adapter holds one fragment per tab, so item 0 is the tab with all 24 words and
        // item 1 is the one with mastered words.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) words.findViewById(R.id.view_pager)).getAdapter();
        View all = pages.getItem(0).getView();
        final RecyclerView list = (RecyclerView) all.findViewById(R.id.recycler_view);
        // Rows arrive asynchronously, so waitUntil polls until the first page of 20 is in.
        waitUntil("first page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return wordRows(list) == 20;
            }
        });
        waitUntil("second page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The last adapter position belongs to the footer, so scrolling there asks for the
                // next page. idleFor runs the main looper so the scroll and its load take effect.
                // The page adds the remaining 4 rows, for 20 + 4 = 24.
                list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return wordRows(list) == 24;
            }
        });
        View mastered = pages.getItem(1).getView();
        // No word is mastered yet, so this tab has nothing to list and shows its hint text.
        waitForText(mastered, R.id.hint_text, "暂无数据");
        assertEquals(View.VISIBLE, mastered.findViewById(R.id.hint_text).getVisibility());

        // Scrolling back first keeps row 0 laid out, so the click below can reach it.
        list.scrollToPosition(0);
        row(all, 0).performClick();
        Intent dict = nextStarted(words);
        assertEquals(DictWordDetailActivity.class.getName(), dict.getComponent().getClassName());
        // A non-zero dictId shows that the row passed its dictionary entry to the detail screen.
        assertNotEquals(0, dict.getIntExtra("dictId", 0));
    }

    @Test
    public void aCountAboveTheServersWordsEndsTheListAndAFailedPageIsReported() {
        User user = signUpAndSignIn();
        choosePlan(user, BOOK_24, 2, 12);
        GetStudyBookParam param = new GetStudyBookParam();
        param.userId = user.getId();
        param.isOnlyCurrent = 1;
        AtomicReference<Object> answer = new AtomicReference<>();
        // into(answer) gives a callback that stores the model's reply, and await blocks until it
        // arrives. Item 0 is the current plan, since isOnlyCurrent is 1.
        new StudyInfoModel(RuntimeEnvironment.getApplication()).getStudyBook(param, this.<List<StudyBookPO>>into(answer));
        StudyBookPO plan = this.<List<StudyBookPO>>await(answer).get(0);
        // counts read before 20 words left the book
        plan.getStatistics().setTotal(plan.getStatistics().getTotal() + 20);
        // The list is opened directly with the altered statistics instead of through the plan
        // detail screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WordStudyInfoListActivity.class)
                .putExtra(WordStudyInfoListActivity.ARG_STUDY_BOOK_ID, plan.getId())
                .putExtra(WordStudyInfoListActivity.ARG_STATISTICS, plan.getStatistics());
        WordStudyInfoListActivity words = launch(WordStudyInfoListActivity.class, open);
        final View all = ((FragmentPagerAdapter) ((ViewPager) words.findViewById(R.id.view_pager)).getAdapter()).getItem(0).getView();
        final RecyclerView list = (RecyclerView) all.findViewById(R.id.recycler_view);
        waitUntil("the end of the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is unset until the first page arrives, so scrolling waits for it.
                if (list.getAdapter() != null) {
                    list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                }
                return RecyclerViewStateUtils.getFooterViewState(list) == LoadingFooter.State.TheEnd;
            }
        });
        assertEquals(24, wordRows(list));
        // Rows exist, so the empty hint must stay hidden.
        assertEquals(View.GONE, all.findViewById(R.id.hint_text).getVisibility());
        // Scrolling to the top and back to the end again checks that another pass over the last
        // row keeps the footer at TheEnd.
        list.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(list));

        // With the server down, the first page of a fresh launch fails and a toast starting with
        // the network error text is shown.
        stopServer();
        try {
            launch(WordStudyInfoListActivity.class, open);
            waitUntil("error shown", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return lastToast() != null && lastToast().startsWith("网络错误");
                }
            });
        } finally {
            startServer();
        }
    }

    private static int wordRows(RecyclerView list) {
        // The adapter wraps an inner one with header and footer rows, so the inner count is the
        // number of word rows only. A null adapter counts as 0 while nothing has loaded.
        return list.getAdapter() == null ? 0 : ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }
}
