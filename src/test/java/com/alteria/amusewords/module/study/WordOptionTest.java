/*
 * Tests that WordOptionFactory.generateOptions builds choice options for an English-to-Chinese
 * question from small word lists made through Gson. One test checks that five candidates give one
 * right option and three different wrong ones. The other checks that too few other candidates
 * leave only the right option.
 */
package com.alteria.amusewords.module.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alteria.amusewords.module.study.bean.WordOption;
import com.alteria.amusewords.module.study.bean.WordOptions;
import com.alteria.amusewords.module.study.enumerate.OptionType;
import com.alteria.amusewords.module.study.factory.WordOptionFactory;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Choice options of WordOptionFactory. */
@RunWith(RobolectricTestRunner.class)
public class WordOptionTest {

    private static SimpleWordPO word(int id) {
        // Builds the word from JSON, so the id, the question "w<id>" and the answer "m<id>" are
        // set without a constructor. Because of this pattern, each option's answer can be checked
        // against its own word id.
        return GsonUtil.instance().fromJson("{\"id\":" + id + ",\"question\":\"w" + id + "\",\"answer\":\"m" + id + "\"}",
                SimpleWordPO.class);
    }

    private static List<SimpleWordPO> candidates(int... ids) {
        List<SimpleWordPO> list = new ArrayList<>();
        for (int id : ids) {
            list.add(word(id));
        }
        return list;
    }

    @Test
    public void oneRightAndThreeDifferentWrongOptions() {
        // The candidates include the right word itself (id 1), so only ids 2 to 5 can supply wrong
        // options. That is four words for the three wrong options needed.
        WordOptions options = new WordOptionFactory().generateOptions(OptionType.EN_TO_CN, word(1), candidates(1, 2, 3, 4, 5));
        assertEquals(4, options.size());
        Set<Integer> ids = new HashSet<>();
        int right = 0;
        for (WordOption option : options) {
            ids.add(option.getWordId());
            assertEquals("m" + option.getWordId(), option.getAnswer());
            if (option.isCorrect()) {
                right++;
                assertEquals(1, option.getWordId());
            }
        }
        assertEquals(1, right);
        // Four distinct ids over four options means no wrong option repeats another one or repeats
        // the right word.
        assertEquals(4, ids.size());
    }

    @Test
    public void tooFewOtherCandidatesLeaveOnlyTheRightOption() {
        // Candidates 1, 2 and 3 leave only two other words, fewer than the three wrong options
        // needed. The factory then returns the right option alone.
        WordOptions options = new WordOptionFactory().generateOptions(OptionType.EN_TO_CN, word(1), candidates(1, 2, 3));
        assertEquals(1, options.size());
        assertTrue(options.getOption(0).isCorrect());
    }
}
