/*
 * Checks the main screen's statistics tab against study sessions saved through the study API.
 * startPlan signs up and picks a plan: it walks the textbook categories down to a leaf and takes
 * its first book. saveSession fetches a session, marks some of its words answered and saves them
 * with a study time. Each chart covers seven days, with today at index 6. Reply is the single-use
 * listener each backend call writes into, and await pumps the looper until it has been written.
 * The second test swaps the default time zone so midnight falls just after a save.
 */
package com.alteria.amusewords.module.statistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;

import com.alteria.amusewords.AppTestSupport;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.po.StudyWordWrapperPO;
import com.alteria.amusewords.module.textbook.model.TextbookModel;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.to.GetBookListParam;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.network.api.BookAPI;
import com.alteria.amusewords.network.api.StudyAPI;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

public class StatisticsHomeTest extends AppTestSupport {

    /**
     * One day in milliseconds, 86,400,000; used with floorMod to line a zone's midnight up with a
     * chosen instant.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final StudyAPI studyApi = new StudyAPI(RuntimeEnvironment.getApplication());

    /**
     * Kept so the first test can pause and resume the very screen it opened.
     */
    private ActivityController<NavigationActivity> mainScreen;

    /** Sessions studied while the main screen is open show on its tab when it comes back to the front. */
    @Test
    public void tabChartsTheLastSevenDaysOfSavedSessions() throws Exception {
        User user = startPlan();
        NavigationActivity main = openStatisticsTab();
        BarChart words = main.findViewById(R.id.study_word_count_chart);
        LineChart minutes = main.findViewById(R.id.study_word_time_chart);
        final BarChart sessions = main.findViewById(R.id.study_count_chart);
        // The plan has just been chosen and nothing is studied yet, so today's session bar starts
        // at 0.
        assertEquals(0, sessions.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0);

        // A new-word session: 3 words answered, 125,000 ms of study.
        saveSession(user, 1, 3, 125000);
        Thread.sleep(10500); // the answered words fall due for review after 10 s
        // A review session over the same 3 words, which became due during the sleep above.
        saveSession(user, 2, 3, 61000);
        // waitUntil then watches today's session bar, the first value the reload changes.
        mainScreen.pause().resume();
        waitUntil("charts reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sessions.getData().getDataSetByIndex(0).getEntryForIndex(6).getY() > 0;
            }
        });
        assertEquals(7, sessions.getData().getDataSetByIndex(0).getEntryCount());
        // The account is new, so the six earlier days stay empty in every chart.
        for (int i = 0; i < 6; i++) {
            assertArrayEquals(new float[]{0, 0}, words.getData().getDataSetByIndex(0).getEntryForIndex(i).getYVals(), 0);
            assertEquals(0, minutes.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0);
            assertEquals(0, sessions.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0);
        }
        // The word bar stacks two values; each is 3 here, after a 3-word new session and a 3-word
        // review.
        assertArrayEquals(new float[]{3, 3}, words.getData().getDataSetByIndex(0).getEntryForIndex(6).getYVals(), 0);
        // 125,000 + 61,000 ms is 186 s, or 3.1 minutes; with a delta of 0 the stored value must be
        // exactly 3.
        assertEquals(3, minutes.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0); // 186 s
        // Two saves give two sessions for today.
        assertEquals(2, sessions.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0);

        // Labels run from six days ago at index 0 to today at index 6, as MM-dd in the US locale.
        SimpleDateFormat monthDay = new SimpleDateFormat("MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -6);
        for (BarLineChartBase chart : new BarLineChartBase[]{words, minutes, sessions}) {
            XAxis x = chart.getXAxis();
            assertEquals(monthDay.format(day.getTime()), x.getValueFormatter().getFormattedValue(0, x));
            assertEquals(monthDay.format(new java.util.Date()), x.getValueFormatter().getFormattedValue(6, x));
            // Laying out and drawing each chart into a 480×320 bitmap exercises its renderer on
            // the loaded data; only the absence of an exception is checked.
            chart.layout(0, 0, 480, 320);
            chart.draw(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)));
        }
    }

    /** A session saved a moment before midnight counts for yesterday, though less than 24 h have passed. */
    @Test
    public void sessionsAreBucketedByCalendarDay() throws Exception {
        // TimeZone.setDefault is JVM-wide, so the old zone is restored in finally to keep it from
        // leaking into later tests.
        TimeZone zone = TimeZone.getDefault();
        try {
            User user = startPlan();
            saveSession(user, 1, 2, 60000);
            // a zone whose midnight falls 1 s from now, at most 24 h ahead of the old one (so the day of
            // the log is yesterday whether its time is read back in the new zone or the old one)
            long midnight = System.currentTimeMillis() + 1000;
            int old = zone.getOffset(midnight);
            // The new offset makes the instant one second from now exactly local midnight. Its
            // difference from the old offset is in [0, DAY). For example, if that instant reads
            // 15:00 in the old zone, floorMod(−15 h, 24 h) is 9 h, so the offset grows by 9 h and
            // the instant reads 00:00.
            TimeZone.setDefault(new SimpleTimeZone(old + (int) Math.floorMod(-(midnight + old), DAY), "midnight"));
            // After 1.5 s the clock is past the new midnight, so the earlier save falls on
            // yesterday, index 5, and today, index 6, is empty.
            Thread.sleep(1500);

            // The screen opens only after the zone change, so its days are counted in the new
            // zone.
            BarChart sessions = openStatisticsTab().findViewById(R.id.study_count_chart);
            assertEquals(1, sessions.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0);
            assertEquals(0, sessions.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Builds a fresh main screen and stores its controller in mainScreen. It selects the tab at
     * index 2, then waits until all three charts have data, since each one's data is null until
     * set.
     */
    private NavigationActivity openStatisticsTab() {
        mainScreen = Robolectric.buildActivity(NavigationActivity.class).setup();
        final NavigationActivity main = mainScreen.get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        waitUntil("charts filled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((LineChart) main.findViewById(R.id.study_word_time_chart)).getData() != null
                        && ((BarChart) main.findViewById(R.id.study_count_chart)).getData() != null
                        && ((BarChart) main.findViewById(R.id.study_word_count_chart)).getData() != null;
            }
        });
        return main;
    }

    /** Signs up and makes the first system book the current study plan, 20 new words a day. */
    private User startPlan() {
        User user = signUpAndSignIn();
        BookAPI books = new BookAPI(RuntimeEnvironment.getApplication());
        Reply<List<TextbookSortPO>> types = new Reply<>();
        // Top-level categories come from TextbookModel; each deeper level comes from BookAPI,
        // following the first child until a leaf is reached.
        new TextbookModel(RuntimeEnvironment.getApplication()).getSortData(types);
        TextbookSortPO type = await(types).get(0);
        while (!type.isLeaf()) {
            // A new Reply is needed for each level because done is never reset once set.
            types = new Reply<>();
            books.getBookTypes(type.getId(), types);
            type = await(types).get(0);
        }
        GetBookListParam param = new GetBookListParam();
        param.typeId = type.getId();
        param.page = 1;
        param.size = AppConfig.getLoadDataPageCount();
        param.userId = user.getId();
        Reply<List<BookPO>> bookList = new Reply<>();
        books.getBookList(param, bookList);
        // First book of the first page of the leaf category.
        BookPO book = await(bookList).get(0);
        Reply<Object> set = new Reply<>();
        // Plan of 10 days at 20 words a day, in the same argument order as
        // PlanTestSupport.choosePlan.
        new StudyInfoModel(RuntimeEnvironment.getApplication()).setStudyBook(book.getId(), user.getId(), 10, 20, set);
        await(set);
        return user;
    }

    /** Fetches a session of the given type (1 new, 2 review), answers count of its words and saves it. */
    private void saveSession(User user, int type, int count, long useTime) {
        Reply<StudyWordWrapperPO> session = new Reply<>();
        studyApi.getStudyWords(user.getId(), type, session);
        StudyWordWrapperPO wrapper = await(session);
        List<WordStudyInfo> studied = new ArrayList<>();
        // subList needs at least count words in the session, or it throws
        // IndexOutOfBoundsException. Each chosen word gets one correct log, a completion date, and
        // is marked studied.
        for (Word word : wrapper.getWords().subList(0, count)) {
            word.getWordStudyInfo().addLog(StudyConfig.StudyType.CHOICE_EN_TO_CN, true);
            word.getWordStudyInfo().recordCompleteDate(1000);
            word.getWordStudyInfo().setAlreadyStudy(true);
            studied.add(word.getWordStudyInfo());
        }
        Reply<Boolean> saved = new Reply<>();
        studyApi.saveStudyWords(user.getId(), wrapper.getStudyLogId(), useTime, studied, saved);
        // The save must answer exactly TRUE; a FALSE or null answer fails here.
        assertEquals(Boolean.TRUE, await(saved));
    }

    private <T> T await(final Reply<T> reply) {
        waitUntil("backend reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls done rather than value, so a null answer still ends the wait.
                return reply.done;
            }
        });
        return reply.value;
    }

    private static class Reply<T> implements OnResponseListener<T> {
        boolean done;
        T value;

        @Override
        public void onResponse(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(ResponseError error) {
            // fail throws out of the looper callback and through waitUntil; done stays false, but
            // the test has already ended.
            fail(error.getMessage());
        }
    }
}
