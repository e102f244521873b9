// Stand-in for the app's own HTTP backend, which is not available: its in-memory store, seeded
// from seed.json, with the values that are derived on every read (word counts of books and units,
// a study book's plan and word statistics) and the deletes that cascade to units, words and study.
package stubs.backend;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.Model.*;

/**
 * Seeding builds every dictionary entry before any book because each seeded book word looks up its
 * dictionary id by question text; a question missing from the dictionary gives a null id, which
 * throws a NullPointerException when unboxed. Ids come from per-table counters keyed by object
 * identity, so a map, a list or a class object can each serve as a table. Reads such as book, unit
 * and fill write their computed counts back onto the stored objects, which then hold the values of
 * the latest read. Deleting a book marks its study books as deleted and not current instead of
 * removing them.
 */
class Store {
    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    final Map<Integer, BookType> types = new LinkedHashMap<Integer, BookType>();
    final Map<Integer, Book> books = new LinkedHashMap<Integer, Book>();
    final Map<Integer, Unit> units = new LinkedHashMap<Integer, Unit>();
    final Map<Integer, BookWord> words = new LinkedHashMap<Integer, BookWord>();
    final Map<Integer, DictWrapper> dict = new LinkedHashMap<Integer, DictWrapper>();
    final Map<Integer, StudyBook> studyBooks = new LinkedHashMap<Integer, StudyBook>();
    final Map<Integer, Plan> plans = new LinkedHashMap<Integer, Plan>();
    final Map<Integer, StudyWord> studyWords = new LinkedHashMap<Integer, StudyWord>();
    final Map<Integer, WordLog> wordLogs = new LinkedHashMap<Integer, WordLog>();
    final Map<Integer, StudyLog> studyLogs = new LinkedHashMap<Integer, StudyLog>();
    final Map<Integer, Feedback> feedback = new LinkedHashMap<Integer, Feedback>();
    final List<PunchCard> punchCards = new ArrayList<PunchCard>();
    final Map<String, byte[]> heads = new HashMap<String, byte[]>();
    final List<LevelStandard> levels;
    final List<Sentence> sentences;
    /** The id sequence of the answers of book words. */
    static final Object BOOK_ANSWERS = new Object();
    private final Map<Object, Integer> sequences = new IdentityHashMap<Object, Integer>();

