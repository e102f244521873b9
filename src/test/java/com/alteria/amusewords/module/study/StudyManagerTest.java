/*
 * Runs NewStudyManager and ReviewStudyManager over words cached locally through StudyWordModel,
 * with no screens or network, and counts how many answers each needs before hasNext turns false.
 * cache writes the session information and the words first; answerUntilDone then drives the start,
 * hasNext, next, record, complete cycle from a script of right and wrong answers. The counts pin
 * down the level and strangeness rules.
 */
package com.alteria.amusewords.module.study;

import static org.junit.Assert.assertEquals;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.enumerate.StudyResult;
import com.alteria.amusewords.module.study.model.StudyWordModel;
import com.alteria.amusewords.module.study.presenter.NewStudyManager;
import com.alteria.amusewords.module.study.presenter.ReviewStudyManager;
import com.alteria.amusewords.module.study.presenter.SuperStudyManager;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Finish rules of the study managers, over the local greenDAO cache. */
@RunWith(RobolectricTestRunner.class)
public class StudyManagerTest {

    /**
     * Built on the Robolectric application context; each cache call writes the session that the
     * next manager reads.
     */
    private final StudyWordModel model = new StudyWordModel(RuntimeEnvironment.getApplication());

    private void cache(int type, Word... words) {
        // Type 1 is a new-word session and 2 a review, and the count is the number of words
        // cached.
        model.cacheCurrentStudyInformation(1, 1, type, words.length);
        model.cacheCurrentStudyWords(Arrays.asList(words));
    }

    /** Answers words as the script says (true = right) until the manager has none left. */
    private int answerUntilDone(SuperStudyManager manager, boolean... script) {
        manager.start();
        int answers = 0;
        while (manager.hasNext()) {
            manager.next();
            // Answers past the end of the script are right, so an empty script answers all right,
            // and (true, false) gives right, wrong, then right from there on.
            boolean right = answers >= script.length || script[answers];
            manager.record(right ? StudyResult.CORRECT : StudyResult.ERROR);
            // complete follows each record, before hasNext is asked again.
            manager.complete();
            answers++;
        }
        return answers;
    }

    private static Word reviewWord(int id) {
        // Level 8 with a last date long past puts the word well beyond its 2-day interval, so it
        // is due for review.
        WordStudyInfo info = GsonUtil.instance().fromJson(
                "{\"studyWordPO\":{\"id\":" + id + ",\"level\":8,\"lastDate\":\"2020-01-01 00:00:00\"}}", WordStudyInfo.class);
        return new Word(1, new SimpleWordPO(id), info);
    }

    @Test
    public void aNewWordNeedsFiveRightAnswersAndAfterAWrongOneFourMoreToClearIt() {
        cache(1, new Word(1, new SimpleWordPO(7)));
        // All right: level 1 on sight, then levels 2 to 5, which makes 5 answers.
        assertEquals(5, answerUntilDone(new NewStudyManager(model)));

        // right (level 1), wrong (strange 4), four rights clear strange at level 1, four more reach 5
        cache(1, new Word(1, new SimpleWordPO(8)));
        // 1 right + 1 wrong + 4 to clear strange + 4 more to reach level 5 = 10.
        assertEquals(10, answerUntilDone(new NewStudyManager(model), true, false));
    }

    @Test
    public void aReviewWordIsDoneAfterOneRightAnswerOrFourAfterAWrongOne() {
        cache(2, reviewWord(11), reviewWord(12));
        // Two due words, each cleared by one right answer: 2 answers.
        assertEquals(2, answerUntilDone(new ReviewStudyManager(model)));

        cache(2, reviewWord(13));
        // One wrong answer, then four right ones: 5 answers.
        assertEquals(5, answerUntilDone(new ReviewStudyManager(model), false));
    }
}
