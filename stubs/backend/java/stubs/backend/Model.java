// Stand-in for the app's own HTTP backend, which is not available: the records of its store.
// Field names are the JSON names the app's classes use; transient fields stay
// on the server.
package stubs.backend;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Model {
    private Model() {
    }

    static class User {
        int id;
        String loginName, password, nickname, headImage;
        int gender;
        String phone, email, birthday, profession, education, signature;
        Date createTime;
        int experience, gold;
    }

    static class LevelStandard {
        int id, levelNumber, experienceLine, isTopLevel;
    }

    static class CurrentLevelInfo {
        int currentLevel, currentLevelExperienceLine, currentIsTopLevel, nextLevel, nextLevelExperienceLine;
    }

    static class BookType {
        int id;
        String name;
        int parentId;
        boolean isLeaf;
        int defaultOrder;
    }

    static class Book {
        int id;
        String name, bookDesc, coverImage;
        int wordCount, price, bookTypeId, userId;
    }

    static class Unit {
        int id, bookId;
        String name, unitDesc;
        int wordCount, defaultOrder;
    }

    static class BookWord {
        int id, bookId, bookUnitId, dictId, defaultOrder;
        boolean isDelete;
        transient List<Answer> answers = new ArrayList<Answer>();
    }

    /** BookWordAnswerPO and DictAnswer in one: a word class and its Chinese meanings. */
    static class Answer {
        int id, bookWordId, dictId;
        String wordClass, means;
    }

    static class SimpleWord {
        int id;
        String question, answer, amPhonogram, enPhonogram;
        int dictId, bookUnitId, bookId;
    }

    static class Dict {
        int id;
        String question, answer, americanSymbol, americanSound, britainSymbol, britainSound;
        int defaultOrder;
    }

    static class DictWrapper {
        Dict dict;
        List<Answer> answer = new ArrayList<Answer>();
        List<ExampleSentence> exampleSentence = new ArrayList<ExampleSentence>();
        List<Es> es = new ArrayList<Es>();
        List<Exchange> exchanges = new ArrayList<Exchange>();
        int frequence;
        List<Tag> tags = new ArrayList<Tag>();
        List<Phrase> phrases = new ArrayList<Phrase>();
    }

    static class ExampleSentence {
        int id, dictId;
        String question, answer;
    }

    static class Es {
        int id, category, difficulty;
        String en, cn, source;
    }

    static class Exchange {
        int id, dictId;
        String word, name, description;
    }

    static class Tag {
        int id, dictId;
        String name, description;
    }

    static class Phrase {
        int id, dictId;
        String name;
        List<Analysis> analyses = new ArrayList<Analysis>();
    }

    static class Analysis {
        int id, phraseId;
        String en, cn;
        List<AnalysisEs> examples = new ArrayList<AnalysisEs>();
    }

    static class AnalysisEs {
        int id, analysisId;
        String en, cn;
    }

    static class SearchResult {
        int id;
        String question, phonogram, answer;
    }

    static class StudyBook {
        int id, bookId, userId, state, isCurrent;
        boolean isDelete;
        Plan plan;
        Book book;
        Statistics statistics;
    }

    static class Plan {
        int id, studybookId, planDay, everydayCount;
        String startDate, endDate, completeDate;
        int isCurrent;
    }

    static class Statistics {
        int total, completeCount, studyCount, notStudyCount;
    }

    static class StudyWord {
        int id, studyBookId, wordId;
        Date startDate, completeDate, lastDate;
        int level, correct, failed;
        boolean isDifficult, isStar, isIgnore;
        transient int strange;
    }

    static class WordLog {
        int id, studyWordId;
        Date studyDateTime;
        long useTime;
        int level, type, isCorrect;
    }

    /** A study session: StudyBookLog and StudyHistoryItem read the fields they know. */
    static class StudyLog {
        int id, studyBookId;
        Date studyDatetime;
        long useTime;
        int studyWordCount, studyType, isValid, userId;
        String bookName;
    }

    static class StudyTask {
        int needNewStudy, alreadyNewStudy, needReview, alreadyReview, currentBookId, currentStudyBookId;
    }

    static class WordStudyInfo {
        boolean isNewStudy, isAlreadyStudy;
        StudyWord studyWordPO;
        List<WordLog> logs;
        int strange;
    }

    static class Word {
        int studyBookId;
        SimpleWord simpleWord;
        WordStudyInfo wordStudyInfo;
    }

    static class StudyWords {
        int bookId, studyLogId, studyType;
        List<Word> words = new ArrayList<Word>();
        List<SimpleWord> candidateWords = new ArrayList<SimpleWord>();
    }

    static class WordWithInfo {
        SimpleWord simpleWord;
        StudyWord studyWord;
    }

    static class PunchCard {
        int userId;
        String day, note;
    }

    static class Feedback {
        int id, userId, type;
        String content, contracts;
        Date time;
    }

    static class Sentence {
        int id;
        String content, note, picture;
    }

    static class BookWordWrapper {
        BookWord word;
        List<Answer> answers;
    }

    /** The dictionary part of seed.json: compact rows, expanded into DictWrapper on load. */
    static class SeedDict {
        String q, am, en;
        int freq;
        String[][] means, es, ex;
        String[] tags, phrase;
    }

    static class SeedBook {
        String name, bookDesc, coverImage;
        int price, bookTypeId;
        List<SeedUnit> units;
    }

    static class SeedUnit {
        String name, unitDesc;
        List<String> words;
    }

    static class Seed {
        List<BookType> bookTypes;
        List<LevelStandard> levels;
        List<Sentence> sentences;
        java.util.Map<String, String> tagNames;
        List<SeedDict> dict;
        List<SeedBook> books;
    }
}
