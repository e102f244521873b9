/*
 * Runs whole study sessions in StudyActivity under Robolectric and checks both the screens and
 * what the server holds afterwards. Plans, tasks and stored words are read and written through
 * StudyInfoModel, whose callbacks land in Result and are awaited by polling. A session is launched
 * with a study type and answered through each question fragment's own controls (answer), then
 * moved on with Next (next) or by waiting for the next question to appear by itself
 * (waitForQuestion). The saved levels are read back with serverLevels. Settings are written to the
 * StudySettingPreferences file before a session is launched, changing which question kinds appear
 * and whether Next is needed.
 */
package com.alteria.amusewords.module.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alteria.amusewords.AppTestSupport;
import com.alteria.amusewords.R;
import com.alteria.amusewords.module.dict.ui.DictWordDetailFragment;
import com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyTaskPO;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.to.GetStudyWordParam;
import com.alteria.amusewords.module.study.ui.StudyActivity;
import com.alteria.amusewords.module.study.ui.StudyCompleteActivity;
import com.alteria.amusewords.module.study.ui.StudyHistoryActivity;
import com.alteria.amusewords.module.study.ui.StudySettingActivity;
import com.alteria.amusewords.module.study.ui.study.AskFragment;
import com.alteria.amusewords.module.study.ui.study.ChoiceFragment;
import com.alteria.amusewords.module.study.ui.study.NewStudyFragment;
import com.alteria.amusewords.module.study.ui.study.SpellCompleteFragment;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.persistence.preferences.StudySettingPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Study sessions from StudyActivity against the backend replacement: new words and review, the
 * answers, leaving, the completion and history screens and the settings.
 */
public class StudySessionTest extends AppTestSupport {

    /**
     * The book every plan in these tests is made on.
     */
    private static final int SEED_BOOK_ID = 1;
    private final Context app = RuntimeEnvironment.getApplication();
    private User user;

    /**
     * Collects a single callback. The fields are volatile because the answer may arrive on another
     * thread while waitUntil polls from the test thread.
     */
    private static class Result<T> implements OnResponseListener<T> {
        volatile T data;
        volatile boolean done;

        @Override
        public void onResponse(T result) {
            // data is written before done, so a poller that sees done also sees data.
            data = result;
            done = true;
        }

        @Override
        public void onError(ResponseError error) {
            // Any server error fails the test at once.
            fail(error.getMessage());
        }
    }

