/*
 * Holds the fixed tables of the word-study schedule and maps a word's level to its review delay,
 * progress tag, tag color, question type and reward. Two level scales are kept: the strange-word
 * scale 1–4, where a higher level means a shorter wait, and the review scale 0–15, where a higher
 * level means a longer wait. Tag groups review levels into bands through the CRITICAL_POINT ranges
 * in Level, and StudyType and StudyAward switch on the same level numbers, so a new level has to
 * be added to every switch here. Besides the Context passed to getLevelTagColor, the only outside
 * state read is the question-type switches in study preferences, read afresh on each StudyType
 * lookup.
 */
package com.alteria.amusewords.config.study;

import android.content.Context;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.persistence.preferences.StudySettingPreferences;

public class StudyConfig {
    /**
     * Strange-word levels run from 1 to STRANGE_MAX_LEVEL (4), and the delay shrinks as the level
     * rises: 5 minutes at level 1, 2 minutes, 30 seconds, then 10 seconds at level 4.
     */
    public static class StrangeLevel { // 生词等级常量类
        public static final int STRANGE_MAX_LEVEL = 4; // 生词最大等级
        public static final int STRANGE_LEVEL_1 = 1;
        public static final int STRANGE_LEVEL_2 = 2;
        public static final int STRANGE_LEVEL_3 = 3;
        public static final int STRANGE_LEVEL_4 = 4;

        public static final long STRANGE_LEVEL_1_MS = 5 * 60 * 1000L;
        public static final long STRANGE_LEVEL_2_MS = 2 * 60 * 1000L;
        public static final long STRANGE_LEVEL_3_MS = 30 * 1000L;
        public static final long STRANGE_LEVEL_4_MS = 10 * 1000L;

        /**
         * Returns the delay in milliseconds for a strange-word level and -1 for any level outside
         * 1–4, such as 0 or 5, so a negative result marks an unknown level.
         */
        public static long getLevelTime(int level) {
            long ms = -1;
            switch (level) {
                case STRANGE_LEVEL_1:
                    ms = STRANGE_LEVEL_1_MS;
                    break;
                case STRANGE_LEVEL_2:
                    ms = STRANGE_LEVEL_2_MS;
                    break;
                case STRANGE_LEVEL_3:
                    ms = STRANGE_LEVEL_3_MS;
                    break;
                case STRANGE_LEVEL_4:
                    ms = STRANGE_LEVEL_4_MS;
                    break;
            }
            return ms;
        }
    }

    /**
     * Review delays grow from zero at level 0 to 180 days at level 15. The CRITICAL_POINT
     * start/end pairs split levels 1–15 into the four bands Tag uses: 1–3, 4–6, 7–11 and 12–15.
     */
    public static class Level { // 复习等级常量类
        public static final int LEVEL_0 = 0;
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;
        public static final int LEVEL_5 = 5;
        public static final int LEVEL_6 = 6;
        public static final int LEVEL_7 = 7;
        public static final int LEVEL_8 = 8;
        public static final int LEVEL_9 = 9;
        public static final int LEVEL_10 = 10;
        public static final int LEVEL_11 = 11;
        public static final int LEVEL_12 = 12;
        public static final int LEVEL_13 = 13;
        public static final int LEVEL_14 = 14;
        public static final int LEVEL_15 = 15;

        // 关键点的分类开始和结束：
        public static final int CRITICAL_POINT_PROCESS_END = 5;
        public static final int CRITICAL_POINT_INSTANT_START = 1;
        public static final int CRITICAL_POINT_INSTANT_END = 3;
        public static final int CRITICAL_POINT_SHORT_START = 4;
        public static final int CRITICAL_POINT_SHORT_END = 6;
        public static final int CRITICAL_POINT_LONG_START = 7;
        public static final int CRITICAL_POINT_LONG_END = 11;
        public static final int CRITICAL_POINT_PERPETUAL_START = 12;
        public static final int CRITICAL_POINT_PERPETUAL_END = 15;

