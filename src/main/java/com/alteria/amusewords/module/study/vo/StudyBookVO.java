/*
 * Flattens a study-book record into display values: the book's name, cover and word count, whether
 * it is the current book, and the plan's end date. When the book or the plan is missing, the
 * fields taken from it keep their defaults (null or 0) and construction still succeeds.
 */
package com.alteria.amusewords.module.study.vo;

import com.alteria.amusewords.module.base.BaseVO;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyBookPlanPO;
import com.alteria.amusewords.module.textbook.po.BookPO;

public class StudyBookVO implements BaseVO {

    private int id;
    private String name;
    private String bookCover;
    private boolean isCurrent;
    private int wordCount;
    private int studyCount;
    private String endDate;

    public StudyBookVO(StudyBookPO studyBook) {
        this.id = studyBook.getId();
        BookPO book = studyBook.getBook();
        if (book != null) {
            this.name = book.getName();
            this.bookCover = book.getCoverImage();
            this.wordCount = book.getWordCount();
        }
        // isCurrent is true only when the stored flag is exactly 1, so any other value, such as 0
        // or 2, reads as not current.
        this.isCurrent = studyBook.getIsCurrent() == 1;
        StudyBookPlanPO plan = studyBook.getPlan();
        if (plan != null) {
            this.endDate = plan.getEndDate();
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBookCover() {
        return bookCover;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public String getEndDate() {
        return endDate;
    }
}
