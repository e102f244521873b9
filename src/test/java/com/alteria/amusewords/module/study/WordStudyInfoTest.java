/*
 * Plain unit tests of WordStudyInfo, run without Robolectric. One traces how addLog moves the
 * level and the strange value for a fixed study type. The other checks the order that compareTo
 * gives. Some instances come from Gson JSON that sets the nested studyWordPO level and lastDate
 * and the strange value directly.
 */
package com.alteria.amusewords.module.study;

import static org.junit.Assert.assertEquals;

import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.utils.GsonUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Level and strange moves of WordStudyInfo.addLog, and the study order of compareTo. */
public class WordStudyInfoTest {

    private static final StudyConfig.StudyType TYPE = StudyConfig.StudyType.CHOICE_EN_TO_CN;

    private static WordStudyInfo info(String json) {
        return GsonUtil.instance().fromJson(json, WordStudyInfo.class);
    }

    @Test
    public void rightRaisesLevelWrongLowersItAndMakesTheWordStrange() {
        // The first right answer leaves the word at level 1 with strange 0.
        WordStudyInfo info = new WordStudyInfo(1, 9);
        info.addLog(TYPE, true);
        assertEquals(1, info.getLevel());
        assertEquals(0, info.getStrange());

        info.addLog(TYPE, true);
        info.addLog(TYPE, true);
        // Three right answers reach level 3. The wrong one then lowers it to 2 and sets strange to
        // 4.
        info.addLog(TYPE, false);
        assertEquals(2, info.getLevel());
        assertEquals(4, info.getStrange());

        // while strange, a right answer only lowers the strange value
        info.addLog(TYPE, true);
        assertEquals(2, info.getLevel());
        assertEquals(3, info.getStrange());

        // a wrong answer never goes below level 1 and sets strange back to 4
        info.addLog(TYPE, false);
        // Two wrong answers from level 2 give 2 → 1 → 1, because level 1 is the floor. Strange is
        // back at 4 after each of them.
        info.addLog(TYPE, false);
        assertEquals(1, info.getLevel());
        assertEquals(4, info.getStrange());
    }

    @Test
    public void dueStrangeWordsComeFirstThenDueThenNewThenNotDue() {
        // A past lastDate makes a word due and a far-future one makes it not due. Strange is set
        // only where the JSON gives it.
        WordStudyInfo dueStrange = info("{\"studyWordPO\":{\"level\":2,\"lastDate\":\"2020-01-01 00:00:00\"},\"strange\":2}");
        WordStudyInfo due = info("{\"studyWordPO\":{\"level\":2,\"lastDate\":\"2020-01-01 00:00:00\"}}");
        // Built by the constructor with no log, this word stands for one not studied yet.
        WordStudyInfo fresh = new WordStudyInfo(1, 3);
        WordStudyInfo notDueSoon = info("{\"studyWordPO\":{\"level\":3,\"lastDate\":\"2099-01-01 00:00:00\"}}");
        // Among not-due words the lower level comes first (3 before 9), and the strange one sorts
        // last despite its level of 2.
        WordStudyInfo notDueLater = info("{\"studyWordPO\":{\"level\":9,\"lastDate\":\"2099-01-01 00:00:00\"}}");
        WordStudyInfo notDueStrange = info("{\"studyWordPO\":{\"level\":2,\"lastDate\":\"2099-01-01 00:00:00\"},\"strange\":4}");

        List<WordStudyInfo> expected = Arrays.asList(dueStrange, due, fresh, notDueSoon, notDueLater, notDueStrange);
        List<WordStudyInfo> sorted = new ArrayList<>(expected);
        // Reversing the list first means the sort has to reorder every element, so a list that is
        // already in order cannot pass by chance.
        Collections.reverse(sorted);
        Collections.sort(sorted);
        assertEquals(expected, sorted);
    }
}