        public static final long LEVEL_0_MS = 0;
        public static final long LEVEL_1_MS = 10 * 1000L;
        public static final long LEVEL_2_MS = 30 * 1000L;
        public static final long LEVEL_3_MS = 2 * 60 * 1000L; // 2分钟后复习
        public static final long LEVEL_4_MS = 5 * 60 * 1000L;
        public static final long LEVEL_5_MS = 30 * 60 * 1000L; // 30分钟后复习
        public static final long LEVEL_6_MS = 12 * 60 * 60 * 1000L; // 12小时后复习
        public static final long LEVEL_7_MS = 24 * 60 * 60 * 1000L; // 24小时后复习
        /**
         * Only the final 1000L is a long, so the day, hour, minute and second factors multiply in
         * int first. For 180 days that product is 15,552,000, far below the int limit, but a day
         * count above about 24,855 would overflow before the value widens to long.
         */
        public static final long LEVEL_8_MS = 2 * 24 * 60 * 60 * 1000L;
        public static final long LEVEL_9_MS = 4 * 24 * 60 * 60 * 1000L;
        public static final long LEVEL_10_MS = 7 * 24 * 60 * 60 * 1000L; // 一周后复习
        public static final long LEVEL_11_MS = 15 * 24 * 60 * 60 * 1000L; // 半月后复习
        public static final long LEVEL_12_MS = 30 * 24 * 60 * 60 * 1000L; // 一月后复习
        public static final long LEVEL_13_MS = 60 * 24 * 60 * 60 * 1000L; // 二月后复习
        public static final long LEVEL_14_MS = 100 * 24 * 60 * 60 * 1000L; // 百天后复习
        public static final long LEVEL_15_MS = 180 * 24 * 60 * 60 * 1000L; // 半年后复习

        /**
         * Returns the review delay in milliseconds for levels 0–15 and -1 for any other level.
         * Example: level 10 gives 7*24*60*60*1000 = 604,800,000 ms.
         */
        public static long getLevelTime(int level) {
            long ms = -1;
            switch (level) {
                case LEVEL_0:
                    ms = LEVEL_0_MS;
                    break;
                case LEVEL_1:
                    ms = LEVEL_1_MS;
                    break;
                case LEVEL_2:
                    ms = LEVEL_2_MS;
                    break;
                case LEVEL_3:
                    ms = LEVEL_3_MS;
                    break;
                case LEVEL_4:
                    ms = LEVEL_4_MS;
                    break;
                case LEVEL_5:
                    ms = LEVEL_5_MS;
                    break;
                case LEVEL_6:
                    ms = LEVEL_6_MS;
                    break;
                case LEVEL_7:
                    ms = LEVEL_7_MS;
                    break;
                case LEVEL_8:
                    ms = LEVEL_8_MS;
                    break;
                case LEVEL_9:
                    ms = LEVEL_9_MS;
                    break;
                case LEVEL_10:
                    ms = LEVEL_10_MS;
                    break;
                case LEVEL_11:
                    ms = LEVEL_11_MS;
                    break;
                case LEVEL_12:
                    ms = LEVEL_12_MS;
                    break;
                case LEVEL_13:
                    ms = LEVEL_13_MS;
                    break;
                case LEVEL_14:
                    ms = LEVEL_14_MS;
                    break;
                case LEVEL_15:
                    ms = LEVEL_15_MS;
                    break;
            }
            return ms;
        }

    }

    public static class Tag {
        public static final String CRITICAL_POINT_NONE_NAME = "未学习";
        public static final String CRITICAL_POINT_INSTANT_NAME = "瞬时记忆";
        public static final String CRITICAL_POINT_SHORT_NAME = "短期记忆";
        public static final String CRITICAL_POINT_LONG_NAME = "长期记忆";
        public static final String CRITICAL_POINT_PERPETUAL_NAME = "永久记忆";
        public static final String CRITICAL_POINT_COMPLETE_NAME = "完成";