    /**
     * Polls until the callback has run, then returns its data; for Result<Object> that data is not
     * used.
     */
    private <T> T await(final Result<T> result) {
        waitUntil("server answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.done;
            }
        });
        return result.data;
    }

    /**
     * Preference keys are string resources, so they are looked up by id.
     */
    private String key(int id) {
        return app.getString(id);
    }

    /**
     * The same file the setting screen writes, so edits made here reach the session.
     */
    private SharedPreferences settings() {
        return app.getSharedPreferences(StudySettingPreferences.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Word sounds play as short media. */
    @Before
    public void soundsPlay() {
        // Every data source gets a default MediaInfo, so any word sound a session plays has media
        // info in ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
    }

    /** A new user studying the seed book, `count` new words a day. */
    private void signUpWithPlan(int count) {
        user = signUpAndSignIn();
        plan(count);
    }

    private void plan(int count) {
        Result<Object> planned = new Result<>();
        // The plan runs 30 days at count words a day, and the server's confirmation is awaited
        // before any session starts.
        new StudyInfoModel(app).setStudyBook(SEED_BOOK_ID, user.getId(), 30, count, planned);
        await(planned);
    }

    private StudyActivity startSession(int type) {
        // The session kind travels in EXTRA_ARG_STUDY_TYPE; passing null as the previous question
        // lets the first question shown count.
        final StudyActivity activity = launch(StudyActivity.class,
                new Intent(app, StudyActivity.class).putExtra(StudyActivity.EXTRA_ARG_STUDY_TYPE, type));
        waitForQuestion(activity, null);
        return activity;
    }

    private Fragment question(StudyActivity activity) {
        // The question on screen is whichever fragment fills R.id.container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until a question other than `previous` shows, or the session has ended. */
    private Fragment waitForQuestion(final StudyActivity activity, final Fragment previous) {
        waitUntil("next question", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = question(activity);
                // The wait also ends when the activity finishes, so a caller may receive the last
                // question again; a new fragment only counts once its view exists and can be
                // answered.
                return activity.isFinishing() || (f != null && f != previous && f.getView() != null);
            }
        });
        return question(activity);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void layOut(View view) {
        // A RecyclerView creates no rows until it is measured and laid out; a fixed width of 1080
        // and up to 1920 in height gives the options room to appear as children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    /** Gives the answer of the question on screen, right or wrong, through its own controls. */
    private void answer(StudyActivity activity, boolean right) {
        Fragment f = question(activity);
        View root = f.getView();
        // On a word's first sight the Know button on the activity is pressed whatever right says,
        // so this step always counts as right.
        if (f instanceof NewStudyFragment) {
            activity.findViewById(R.id.know).performClick();
        } else if (f instanceof AskFragment) {
            // Ask questions are answered with yes or no.
            root.findViewById(right ? R.id.yes : R.id.no).performClick();
        } else if (f instanceof SpellCompleteFragment) {
            KeyboardView keyboard = (KeyboardView) root.findViewById(R.id.keyboard_view);
            // The listener is fetched by reflection; typing the shown answer letter by letter, or
            // "zz" for a wrong one, and then the done key submits the spelling.
            KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
            for (char c : (right ? text(root, R.id.answer) : "zz").toCharArray()) {
                keys.onKey(c, null);
            }
            keys.onKey(Keyboard.KEYCODE_DONE, null);
        } else {
            // Any other fragment is treated as a choice question: when right, the option whose
            // text equals the answer is clicked, otherwise the first option that differs.
            RecyclerView options = (RecyclerView) root.findViewById(R.id.recycler_view);
            layOut(options);
            String answer = text(root, R.id.answer);
            for (int i = 0; i < options.getChildCount(); i++) {
                if (text(options.getChildAt(i), R.id.choice).equals(answer) == right) {
                    options.getChildAt(i).performClick();
                    return;
                }
            }
            // Reached only when no option matched.
            fail("no option to choose");
        }
    }

    /** Answers every question right, pressing Next, until the session ends; returns the answers. */
    private int answerAllRight(StudyActivity activity) {
        int answers = 0;
        // Loops until the session ends; each pass counts one answer.
        while (!activity.isFinishing()) {
            answer(activity, true);
            answers++;
            next(activity);
        }
        return answers;
    }

    private Fragment next(StudyActivity activity) {
        Fragment shown = question(activity);
        // Pressing Next and waiting for a different question gives the question that follows.
        activity.findViewById(R.id.next).performClick();
        return waitForQuestion(activity, shown);
    }

    private void exit(StudyActivity activity) {
        // The up button opens a confirm dialog, and its positive button leaves the session.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The server's study task for the user: today's counts and the current book.
     */
    private StudyTaskPO task() {
        Result<StudyTaskPO> task = new Result<>();
        new StudyInfoModel(app).getStudyTaskInfo(user.getId(), task);
        return await(task);
    }

    /**
     * Saving happens asynchronously after a session, so the sorted levels are polled until they
     * match.
     */
    private void waitForServerLevels(Integer... levels) {
        final List<Integer> expected = Arrays.asList(levels);
        waitUntil("saved levels " + expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return serverLevels().equals(expected);
            }
        });
    }

    /** The levels the server holds for the user's studied words, sorted. */
    private List<Integer> serverLevels() {
        GetStudyWordParam param = new GetStudyWordParam();
        param.userId = user.getId();
        // The words are read for the current plan's book, 100 per page starting at page 1.
        param.studyBookId = task().getCurrentStudyBookId();
        param.pageSize = 100;
        param.pageIndex = 1;
        Result<List<SimpleWordWithStudyInfo>> words = new Result<>();
        new StudyInfoModel(app).getStudyWordInfoByStudyBookId(param, words);
        List<Integer> levels = new ArrayList<>();
        for (SimpleWordWithStudyInfo word : await(words)) {
            // Words without a study record or still at level 0 are left out, so only studied words
            // count.
            if (word.getStudyWord() != null && word.getStudyWord().getLevel() > 0) {
                levels.add(word.getStudyWord().getLevel());
            }
        }
        // Sorted so that the server's order does not matter.
        Collections.sort(levels);
        return levels;
    }

    private static void assertStarted(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each check sees the next start.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }

    @Test
    public void newWordSessionRunsToTheCompletionScreenAndTheServerHoldsTheWords() {
        signUpWithPlan(2);
        StudyActivity activity = startSession(StudyActivity.STUDY_TYPE_NEW);
        assertEquals("0/1/2", text(activity.getWindow().getDecorView(), R.id.word_index));

        // each new word: seen (level 1), then four choice questions up to level 5
        assertEquals(10, answerAllRight(activity));
        assertStarted(activity, StudyCompleteActivity.class);
        // the dictionary entry of a new word went away with its question
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof DictWordDetailFragment);
        }
        // Both words are stored at level 5.
        waitForServerLevels(5, 5);
        // The task counts both words as learned new today.
        assertEquals(2, task().getAlreadyNewStudy());
        // Finishing the session records one punch card for the day.
        waitUntil("punch card of the day", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Result<Integer> count = new Result<>();
                new StudyInfoModel(app).getPunchCardCount(user.getId(), count);
                return await(count) == 1;
            }
        });
        // The session announces the punch card through a data-change broadcast of type
        // TYPE_PUNCH_CARD.
        waitUntil("the study tab is told to reload the punch cards", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                    if (StudyDataChangeBroadcastReceiver.TYPE_PUNCH_CARD.equals(
                            sent.getStringExtra(StudyDataChangeBroadcastReceiver.TYPE_KEY))) {
                        return true;
                    }
                }
                return false;
            }
        });

        // The completion screen is launched directly with an empty intent, and its history button
        // opens StudyHistoryActivity.
        StudyCompleteActivity complete = launch(StudyCompleteActivity.class, new Intent());
        complete.findViewById(R.id.look_study_history).performClick();
        assertStarted(complete, StudyHistoryActivity.class);
    }

    @Test
    public void reviewSessionAsksADueWordAgainAndSavesIt() throws Exception {
        signUpWithPlan(1);
        StudyActivity first = startSession(StudyActivity.STUDY_TYPE_NEW);
        // Seeing the word once takes it to level 1; leaving right after still saves it, as the
        // wait for level 1 shows.
        answer(first, true);
        exit(first);
        waitForServerLevels(1);
        // level 1 is due again after 10 s
        Thread.sleep(10500);
        // After the wait the word is due, so the task counts one review.
        assertEquals(1, task().getNeedReview());

        StudyActivity review = startSession(StudyActivity.STUDY_TYPE_REVIEW);
        // The due level-1 word is asked first as a choice question.
        assertTrue(question(review) instanceof ChoiceFragment);
        // One right answer finishes the review and raises the word from level 1 to 2.
        assertEquals(1, answerAllRight(review));
        assertStarted(review, StudyCompleteActivity.class);
        waitForServerLevels(2);
    }

    @Test
    public void rightWrongDontKnowAndSkipMoveTheWordsAsTheRulesSay() {
        signUpWithPlan(2);
        // with every choice and listening question off, level 1 words are asked (yes / no)
        settings().edit().putBoolean(key(R.string.question_type_choice_en_to_cn_key), false)
                .putBoolean(key(R.string.question_type_choice_cn_to_en_key), false)
                .putBoolean(key(R.string.question_type_listen_key), false).commit();
        final StudyActivity activity = startSession(StudyActivity.STUDY_TYPE_NEW);
        final View screen = activity.getWindow().getDecorView();
        answer(activity, true);
        waitUntil("award of a new word", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 20 is the level-0 entry of the award table.
                return text(screen, R.id.experience_text).equals("20");
            }
        });
        next(activity);
        // The second word is seen and rises to level 1 as well.
        answer(activity, true);

        Fragment asked = next(activity);
        // With choice and listening off, the first word returns at level 1 as an ask question.
        assertTrue(asked instanceof AskFragment);
        // A wrong answer keeps level 1, sets strangeness to 4 and shows the Next bar.
        answer(activity, false);
        assertEquals("等级：1", text(asked.getView(), R.id.study_info_level));
        assertEquals("陌生度：4", text(asked.getView(), R.id.study_info_strange));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.next_layout).getVisibility());

        // the other word (not strange) comes before the strange one
        asked = next(activity);
        // Don't know on the other word also sets strangeness to 4.
        activity.findViewById(R.id.dont_know).performClick();
        assertEquals("陌生度：4", text(asked.getView(), R.id.study_info_strange));

        asked = next(activity);
        // Skip moves on without an answer, bringing back the strange word.
        activity.findViewById(R.id.skip).performClick();
        asked = waitForQuestion(activity, asked);
        assertEquals("1/2/2", text(screen, R.id.word_index));

        // while strange, a right answer keeps the level and lowers the strange value
        answer(activity, true);
        assertEquals("等级：1", text(asked.getView(), R.id.study_info_level));
        // The strange value drops from 4 to 3 while the level stays at 1.
        assertEquals("陌生度：3", text(asked.getView(), R.id.study_info_strange));
    }

    @Test
    public void leavingBeforeTheWordsLoadOrDuringTheLastAutoNextDoesNotCrash() {
        // no plan yet: the words never load
        user = signUpAndSignIn();
        // With no plan and no study type in the intent, leaving must not crash.
        exit(launch(StudyActivity.class, new Intent(app, StudyActivity.class)));

        plan(1);
        // A right interval of 1 brings the next question without Next being pressed, so each
        // answer is followed by waiting for the new question.
        settings().edit().putString(key(R.string.next_study_interval_right_key), "1").commit();
        final StudyActivity activity = startSession(StudyActivity.STUDY_TYPE_NEW);
        // Sight plus three right choices takes the word to level 4; the fifth right answer reaches
        // 5 and ends the session while exit is pressed.
        for (int i = 0; i < 4; i++) {
            Fragment shown = question(activity);
            answer(activity, true);
            waitForQuestion(activity, shown);
        }
        answer(activity, true);
        exit(activity);
        // the queued next word finds no more words: the session completes a second time, saving
        waitForServerLevels(5);
    }

    @Test
    public void historyShowsTheSessionsOfTheLatestDay() {
        signUpWithPlan(1);
        // A one-word session, left right after the word's first sight.
        StudyActivity activity = startSession(StudyActivity.STUDY_TYPE_NEW);
        answer(activity, true);
        exit(activity);
        waitForServerLevels(1);

        StudyHistoryActivity history = launch(StudyHistoryActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.recycler_view);
        waitUntil("a history row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Laid out on every poll because rows appear only after layout; the wait ends once
                // the first row shows a study type.
                layOut(list);
                return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.study_type) != null;
            }
        });
        // The single session gives a single history row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("学习新单词", text(list.getChildAt(0), R.id.study_type));
        assertEquals("学习单词：1个", text(list.getChildAt(0), R.id.study_count));
    }

    @Test
    public void settingsWrittenByTheSettingScreenChangeTheSession() {
        signUpWithPlan(1);
        StudySettingActivity setting = launch(StudySettingActivity.class, new Intent());
        // The setting screen is a framework PreferenceFragment, so it is found through
        // getFragmentManager.
        PreferenceFragment screen = (PreferenceFragment) setting.getFragmentManager().findFragmentById(R.id.container);
        for (int id : new int[]{R.string.question_type_choice_en_to_cn_key, R.string.question_type_choice_cn_to_en_key,
                R.string.question_type_listen_key, R.string.question_type_ask_en_to_cn_key,
                R.string.question_type_ask_cn_to_en_key}) {
            ((CheckBoxPreference) screen.findPreference(key(id))).setChecked(false);
        }
        ((ListPreference) screen.findPreference(key(R.string.next_study_interval_right_key))).setValue("1");
        // Setting the value through the screen stores it in the shared preferences that the
        // session reads.
        assertEquals("1", settings().getString(key(R.string.next_study_interval_right_key), null));

        StudyActivity activity = startSession(StudyActivity.STUDY_TYPE_NEW);
        Fragment seen = question(activity);
        answer(activity, true);
        // With an interval of 1 the Next bar stays hidden after a right answer.
        assertEquals(View.GONE, activity.findViewById(R.id.next_layout).getVisibility());
        // no Next button: the word comes back by itself, spelled since every other kind is off
        Fragment spell = waitForQuestion(activity, seen);
        assertTrue(spell instanceof SpellCompleteFragment);
        answer(activity, true);
        // Spelling the word right raises it from level 1 to 2.
        assertEquals("等级：2", text(spell.getView(), R.id.study_info_level));
    }
}
