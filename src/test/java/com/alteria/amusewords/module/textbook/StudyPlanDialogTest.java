/*
 * Tests, under Robolectric, the study plan dialog opened from a book's detail screen. Choosing the
 * seeded book must make it the current book on the study home. For a 95-word book, the days field
 * and the words-per-day field must follow each other within their ranges. A book of fewer than 20
 * words must be refused before any dialog opens.
 */
package com.alteria.amusewords.module.textbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.navigation.ui.NavigationActivity;
import com.alteria.amusewords.module.study.ui.StudyHomeFragment;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.ui.BookDetailActivity;
import com.alteria.amusewords.utils.DateStyle;
import com.alteria.amusewords.utils.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** A book chosen as the study plan through the plan dialog, and the dialog's rules. */
public class StudyPlanDialogTest extends TextbookTestSupport {

    @Test
    public void aBookChosenInThePlanDialogBecomesTheCurrentStudyBook() {
        BookPO seed = seedBook(signUpAndSignIn());
        BookDetailActivity detail = launch(BookDetailActivity.class,
                new Intent(context(), BookDetailActivity.class).putExtra("book", seed));
        detail.findViewById(R.id.use).performClick();
        Dialog plan = dialog();
        ((EditText) plan.findViewById(R.id.plan_day_edit)).setText("1");
        // With 1 day, words per day equals the book's whole word count.
        assertEquals(String.valueOf(seed.getWordCount()), field(plan, R.id.plan_day_count_edit));
        confirm();
        waitForToast("设置成功");

        NavigationActivity main = launch(NavigationActivity.class, null);
        RecyclerView current = tab(main, StudyHomeFragment.class).findViewById(R.id.recycler_view);
        // The choice is saved on the server, so the new home screen polls until its current-book
        // row shows the book.
        waitUntil("current book", rowShows(current, R.id.book_name, seed.getName()));
    }

    @Test
    public void daysAndWordsPerDayFollowEachOtherWithinTheirRanges() {
        signUpAndSignIn();
        BookPO book = new BookPO();
        book.setName("95词");
        book.setWordCount(95);
        BookDetailActivity detail = launch(BookDetailActivity.class,
                new Intent(context(), BookDetailActivity.class).putExtra("book", book));
        detail.findViewById(R.id.use).performClick();
        Dialog plan = dialog();
        // The day range ends at 5 because ceil(95 / 20) = 5. The words range runs from 20 to the
        // book's 95.
        assertEquals("多少天完成（范围：1~5天）", hint(plan, R.id.plan_day_edit_layout));
        assertEquals("每天多少单词（范围：20~95个）", hint(plan, R.id.plan_day_count_edit_layout));
        assertEquals("该书共95单词", field(plan, R.id.info));

        // Days give words per day and words per day give days, both rounded up.
        ((EditText) plan.findViewById(R.id.plan_day_edit)).setText("3");
        // ceil(95 / 3) = ceil(31.67) = 32 words per day.
        assertEquals("32", field(plan, R.id.plan_day_count_edit));
        // The expected finish date is today plus the 3 planned days, in year-month-day form.
        String end = DateUtil.DateToString(DateUtil.addDay(new Date(), 3), DateStyle.YYYY_MM_DD);
        assertEquals("该书共95单词，计划使用3天，每天32个单词，完成时间" + end + "。", field(plan, R.id.info));
        ((EditText) plan.findViewById(R.id.plan_day_count_edit)).setText("30");
        // ceil(95 / 30) = ceil(3.17) = 4 days.
        assertEquals("4", field(plan, R.id.plan_day_edit));
        // The longest plan still gives the least words per day, not fewer.
        ((EditText) plan.findViewById(R.id.plan_day_edit)).setText("5");
        // ceil(95 / 5) = 19 is below the minimum, so the field shows 20.
        assertEquals("20", field(plan, R.id.plan_day_count_edit));

        // Values out of range are refused and leave the other field as it was.
        assertRefused(plan, R.id.plan_day_edit, "0", "超出天数范围最小值");
        // Each refused value must leave the paired field unchanged.
        assertRefused(plan, R.id.plan_day_edit, "6", "超出天数范围最大值");
        assertRefused(plan, R.id.plan_day_count_edit, "19", "超出单词数最小范围值");
        assertRefused(plan, R.id.plan_day_count_edit, "96", "超出单词数最大范围值");

        confirm();
        // The words field still holds the refused 96, so confirming fails.
        waitForToast("设置失败，计划范围不正确。");
    }

    @Test
    public void aBookOfFewerThanTwentyWordsCannotBeChosen() {
        signUpAndSignIn();
        BookPO book = new BookPO();
        book.setWordCount(19);
        BookDetailActivity detail = launch(BookDetailActivity.class,
                new Intent(context(), BookDetailActivity.class).putExtra("book", book));
        detail.findViewById(R.id.use).performClick();
        waitForToast("单词数量少于20个，无法使用");
        // The book is refused before the dialog is built, so no dialog exists.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void assertRefused(Dialog plan, int field, String value, String error) {
        EditText edit = plan.findViewById(field);
        // Picks the paired field so its value can be compared before and after the refused entry.
        int otherField = field == R.id.plan_day_edit ? R.id.plan_day_count_edit : R.id.plan_day_edit;
        String other = field(plan, otherField);
        edit.setText(value);
        // String.valueOf turns a missing error into "null", so the check fails on a mismatch
        // instead of throwing.
        assertEquals(error, String.valueOf(edit.getError()));
        assertEquals(other, field(plan, otherField));
    }

    private String field(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String hint(Dialog dialog, int id) {
        // The hint belongs to the TextInputLayout that wraps the field, not to the EditText.
        return String.valueOf(((TextInputLayout) dialog.findViewById(id)).getHint());
    }
}