        /**
         * Tests the ranges in order. Any level below 1, negatives included, gives
         * CRITICAL_POINT_NONE_NAME; 1–3 gives the instant tag, 4–6 short, 7–11 long and 12–15
         * perpetual. Anything above 15 falls through to CRITICAL_POINT_COMPLETE_NAME. Example:
         * level 9 fails the first three tests and lands in 7–11, the long tag.
         */
        public static String getLevelTag(int level) {
            if (level < Level.LEVEL_1) {
                return CRITICAL_POINT_NONE_NAME;
            } else if (level >= Level.CRITICAL_POINT_INSTANT_START
                    && level <= Level.CRITICAL_POINT_INSTANT_END) {
                return CRITICAL_POINT_INSTANT_NAME;
            } else if (level >= Level.CRITICAL_POINT_SHORT_START
                    && level <= Level.CRITICAL_POINT_SHORT_END) {
                return CRITICAL_POINT_SHORT_NAME;
            } else if (level >= Level.CRITICAL_POINT_LONG_START
                    && level <= Level.CRITICAL_POINT_LONG_END) {
                return CRITICAL_POINT_LONG_NAME;
            } else if (level >= Level.CRITICAL_POINT_PERPETUAL_START
                    && level <= Level.CRITICAL_POINT_PERPETUAL_END) {
                return CRITICAL_POINT_PERPETUAL_NAME;
            } else {
                return CRITICAL_POINT_COMPLETE_NAME;
            }
        }

        /**
         * Expects a name returned by getLevelTag and reads the matching color from the context's
         * resources. Any other string yields colorPrimary, and a null tag throws
         * NullPointerException, because a switch on a String dereferences it.
         */
        public static int getLevelTagColor(Context context, String tag) {
            int color;
            switch (tag) {
                case CRITICAL_POINT_INSTANT_NAME:
                    color = context.getResources().getColor(R.color.wordTagInstant);
                    break;
                case CRITICAL_POINT_SHORT_NAME:
                    color = context.getResources().getColor(R.color.wordTagShort);
                    break;
                case CRITICAL_POINT_LONG_NAME:
                    color = context.getResources().getColor(R.color.wordTagLong);
                    break;
                case CRITICAL_POINT_PERPETUAL_NAME:
                    color = context.getResources().getColor(R.color.wordTagPerpetual);
                    break;
                case CRITICAL_POINT_COMPLETE_NAME:
                    color = context.getResources().getColor(R.color.wordTagComplete);
                    break;
                case CRITICAL_POINT_NONE_NAME:
                    color = context.getResources().getColor(R.color.wordTagNone);
                    break;
                default:
                    color = context.getResources().getColor(R.color.colorPrimary);
                    break;
            }
            return color;
        }
    }

    /**
     * MAX_STRANGE equals StrangeLevel.STRANGE_MAX_LEVEL and MAX_LEVEL equals Level.LEVEL_15, so
     * changing either scale means changing both places.
     */
    public final class StudySetting {
        public static final int MAX_STRANGE = 4;
        public static final int MAX_LEVEL = 15; // 最大复习等级
        public static final int CORRECT_TO_STRANGE = 1;
        public static final int ERROR_TO_STRANGE = 3;
        public static final int ERROR_REDUCE_GOLD = -5; // 做错后金币变化额度
        public static final int NEW_STUDY_COMPLETE_LEVEL = 5;
    }

    // 学习类型类
    public enum StudyType {
        NEW_STUDY(0), // 新学
        CHOICE_EN_TO_CN(101), // 英选汉
        CHOICE_CN_TO_EN(102), // 汉选英
        LISTENING(201), // 听选
        ASK_EN_TO_CN(301), // 英译汉
        ASK_CN_TO_EN(302), // 汉译英
        SPELL_FILL(401), // 拼写填入
        SPELL_ASSEMBLY(402), // 拼写还原
        SPELL_COMPLETE(403); // 拼写补全

        /**
         * Numeric code of the type, grouped by hundreds: 0 for new study, 1xx choice, 2xx
         * listening, 3xx translation and 4xx spelling.
         */
        private final int mValue;

        StudyType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        // 根据等级获取对应的题型
        public static StudyType getStudyTypeByLevel(int level) {
            // The search starts in the downward direction. The result can only be NEW_STUDY,
            // CHOICE_EN_TO_CN, CHOICE_CN_TO_EN, LISTENING, ASK_EN_TO_CN, ASK_CN_TO_EN or
            // SPELL_COMPLETE, never SPELL_FILL or SPELL_ASSEMBLY.
            return findStudyType(true, level);
        }

