/*
 * Checks the static tables behind study scheduling and rewards. Level maps levels 0 to 15 to
 * review intervals in milliseconds, StrangeLevel maps strange values 1 to 4 to intervals that
 * shrink as the value rises, and StudyAward gives gold and experience per level, with a flat
 * amount for strange words. Each test walks a whole table, so a changed entry fails with its level
 * named in the message.
 */
package com.alteria.amusewords.module.study;

import static org.junit.Assert.assertEquals;

import com.alteria.amusewords.config.study.StudyConfig.Level;
import com.alteria.amusewords.config.study.StudyConfig.StrangeLevel;
import com.alteria.amusewords.config.study.StudyConfig.StudyAward;

import org.junit.Test;

/** StudyConfig's review intervals and awards. */
public class StudyConfigTest {

    /**
     * Intervals are compared in milliseconds, so one second is 1000.
     */
    private static final long SECOND = 1000L;
    /**
     * One day is 24 × 3600 × 1000 = 86,400,000 ms.
     */
    private static final long DAY = 24 * 3600 * SECOND;

    @Test
    public void reviewIntervalsGrowWithTheLevelAndShrinkWithStrangeness() {
        // The index is the level: level 0 is due at once, level 6 after half a day (43,200,000 ms)
        // and level 15 after 180 days.
        long[] levels = {0, 10 * SECOND, 30 * SECOND, 120 * SECOND, 300 * SECOND, 1800 * SECOND, DAY / 2,
                DAY, 2 * DAY, 4 * DAY, 7 * DAY, 15 * DAY, 30 * DAY, 60 * DAY, 100 * DAY, 180 * DAY};
        for (int level = 0; level <= 15; level++) {
            assertEquals("level " + level, levels[level], Level.getLevelTime(level));
        }
        // One past the table gives -1, the "no interval" answer.
        assertEquals(-1, Level.getLevelTime(16));
        // Strangeness runs the other way: value 1 waits 300 s and value 4 only 10 s, so the
        // stranger a word, the sooner it returns.
        assertEquals(300 * SECOND, StrangeLevel.getLevelTime(1));
        assertEquals(120 * SECOND, StrangeLevel.getLevelTime(2));
        assertEquals(30 * SECOND, StrangeLevel.getLevelTime(3));
        assertEquals(10 * SECOND, StrangeLevel.getLevelTime(4));
        // A strange value of 0 is outside 1 to 4 and also gives -1.
        assertEquals(-1, StrangeLevel.getLevelTime(0));
    }

    @Test
    public void awardsFollowTheLevelTableAndAreFlatForStrangeWords() {
        // Gold and experience share this table for words that are not strange.
        int[] table = {20, 10, 10, 10, 20, 20, 20, 30, 30, 40, 40, 50, 50, 60, 70, 80};
        for (int level = 0; level <= 15; level++) {
            assertEquals("gold " + level, table[level], StudyAward.getAwardGoldByLevel(false, level));
            assertEquals("experience " + level, table[level], StudyAward.getAwardExperienceByLevel(false, level));
        }
        // Past the table the award is 0, not -1.
        assertEquals(0, StudyAward.getAwardGoldByLevel(false, 16));
        for (int strange = 1; strange <= 4; strange++) {
            // While strange, a word earns 2 gold and 10 experience whatever its strange value.
            assertEquals(2, StudyAward.getAwardGoldByLevel(true, strange));
            assertEquals(10, StudyAward.getAwardExperienceByLevel(true, strange));
        }
        // outside the strange range the level table applies
        assertEquals(20, StudyAward.getAwardGoldByLevel(true, 5));
    }
}
