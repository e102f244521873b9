/*
 * Checks the plan list and plan detail screens reached from the study tab. With two plans chosen,
 * the later one (BOOK_8) is current, listed first and marked, while the other is paused and shows
 * its settings on the detail screen. Switching to the paused plan there refreshes the study tab
 * through broadcasts, but the list refreshes only once it receives the detail screen's result,
 * which the test delivers by hand. Rebinding a row holder at the end checks that a reused row
 * drops the current mark.
 */
package com.alteria.amusewords.module.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.study.ui.StudyHomeFragment;
import com.alteria.amusewords.module.study.ui.StudyPlanDetailActivity;
import com.alteria.amusewords.module.study.ui.StudyPlanListActivity;
import com.alteria.amusewords.module.user.bean.User;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

public class StudyPlanTest extends PlanTestSupport {

    @Test
    public void allPlansListTheCurrentFirstAndAPausedPlanCanBeSwitchedTo() {
        User user = signUpAndSignIn();
        choosePlan(user, BOOK_24, 2, 12);
        // The plan chosen last becomes current, which is why the tab shows BOOK_8's quota of 8.
        choosePlan(user, BOOK_8, 1, 8);
        NavigationActivity main = launch(NavigationActivity.class, null);
        View home = fragmentView(main, StudyHomeFragment.class);
        waitForText(home, R.id.need_new_study, "0/8");
        home.findViewById(R.id.look_all).performClick();
        // The list is launched with the exact intent that the look-all click started.
        StudyPlanListActivity plans = launch(StudyPlanListActivity.class, nextStarted(main));
        View list = plans.findViewById(android.R.id.content);
        waitForBookRow(list, 0, BOOK_8_NAME);
        waitForBookRow(list, 1, BOOK_24_NAME);
        // Only the current plan's row shows the is_current mark.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.is_current).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.is_current).getVisibility());

        row(list, 1).performClick();
        // The detail screen is opened for a result, which is how the list learns that the plan
        // changed.
        Intent detailIntent = shadowOf(plans).getNextStartedActivityForResult().intent;
        final StudyPlanDetailActivity detail = launch(StudyPlanDetailActivity.class, detailIntent);
        View page = detail.findViewById(android.R.id.content);
        // The paused stamp marks a plan that is not current.
        assertEquals(R.drawable.ic_stamp_state_pause, stamp(detail));
        assertEquals("2", text(page, R.id.plan_day));
        assertEquals("12", text(page, R.id.everyday_count));
        // The plan was chosen during this test, so its start date is today's.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(page, R.id.start_date));
        assertEquals(BOOK_24_NAME, text(page, R.id.book_name));
        assertEquals("24", text(page, R.id.word_count));
        // Nothing has been studied in this plan yet, so all 24 words remain.
        assertEquals("24", text(page, R.id.word_count_not_study));

        page.findViewById(R.id.switch_plan).performClick();
        // The switch completes asynchronously; the switch button being hidden is the sign it is
        // done.
        waitUntil("switched", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.switch_plan).getVisibility() == View.GONE;
            }
        });
        assertEquals("切换成功", lastToast());
        assertEquals(R.drawable.ic_stamp_state_progress, stamp(detail));
        // RESULT_OK is what the list reacts to.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // the study tab reloads through the broadcasts, the plan list through the result
        waitForText(home, R.id.need_new_study, "0/12");
        waitForBookRow(home, 0, BOOK_24_NAME);
        // Robolectric does not hand the result back by itself; receiveResult delivers it and the
        // list reloads.
        shadowOf(plans).receiveResult(detailIntent, Activity.RESULT_OK, null);
        waitForBookRow(list, 0, BOOK_24_NAME);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.is_current).getVisibility());
        // the current plan's row reused for the paused plan, as scrolling a long list does
        RecyclerView books = (RecyclerView) list.findViewById(R.id.recycler_view);
        // The holder at position 0 was bound to the current plan; binding it to position 1
        // (BOOK_8, now paused) imitates reuse during scrolling.
        RecyclerView.ViewHolder reused = books.findViewHolderForAdapterPosition(0);
        books.getAdapter().bindViewHolder(reused, 1);
        assertEquals(BOOK_8_NAME, text(reused.itemView, R.id.book_name));
        // The binder has to set is_current back to GONE, or a reused row would keep the mark of
        // the plan it showed before.
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.is_current).getVisibility());
    }
}