        // 题型开关关闭时先向低等级查找，到达最低的选择题型后改为向高等级查找
        private static StudyType findStudyType(boolean isDown, int level) {
            // The recursion always ends. A downward search can fall no lower than level 3, where a
            // closed English-to-Chinese switch turns it upward. An upward search stops at the
            // first open switch or at levels 13–15, which return without recursing.
            StudyType studyType;
            switch (level) {
                case Level.LEVEL_0:
                    studyType = NEW_STUDY;
                    break;
                // These labels share their values with Level.LEVEL_1–3. When the
                // English-to-Chinese switch is off, the search continues upward from level + 1
                // whatever direction it came from.
                case StrangeLevel.STRANGE_LEVEL_1:
                case StrangeLevel.STRANGE_LEVEL_2:
                case StrangeLevel.STRANGE_LEVEL_3:
                    // Each switch is read from preferences through the application instance on
                    // every call, so the chosen type follows the current settings.
                    if (StudySettingPreferences.isOpenQuestionTypeChoiceEnToCn(CustomApplication.getInstance())) {
                        // 依次开关判断，有一项打开则返回此项类型
                        studyType = CHOICE_EN_TO_CN;
                    } else {
                        studyType = findStudyType(false, level + 1);
                    }
                    break;
                // STRANGE_LEVEL_4 equals Level.LEVEL_4, so review levels 4–6 share the
                // Chinese-to-English choice. Example: level 5 with that switch off and
                // English-to-Chinese on steps down to 4, then to 3, and returns CHOICE_EN_TO_CN.
                case StrangeLevel.STRANGE_LEVEL_4:
                case Level.LEVEL_5:
                case Level.LEVEL_6:
                    if (StudySettingPreferences.isOpenQuestionTypeChoiceCnToEn(CustomApplication.getInstance())) {
                        studyType = CHOICE_CN_TO_EN;
                    } else {
                        if (isDown) {
                            studyType = findStudyType(true, level - 1);
                        } else {
                            studyType = findStudyType(false, level + 1);
                        }
                    }
                    break;
                // Example: level 8 with listening off and Chinese-to-English on steps down to 7,
                // then to 6, and returns CHOICE_CN_TO_EN.
                case Level.LEVEL_7:
                case Level.LEVEL_8:
                    if (StudySettingPreferences.isOpenQuestionTypeListen(CustomApplication.getInstance())) {
                        studyType = LISTENING;
                    } else {
                        if (isDown) {
                            studyType = findStudyType(true, level - 1);
                        } else {
                            studyType = findStudyType(false, level + 1);
                        }
                    }
                    break;
                case Level.LEVEL_9:
                case Level.LEVEL_10:
                    if (StudySettingPreferences.isOpenQuestionTypeAskEnToCn(CustomApplication.getInstance())) {
                        studyType = ASK_EN_TO_CN;
                    } else {
                        if (isDown) {
                            studyType = findStudyType(true, level - 1);
                        } else {
                            studyType = findStudyType(false, level + 1);
                        }
                    }
                    break;
                // Example: level 11 with the Chinese-to-English translation switch off and the
                // English-to-Chinese one on steps down to 10 and returns ASK_EN_TO_CN.
                case Level.LEVEL_11:
                case Level.LEVEL_12:
                    if (StudySettingPreferences.isOpenQuestionTypeAskCnToEn(CustomApplication.getInstance())) {
                        studyType = ASK_CN_TO_EN;
                    } else {
                        if (isDown) {
                            studyType = findStudyType(true, level - 1);
                        } else {
                            studyType = findStudyType(false, level + 1);
                        }
                    }
                    break;
                // Levels 13–15 never recurse. With spell-complete off they return CHOICE_EN_TO_CN
                // without checking that type's switch, and this is where an upward search that
                // finds no open switch ends.
                case Level.LEVEL_13:
                case Level.LEVEL_14:
                case Level.LEVEL_15:
                    if (StudySettingPreferences.isOpenQuestionTypeSpellComplete(CustomApplication.getInstance())) {
                        studyType = SPELL_COMPLETE;
                    } else {
                        studyType = CHOICE_EN_TO_CN;
                    }
                    break;
                // Levels above 15 or below 0 get CHOICE_EN_TO_CN without any switch check.
                default:
                    studyType = CHOICE_EN_TO_CN;
                    break;
            }
            return studyType;
        }
    }

