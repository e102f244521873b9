/*
 * Drives the study tab (StudyHomeFragment inside NavigationActivity) under Robolectric, with plan
 * states built through the inherited helpers signUpAndSignIn, choosePlan and learnTodaysNewWords.
 * Each test signs up a fresh user, sets up a plan, launches the main screen and waits for the
 * tab's asynchronous load before pressing its start buttons. A press either refuses with a toast
 * and starts nothing, or starts StudyActivity with type 1 (new words) or 2 (review).
 * chooseInPlanDialog changes the plan while the tab is open, so the tab's refresh after a change
 * is checked as well.
 */
package com.alteria.amusewords.module.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.View;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.study.broadcast.StudyBookChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.module.study.ui.StudyActivity;
import com.alteria.amusewords.module.study.ui.StudyHomeFragment;
import com.alteria.amusewords.module.textbook.presenter.PlanDialogPresenter;
import com.alteria.amusewords.module.textbook.ui.base.IPlanDialogView;
import com.alteria.amusewords.module.user.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.Callable;

public class StudyHomeTest extends PlanTestSupport {

    @Test
    public void withoutABookTheTabSaysSoUntilAPlanIsChosen() {
        // The user is kept because chooseInPlanDialog needs its id.
        User user = signUpAndSignIn();
        NavigationActivity main = launch(NavigationActivity.class, null);
        final View home = fragmentView(main, StudyHomeFragment.class);
        // A fresh user has no punch cards, and waiting for the "0" shows that the tab's first load
        // has arrived.
        waitForText(home, R.id.punch_count, "0");
        waitUntil("daily sentence", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only non-emptiness is checked because the sentence's content varies; both the
                // English and the Chinese field must be filled.
                return !text(home, R.id.sentence_en).isEmpty() && !text(home, R.id.sentence_cn).isEmpty();
            }
        });
        waitUntil("no-book hint", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.info_not_study_book).getVisibility() == View.VISIBLE;
            }
        });
        // Before any plan is chosen, the no-book hint stays shown after loading.
        assertEquals(View.VISIBLE, home.findViewById(R.id.info_not_study_book).getVisibility());
        // With no plan, starting new words is refused with a toast and no activity is started.
        home.findViewById(R.id.start_study_new).performClick();
        assertEquals("没有获取到学习任务信息", lastToast());
        assertNull(nextStarted(main));

        // The plan is saved while the tab is showing, so the tab must reload by itself: 0 of 20
        // learned today, and BOOK_24 in the first book row.
        chooseInPlanDialog(main, user);
        waitForText(home, R.id.need_new_study, "0/20");
        waitForBookRow(home, 0, BOOK_24_NAME);
        assertEquals(View.GONE, home.findViewById(R.id.info_not_study_book).getVisibility());
    }

    @Test
    public void tabShowsTodaysTaskAndCurrentBookAndStartsNewWordsButNoEmptyReview() {
        User user = signUpAndSignIn();
        // BOOK_24 over 2 days at 12 a day gives the "0/12" below: none of today's 12 learned yet.
        choosePlan(user, BOOK_24, 2, 12);
        NavigationActivity main = launch(NavigationActivity.class, null);
        View home = fragmentView(main, StudyHomeFragment.class);
        waitForText(home, R.id.need_new_study, "0/12");
        assertEquals("0", text(home, R.id.need_review));
        waitForBookRow(home, 0, BOOK_24_NAME);

        // Review with nothing due is refused with a toast and starts nothing.
        home.findViewById(R.id.start_study_review).performClick();
        assertEquals("当前没有单词需要复习", lastToast());
        assertNull(nextStarted(main));
        home.findViewById(R.id.start_study_new).performClick();
        // Type 1 is the new-word session.
        assertStudyStarted(nextStarted(main), 1);
    }

    @Test
    public void reviewStartsOnceWordsAreDueWhileNewWordsAreDoneForToday() throws Exception {
        User user = signUpAndSignIn();
        // 24 days at 1 word a day makes today's quota a single word, so learning it leaves "1/1".
        choosePlan(user, BOOK_24, 24, 1);
        learnTodaysNewWords(user);
        // The sleep is real time, so this test lasts at least 10.5 s; the extra half second keeps
        // the word past its 10 s interval.
        Thread.sleep(10500); // a word answered right once (level 1) is due after 10 s
        NavigationActivity main = launch(NavigationActivity.class, null);
        View home = fragmentView(main, StudyHomeFragment.class);
        waitForText(home, R.id.need_review, "1");
        assertEquals("1/1", text(home, R.id.need_new_study));

        home.findViewById(R.id.start_study_new).performClick();
        // The daily quota is met, so new study is refused while review still starts.
        assertEquals("今天新学单词任务已经完成", lastToast());
        assertNull(nextStarted(main));
        home.findViewById(R.id.start_study_review).performClick();
        // Type 2 is the review session.
        assertStudyStarted(nextStarted(main), 2);
    }

    @Test
    public void aBookLearnedThroughDisablesNewStudyUntilAnotherPlanIsChosen() {
        User user = signUpAndSignIn();
        // BOOK_8 in one day at 8 a day: learning today's words finishes the whole book.
        choosePlan(user, BOOK_8, 1, 8);
        learnTodaysNewWords(user);
        NavigationActivity main = launch(NavigationActivity.class, null);
        View home = fragmentView(main, StudyHomeFragment.class);
        // Once the book is learned through, the new-word count is replaced by a finished message
        // and the start button is disabled.
        waitForText(home, R.id.need_new_study, "所有单词已经学完");
        assertFalse(home.findViewById(R.id.start_study_new).isEnabled());

        // Choosing another book re-enables new study and shows its quota of 20.
        chooseInPlanDialog(main, user);
        waitForText(home, R.id.need_new_study, "0/20");
        assertTrue(home.findViewById(R.id.start_study_new).isEnabled());
        waitForBookRow(home, 0, BOOK_24_NAME);
    }

    @Test
    public void theStudyTabsReceiversGoWithTheMainScreen() {
        signUpAndSignIn();
        // setup() runs the activity through create, start and resume, so the tab registers its
        // receivers.
        ActivityController<NavigationActivity> first = Robolectric.buildActivity(NavigationActivity.class).setup();
        StudyHomeFragment gone = null;
        // Keeps the last StudyHomeFragment among the screen's fragments.
        for (Fragment f : first.get().getSupportFragmentManager().getFragments()) {
            gone = f instanceof StudyHomeFragment ? (StudyHomeFragment) f : gone;
        }
        first.pause().stop().destroy();
        // a daily sentence that arrives after the main screen has gone is dropped
        gone.setSentence(new DailySentence());
        // A second main screen registers its own receivers.
        Robolectric.buildActivity(NavigationActivity.class).setup();
        int receivers = 0;
        for (ShadowApplication.Wrapper r : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (r.getIntentFilter().hasAction(StudyBookChangeBroadcastReceiver.ACTION)
                    || r.getIntentFilter().hasAction(StudyDataChangeBroadcastReceiver.ACTION)) {
                receivers++;
            }
        }
        // Exactly one receiver per action: any more would mean the destroyed screen left its pair
        // registered.
        assertEquals(2, receivers);
    }

    /**
     * Checks both the target class and the study type; the default of 0 makes a missing extra
     * fail.
     */
    private static void assertStudyStarted(Intent intent, int type) {
        assertEquals(StudyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra(StudyActivity.EXTRA_ARG_STUDY_TYPE, 0));
    }

    /** Chooses book 1 (24 words) for 2 days at 20 a day through the book screen's plan dialog presenter. */
    private void chooseInPlanDialog(final Context screen, User user) {
        // The view stub answers 2 days and 20 a day and ignores the setters; its error and message
        // callbacks throw AssertionError, so any refusal by the presenter fails the test.
        new PlanDialogPresenter(new IPlanDialogView() {
            public int getDay() { return 2; }
            public void setDay(int day) { }
            public int getDayCount() { return 20; }
            public void setDayCount(int dayCount) { }
            public void setHintInfo(SpannableString hint) { }
            public void showDayHint(int min, int max) { }
            public void showDayCountHint(int min, int max) { }
            public void showSetDayErrorInfo(String info) { throw new AssertionError(info); }
            public void showSetDayCountErrorInfo(String info) { throw new AssertionError(info); }
            public void showMessage(CharSequence message) { throw new AssertionError(message); }
            // The main screen serves as the presenter's context.
            public Context getContextFromView() { return screen; }
        }, 24).saveStudyBook(BOOK_24, user.getId(), 2, 20);
    }
}