    Store() {
        Seed seed = BackendServer.GSON.fromJson(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        for (BookType t : seed.bookTypes) {
            types.put(t.id, t);
        }
        levels = seed.levels;
        sentences = seed.sentences;
        for (Sentence s : sentences) {
            s.id = nextId(sentences);
        }
        Map<String, Integer> dictIds = new HashMap<String, Integer>();
        for (SeedDict d : seed.dict) {
            DictWrapper w = seedDict(d, seed.tagNames);
            dictIds.put(d.q, w.dict.id);
        }
        for (SeedBook sb : seed.books) {
            Book b = new Book();
            b.id = nextId(books);
            b.name = sb.name;
            b.bookDesc = sb.bookDesc;
            b.coverImage = sb.coverImage;
            b.price = sb.price;
            b.bookTypeId = sb.bookTypeId;
            books.put(b.id, b);
            for (SeedUnit su : sb.units) {
                Unit u = newUnit(b.id, su.name, su.unitDesc);
                for (String q : su.words) {
                    newWord(b.id, u.id, dictIds.get(q), null);
                }
            }
        }
    }

    private DictWrapper seedDict(SeedDict d, Map<String, String> tagNames) {
        DictWrapper w = new DictWrapper();
        Dict di = w.dict = new Dict();
        di.id = di.defaultOrder = nextId(dict);
        di.question = d.q;
        di.americanSymbol = d.am;
        di.britainSymbol = d.en;
        w.frequence = d.freq;
        StringBuilder summary = new StringBuilder();
        for (String[] m : d.means) {
            Answer a = new Answer();
            a.id = nextId(Answer.class);
            a.dictId = di.id;
            a.wordClass = m[0];
            a.means = m[1];
            w.answer.add(a);
            summary.append(summary.length() > 0 ? " " : "").append(m[0]).append(' ').append(m[1]);
        }
        di.answer = summary.toString();
        for (String[] e : d.es) {
            Es es = new Es();
            es.id = nextId(Es.class);
            es.difficulty = 1;
            es.en = e[0];
            es.cn = e[1];
            es.source = "";
            w.es.add(es);
            ExampleSentence x = new ExampleSentence();
            x.id = es.id;
            x.dictId = di.id;
            x.question = e[0];
            x.answer = e[1];
            w.exampleSentence.add(x);
        }
        for (String[] e : d.ex) {
            Exchange x = new Exchange();
            x.id = nextId(Exchange.class);
            x.dictId = di.id;
            x.name = e[0];
            x.description = e[1];
            x.word = e[2];
            w.exchanges.add(x);
        }
        for (String name : d.tags) {
            Tag t = new Tag();
            t.id = nextId(Tag.class);
            t.dictId = di.id;
            t.name = name;
            t.description = tagNames.get(name);
            w.tags.add(t);
        }
        if (d.phrase != null) {
            Phrase p = new Phrase();
            p.id = nextId(Phrase.class);
            p.dictId = di.id;
            p.name = d.phrase[0];
            Analysis a = new Analysis();
            a.id = nextId(Analysis.class);
            a.phraseId = p.id;
            a.en = d.phrase[1];
            a.cn = d.phrase[2];
            AnalysisEs x = new AnalysisEs();
            x.id = nextId(AnalysisEs.class);
            x.analysisId = a.id;
            x.en = d.phrase[3];
            x.cn = d.phrase[4];
            a.examples.add(x);
            p.analyses.add(a);
            w.phrases.add(p);
        }
        dict.put(di.id, w);
        return w;
    }

    /** Ids are allocated per table and never reused. */
    int nextId(Object table) {
        Integer last = sequences.get(table);
        int id = last == null ? 1 : last + 1;
        sequences.put(table, id);
        return id;
    }

    // ---- books, units, words -------------------------------------------------------------------

    Unit newUnit(int bookId, String name, String desc) {
        Unit u = new Unit();
        u.id = nextId(units);
        u.bookId = bookId;
        u.name = name;
        u.unitDesc = desc;
        for (Unit o : units.values()) {
            if (o.bookId == bookId) {
                u.defaultOrder = Math.max(u.defaultOrder, o.defaultOrder);
            }
        }
        u.defaultOrder++;
        units.put(u.id, u);
        return u;
    }

    /** Appends a word to the unit; with no answers of its own it takes the dictionary's. */
    BookWord newWord(int bookId, int unitId, int dictId, List<Answer> answers) {
        BookWord w = new BookWord();
        w.id = nextId(words);
        w.bookId = bookId;
        w.bookUnitId = unitId;
        w.dictId = dictId;
        w.defaultOrder = nextOrder(unitId);
        if (answers == null || answers.isEmpty()) {
            answers = dict.get(dictId).answer;
        }
        for (Answer src : answers) {
            Answer a = new Answer();
            a.id = nextId(BOOK_ANSWERS);
            a.bookWordId = w.id;
            a.wordClass = src.wordClass == null ? "" : src.wordClass;
            a.means = src.means == null ? "" : src.means;
            w.answers.add(a);
        }
        words.put(w.id, w);
        return w;
    }

    int nextOrder(int unitId) {
        int max = 0;
        for (BookWord o : words.values()) {
            if (o.bookUnitId == unitId) {
                max = Math.max(max, o.defaultOrder);
            }
        }
        return max + 1;
    }

    Book book(int id) {
        Book b = books.get(id);
        if (b != null) {
            b.wordCount = bookWords(id).size();
        }
        return b;
    }

    Unit unit(int id) {
        Unit u = units.get(id);
        if (u != null) {
            u.wordCount = unitWords(id).size();
        }
        return u;
    }

    List<Unit> bookUnits(int bookId) {
        List<Unit> list = new ArrayList<Unit>();
        for (Unit u : units.values()) {
            if (u.bookId == bookId) {
                list.add(unit(u.id));
            }
        }
        Collections.sort(list, new Comparator<Unit>() {
            public int compare(Unit a, Unit b) {
                return a.defaultOrder != b.defaultOrder ? a.defaultOrder - b.defaultOrder : a.id - b.id;
            }
        });
        return list;
    }

    List<BookWord> unitWords(int unitId) {
        List<BookWord> list = new ArrayList<BookWord>();
        for (BookWord w : words.values()) {
            if (w.bookUnitId == unitId) {
                list.add(w);
            }
        }
        Collections.sort(list, new Comparator<BookWord>() {
            public int compare(BookWord a, BookWord b) {
                return a.defaultOrder != b.defaultOrder ? a.defaultOrder - b.defaultOrder : a.id - b.id;
            }
        });
        return list;
    }

    /** The book's words in study order: by unit, then by their order in the unit. */
    List<BookWord> bookWords(int bookId) {
        List<BookWord> list = new ArrayList<BookWord>();
        for (Unit u : bookUnits(bookId)) {
            list.addAll(unitWords(u.id));
        }
        return list;
    }

    SimpleWord simple(BookWord w) {
        Dict d = dict.get(w.dictId).dict;
        SimpleWord s = new SimpleWord();
        s.id = w.id;
        s.question = d.question;
        StringBuilder answer = new StringBuilder();
        for (Answer a : w.answers) {
            answer.append(answer.length() > 0 ? " " : "").append(a.wordClass.isEmpty() ? "" : a.wordClass + " ")
                    .append(a.means);
        }
        s.answer = answer.length() > 0 ? answer.toString() : d.answer;
        s.amPhonogram = d.americanSymbol;
        s.enPhonogram = d.britainSymbol;
        s.dictId = w.dictId;
        s.bookUnitId = w.bookUnitId;
        s.bookId = w.bookId;
        return s;
    }

    void deleteWord(BookWord w) {
        words.remove(w.id);
        forgetStudy(w.id);
    }

    /** Drops the study state and logs of a book word. */
    void forgetStudy(int wordId) {
        for (Iterator<StudyWord> it = studyWords.values().iterator(); it.hasNext(); ) {
            StudyWord s = it.next();
            if (s.wordId == wordId) {
                it.remove();
                for (Iterator<WordLog> li = wordLogs.values().iterator(); li.hasNext(); ) {
                    if (li.next().studyWordId == s.id) {
                        li.remove();
                    }
                }
            }
        }
    }

    void deleteUnit(Unit u) {
        for (BookWord w : unitWords(u.id)) {
            deleteWord(w);
        }
        units.remove(u.id);
    }

    void deleteBook(Book b) {
        for (Unit u : bookUnits(b.id)) {
            deleteUnit(u);
        }
        books.remove(b.id);
        for (StudyBook sb : studyBooks.values()) {
            if (sb.bookId == b.id) {
                sb.isDelete = true;
                sb.isCurrent = 0;
            }
        }
    }

    // ---- study -----------------------------------------------------------------------------------

    StudyWord studyWord(int studyBookId, int wordId) {
        for (StudyWord s : studyWords.values()) {
            if (s.studyBookId == studyBookId && s.wordId == wordId) {
                return s;
            }
        }
        return null;
    }

    StudyBook currentStudyBook(int userId) {
        for (StudyBook sb : studyBooks.values()) {
            if (sb.userId == userId && sb.isCurrent == 1 && !sb.isDelete) {
                return sb;
            }
        }
        return null;
    }

    /** The study book's current plan, or its latest one. */
    Plan plan(int studyBookId) {
        Plan found = null;
        for (Plan p : plans.values()) {
            if (p.studybookId == studyBookId && (found == null || found.isCurrent == 0)) {
                found = p;
            }
        }
        return found;
    }

    /** Fills the derived parts of a study book: its plan, its book and the word statistics. */
    StudyBook fill(StudyBook sb) {
        sb.plan = plan(sb.id);
        sb.book = book(sb.bookId);
        Statistics st = sb.statistics = new Statistics();
        st.total = sb.book == null ? 0 : sb.book.wordCount;
        int started = 0;
        for (StudyWord s : studyWords.values()) {
            if (s.studyBookId == sb.id && s.startDate != null) {
                started++;
                st.completeCount += s.completeDate != null ? 1 : 0;
            }
        }
        st.studyCount = started - st.completeCount;
        st.notStudyCount = st.total - started;
        return sb;
    }

    /** Due for review as WordStudyInfo.needReview decides, with StudyConfig's intervals. */
    static boolean due(StudyWord s, long now) {
        if (s.startDate == null || s.completeDate != null || s.lastDate == null) {
            return false;
        }
        long interval = s.strange > 0 ? strangeInterval(s.strange) : levelInterval(s.level);
        return interval >= 0 && now - s.lastDate.getTime() > interval;
    }

    /** StudyConfig.StrangeLevel.getLevelTime: strange levels 1..4. */
    static long strangeInterval(int strange) {
        long[] ms = {5 * 60000L, 2 * 60000L, 30000L, 10000L};
        return strange >= 1 && strange <= 4 ? ms[strange - 1] : -1;
    }

    /** StudyConfig.Level.getLevelTime: levels 0..15. */
    static long levelInterval(int level) {
        long s = 1000L, m = 60 * s, h = 60 * m, d = 24 * h;
        long[] ms = {0, 10 * s, 30 * s, 2 * m, 5 * m, 30 * m, 12 * h, d, 2 * d, 4 * d, 7 * d, 15 * d, 30 * d,
                60 * d, 100 * d, 180 * d};
        return level >= 0 && level <= 15 ? ms[level] : -1;
    }

    static String day(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