    public static class StudyAward {
        /**
         * A strange word at levels 1–4 gets a flat 2. Every other case uses the review table,
         * which gives 20 at level 0, then rises from 10 for levels 1–3 to 80 at level 15, and 0
         * for unknown levels. Example: isStrange at level 5 matches nothing in the first switch
         * and gets 20; level 13 gets 60.
         */
        public static int getAwardGoldByLevel(boolean isStrange, int level) {
            int award = 0;
            if (isStrange) { // 生词阶段
                switch (level) {
                    // STRANGE_MAX_LEVEL is 4, so together with levels 1–3 these labels cover
                    // strange levels 1–4.
                    case StrangeLevel.STRANGE_MAX_LEVEL:
                    case StrangeLevel.STRANGE_LEVEL_1:
                    case StrangeLevel.STRANGE_LEVEL_2:
                    case StrangeLevel.STRANGE_LEVEL_3:
                        return 2; // 生词练习奖励2
                }
            }

            switch (level) {
                case Level.LEVEL_0:
                    award = 20; // 新学为20
                    break;
                case Level.LEVEL_1:
                case Level.LEVEL_2:
                case Level.LEVEL_3:
                    award = 10; // 瞬时记忆一般为10
                    break;
                case Level.LEVEL_4:
                case Level.LEVEL_5:
                case Level.LEVEL_6:
                    award = 20; // 短期记忆一般为20
                    break;
                case Level.LEVEL_7:
                case Level.LEVEL_8:
                    award = 30; // 长期记忆一般为30
                    break;
                case Level.LEVEL_9:
                case Level.LEVEL_10:
                    award = 40;
                    break;
                case Level.LEVEL_11:
                case Level.LEVEL_12:
                    award = 50;
                    break;
                case Level.LEVEL_13:
                    award = 60;
                    break;
                case Level.LEVEL_14:
                    award = 70;
                    break;
                case Level.LEVEL_15:
                    award = 80;
                    break;
            }
            return award;
        }

        /**
         * Uses the same two-step lookup and the same review table as getAwardGoldByLevel. Only the
         * strange-word flat value differs, so a strange word at level 2 earns 10 experience but 2
         * gold.
         */
        public static int getAwardExperienceByLevel(boolean isStrange, int level) {
            int award = 0;
            if (isStrange) { // 生词阶段
                switch (level) {
                    case StrangeLevel.STRANGE_MAX_LEVEL:
                    case StrangeLevel.STRANGE_LEVEL_1:
                    case StrangeLevel.STRANGE_LEVEL_2:
                    case StrangeLevel.STRANGE_LEVEL_3:
                        return 10; // 生词练习奖励10
                }
            }
            switch (level) {
                case Level.LEVEL_0:
                    award = 20; // 新学为20
                    break;
                case Level.LEVEL_1:
                case Level.LEVEL_2:
                case Level.LEVEL_3:
                    award = 10; // 瞬时记忆一般为10
                    break;
                case Level.LEVEL_4:
                case Level.LEVEL_5:
                case Level.LEVEL_6:
                    award = 20; // 短期记忆一般为20
                    break;
                case Level.LEVEL_7:
                case Level.LEVEL_8:
                    award = 30; // 长期记忆一般为30
                    break;
                case Level.LEVEL_9:
                case Level.LEVEL_10:
                    award = 40;
                    break;
                case Level.LEVEL_11:
                case Level.LEVEL_12:
                    award = 50;
                    break;
                case Level.LEVEL_13:
                    award = 60;
                    break;
                case Level.LEVEL_14:
                    award = 70;
                    break;
                case Level.LEVEL_15:
                    award = 80;
                    break;
            }
            return award;
        }
    }
}
