// Stand-in for the app's own HTTP backend, which is not available: every service call the
// app makes, computed from the store and the request. Callers hold the store's lock.
package stubs.backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import stubs.backend.Model.*;

class Services {

    /** A readable failure: becomes {stateCode, message} with no data. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The envelope every service answers with (the app's ResultWrapper). */
    static class Reply {
        int stateCode;
        String message;
        Object data;

        Reply(int stateCode, String message, Object data) {
            this.stateCode = stateCode;
            this.message = message;
            this.data = data;
        }
    }

    static class Award {
        int experience, gold;
    }

    static class WordUpdate {
        int id;
        String wordAnswer;
    }

    private final Store s;

    Services(Store store) {
        s = store;
    }

    Reply call(String service, Map<String, String> p, String host) {
        String m = p.get("UserService".equals(service) ? "action" : "m");
        switch (service + "." + m) {
            case "UserService.login": return login(p);
            case "UserService.register": return register(p);
            case "UserService.updateUserInfo": return updateUserInfo(p);
            case "UserService.updateUserPhone": return updateContact(p, true);
            case "UserService.updateUserEmail": return updateContact(p, false);
            case "UserService.saveAwards": return saveAwards(p);
            case "UserService.getUserInfoByUserId": return userInfo(p);
            case "UserService.getLevelStandard": return ok(s.levels);
            case "UserService.getCurrentLevelInfo": return levelInfo(num(p, "experience"));
            case "BookService.getBookTypes": return bookTypes(num(p, "parentId"));
            case "BookService.getBookListByTypeId": return bookList(p);
            case "BookService.getBookByBookId": return ok(book(num(p, "bookId")));
            case "BookService.addBook": return saveBook(p, true);
            case "BookService.updateBook": return saveBook(p, false);
            case "BookService.deleteBook": return deleteBook(p);
            case "BookService.getBookUnitsByBookId": return ok(s.bookUnits(num(p, "bookId")));
            case "BookService.getBookUnitByUnitId": return ok(unit(num(p, "unitId")));
            case "BookService.addUnit": return addUnit(p);
            case "BookService.updateUnit": return updateUnit(p);
            case "BookService.deleteUnit": return deleteUnit(p);
            case "WordService.getWordsForUtil": return unitWords(p);
            case "WordService.add": return addWord(p);
            case "WordService.update": return updateWord(p);
            case "WordService.delete": return deleteWord(p);
            case "WordService.moveToNewUnit": return moveWords(p);
            case "DictService.getDictWordById": return dictById(num(p, "dictId"));
            case "DictService.search": return search(p.get("q"));
            case "DictService.getDictWordByQ": return ok(dictByWord(p.get("word")));
            case "StudyService.setStudyBook": return setStudyBook(p);
            case "StudyService.switchStudyBookPlan": return switchPlan(p);
            case "StudyService.getStudyBooksByUserId": return studyBooks(p);
            case "StudyService.getStudyWordInfoByStudyBookId": return studyWordInfo(p);
            case "StudyService.getTodayStudyTask": return todayTask(p);
            case "StudyService.getStudyWords": return studyWords(p);
            case "StudyService.saveStudyWords": return saveStudyWords(p);
            case "StudyService.addPunchCardItem": return punchCard(p);
            case "StudyService.getPunchCardCountByUser": return punchCardCount(num(p, "userId"));
            case "StudyHistoryService.getStudyHistoryAllDays": return historyDays(num(p, "userId"));
            case "StudyHistoryService.getUserStudyHistoryByDate": return history(p);
            case "StatisticsService.getStudyLogByDay": return logsByDay(p);
            case "AdService.getDailySentence": return dailySentence(host);
            case "AppService.addAppFeedback": return feedback(p);
            default: throw new Fail(0, "未知的方法: " + service + " " + m);
        }
    }

    // ---- parameters and checks -----------------------------------------------------------------

    static Reply ok(Object data) {
        return new Reply(1, "成功", data);
    }

    private static String str(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null) {
            throw new Fail(0, "缺少参数：" + name);
        }
        return v;
    }

    private static int num(Map<String, String> p, String name) {
        return (int) longNum(p, name);
    }

    private static long longNum(Map<String, String> p, String name) {
        String v = str(p, name).trim();
        try {
            return "true".equals(v) ? 1 : "false".equals(v) ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Fail(0, "参数格式错误：" + name);
        }
    }

    private static <T> T json(Map<String, String> p, String name, Class<T> type) {
        T value = BackendServer.GSON.fromJson(str(p, name), type);
        if (value == null) {
            throw new Fail(0, "缺少参数：" + name);
        }
        return value;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private User user(Map<String, String> p) {
        User u = s.users.get(num(p, "userId"));
        if (u == null) {
            throw new Fail(0, "用户不存在");
        }
        return u;
    }

    /** Writes that carry userId and userPassword: the password must be the account's. */
    private User auth(Map<String, String> p) {
        User u = s.users.get(num(p, "userId"));
        if (u == null || !u.password.equals(p.get("userPassword"))) {
            throw new Fail(2, "用户验证失败");
        }
        return u;
    }

    private Book book(int id) {
        Book b = s.book(id);
        if (b == null) {
            throw new Fail(0, "单词书不存在");
        }
        return b;
    }

    private Book own(User u, int bookId) {
        Book b = book(bookId);
        if (b.userId != u.id) {
            throw new Fail(0, "无权修改此单词书");
        }
        return b;
    }

    private Unit unit(int id) {
        Unit u = s.unit(id);
        if (u == null) {
            throw new Fail(0, "单元不存在");
        }
        return u;
    }

    private BookWord word(int id) {
        BookWord w = s.words.get(id);
        if (w == null) {
            throw new Fail(0, "单词不存在");
        }
        return w;
    }

    private static <T> List<T> page(List<T> list, int from, int size) {
        from = Math.max(0, from);
        if (from >= list.size() || size <= 0) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + size)));
    }

    // ---- users ---------------------------------------------------------------------------------

    private User findAccount(String account) {
        for (User u : s.users.values()) {
            if (account.equals(u.loginName) || account.equals(u.phone) || account.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    private Reply login(Map<String, String> p) {
        User u = findAccount(str(p, "account").trim());
        if (u == null || !u.password.equals(str(p, "password"))) {
            return new Reply(1002, "账号或密码错误", null);
        }
        return new Reply(1001, "登录成功", u);
    }

    private Reply register(Map<String, String> p) {
        int type = num(p, "type");
        String account = str(p, "account").trim();
        String password = str(p, "password");
        if (account.isEmpty() || password.isEmpty()) {
            return new Reply(1112, "账号和密码不能为空", null);
        }
        if (type != 1101 && type != 1102 && type != 1103) {
            return new Reply(1112, "不支持的注册方式", null);
        }
        if (findAccount(account) != null) {
            return new Reply(1112, "账号已存在", null);
        }
        User u = new User();
        u.id = s.nextId(s.users);
        u.loginName = u.nickname = account;
        u.password = password;
        u.phone = type == 1102 ? account : null;
        u.email = type == 1103 ? account : null;
        u.createTime = new Date();
        s.users.put(u.id, u);
        return new Reply(1111, "注册成功", u);
    }

    /** Profile fields only: password, account, awards and head image stay as they are. */
    private Reply updateUserInfo(Map<String, String> p) {
        User in = json(p, "userData", User.class);
        User u = s.users.get(in.id);
        if (u == null) {
            throw new Fail(0, "用户不存在");
        }
        u.nickname = blank(in.nickname) ? u.nickname : in.nickname.trim();
        u.gender = in.gender;
        u.birthday = in.birthday != null ? in.birthday : u.birthday;
        u.profession = in.profession != null ? in.profession : u.profession;
        u.education = in.education != null ? in.education : u.education;
        u.signature = in.signature != null ? in.signature : u.signature;
        return ok(true);
    }

    private Reply updateContact(Map<String, String> p, boolean phone) {
        User u = user(p);
        String value = str(p, phone ? "phone" : "email").trim();
        User other = value.isEmpty() ? null : findAccount(value);
        if (other != null && other != u) {
            throw new Fail(0, phone ? "该手机号已被其他账号使用" : "该邮箱已被其他账号使用");
        }
        if (phone) {
            u.phone = value;
        } else {
            u.email = value;
        }
        return ok(true);
    }

    private Reply saveAwards(Map<String, String> p) {
        User u = user(p);
        for (String field : new String[]{"experiences", "golds"}) {
            Award[] awards = p.get(field) == null ? null : BackendServer.GSON.fromJson(p.get(field), Award[].class);
            for (int i = 0; awards != null && i < awards.length; i++) {
                u.experience += awards[i].experience;
                u.gold += awards[i].gold;
            }
        }
        return ok(true);
    }

    private Reply userInfo(Map<String, String> p) {
        User u = user(p);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("userId", u.id);
        info.put("experience", u.experience);
        info.put("gold", u.gold);
        return ok(info);
    }

    /** The highest level whose line the experience has reached, and the one after it. */
    private Reply levelInfo(int experience) {
        List<LevelStandard> levels = s.levels;
        int at = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).experienceLine <= experience) {
                at = i;
            }
        }
        LevelStandard cur = levels.get(at);
        LevelStandard next = at + 1 < levels.size() ? levels.get(at + 1) : cur;
        CurrentLevelInfo info = new CurrentLevelInfo();
        info.currentLevel = cur.levelNumber;
        info.currentLevelExperienceLine = cur.experienceLine;
        info.currentIsTopLevel = next == cur ? 1 : 0;
        info.nextLevel = next.levelNumber;
        info.nextLevelExperienceLine = next.experienceLine;
        return ok(info);
    }

    // ---- book types, books, units ----------------------------------------------------------------

    private Reply bookTypes(int parentId) {
        List<BookType> list = new ArrayList<BookType>();
        for (BookType t : s.types.values()) {
            if (t.parentId == parentId) {
                list.add(t);
            }
        }
        Collections.sort(list, new Comparator<BookType>() {
            public int compare(BookType a, BookType b) {
                return a.defaultOrder != b.defaultOrder ? a.defaultOrder - b.defaultOrder : a.id - b.id;
            }
        });
        return ok(list);
    }

    private void typeTree(int id, Set<Integer> out) {
        if (out.add(id)) {
            for (BookType t : s.types.values()) {
                if (t.parentId == id) {
                    typeTree(t.id, out);
                }
            }
        }
    }

    /** Type -1 is the app's own "私人词库": the user's books. Otherwise system books of the type and its children. */
    private Reply bookList(Map<String, String> p) {
        int typeId = num(p, "typeId"), page = num(p, "page"), size = num(p, "size"), user = num(p, "user");
        Set<Integer> typeIds = new HashSet<Integer>();
        typeTree(typeId, typeIds);
        List<Book> list = new ArrayList<Book>();
        for (Book b : s.books.values()) {
            if (typeId == -1 ? b.userId == user : b.userId == 0 && typeIds.contains(b.bookTypeId)) {
                list.add(s.book(b.id));
            }
        }
        return ok(page(list, (page - 1) * size, size));
    }

    private Reply saveBook(Map<String, String> p, boolean add) {
        User u = auth(p);
        Book in = json(p, "book", Book.class);
        if (blank(in.name)) {
            throw new Fail(0, "书名不能为空");
        }
        Book b;
        if (add) {
            b = new Book();
            b.id = s.nextId(s.books);
            b.userId = u.id;
            s.books.put(b.id, b);
        } else {
            b = own(u, in.id);
        }
        b.name = in.name.trim();
        b.bookDesc = in.bookDesc;
        b.bookTypeId = in.bookTypeId;
        return add ? ok(b.id) : ok(true);
    }

    private Reply deleteBook(Map<String, String> p) {
        s.deleteBook(own(auth(p), num(p, "bookId")));
        return ok(true);
    }

    private Reply addUnit(Map<String, String> p) {
        User u = auth(p);
        Unit in = json(p, "unit", Unit.class);
        own(u, in.bookId);
        if (blank(in.name)) {
            throw new Fail(0, "单元名称不能为空");
        }
        return ok(s.newUnit(in.bookId, in.name.trim(), in.unitDesc).id);
    }

    private Reply updateUnit(Map<String, String> p) {
        User u = auth(p);
        Unit in = json(p, "unit", Unit.class);
        Unit unit = unit(in.id);
        own(u, unit.bookId);
        if (blank(in.name)) {
            throw new Fail(0, "单元名称不能为空");
        }
        unit.name = in.name.trim();
        unit.unitDesc = in.unitDesc;
        return ok(true);
    }

    private Reply deleteUnit(Map<String, String> p) {
        User u = auth(p);
        Unit unit = unit(num(p, "unitId"));
        own(u, unit.bookId);
        s.deleteUnit(unit);
        return ok(true);
    }

    // ---- book words ------------------------------------------------------------------------------

    private Reply unitWords(Map<String, String> p) {
        List<SimpleWord> list = new ArrayList<SimpleWord>();
        for (BookWord w : page(s.unitWords(num(p, "unitId")), num(p, "startIndex"), num(p, "pageSize"))) {
            list.add(s.simple(w));
        }
        return ok(list);
    }

    private Reply addWord(Map<String, String> p) {
        User u = auth(p);
        BookWordWrapper in = json(p, "word", BookWordWrapper.class);
        if (in.word == null) {
            throw new Fail(0, "缺少单词数据");
        }
        Unit unit = unit(in.word.bookUnitId);
        if (in.word.bookId != 0 && in.word.bookId != unit.bookId) {
            throw new Fail(0, "单元不属于这本单词书");
        }
        own(u, unit.bookId);
        if (!s.dict.containsKey(in.word.dictId)) {
            throw new Fail(0, "词典中没有这个单词");
        }
        for (BookWord w : s.unitWords(unit.id)) {
            if (w.dictId == in.word.dictId) {
                throw new Fail(0, "这个单元已经有这个单词了");
            }
        }
        BookWordWrapper out = new BookWordWrapper();
        out.word = s.newWord(unit.bookId, unit.id, in.word.dictId, in.answers);
        out.answers = out.word.answers;
        return ok(out);
    }

    private Reply updateWord(Map<String, String> p) {
        User u = auth(p);
        WordUpdate in = json(p, "word", WordUpdate.class);
        BookWord w = word(in.id);
        own(u, w.bookId);
        if (blank(in.wordAnswer)) {
            throw new Fail(0, "释义不能为空");
        }
        Answer a = new Answer();
        a.id = s.nextId(Store.BOOK_ANSWERS);
        a.bookWordId = w.id;
        a.wordClass = "";
        a.means = in.wordAnswer.trim();
        w.answers.clear();
        w.answers.add(a);
        return ok(true);
    }

    private Reply deleteWord(Map<String, String> p) {
        User u = auth(p);
        BookWord w = word(num(p, "wordId"));
        own(u, w.bookId);
        s.deleteWord(w);
        return ok(true);
    }

    private Reply moveWords(Map<String, String> p) {
        User u = auth(p);
        Unit unit = unit(num(p, "newUnitId"));
        own(u, unit.bookId);
        int[] ids = json(p, "wordIds", int[].class);
        for (int id : ids) {
            own(u, word(id).bookId);
        }
        for (int id : ids) {
            BookWord w = s.words.get(id);
            if (w.bookId != unit.bookId) {
                s.forgetStudy(w.id);
            }
            w.bookId = unit.bookId;
            w.bookUnitId = unit.id;
            w.defaultOrder = s.nextOrder(unit.id);
        }
        return ok(true);
    }

    // ---- dictionary ------------------------------------------------------------------------------

    private Reply dictById(int id) {
        DictWrapper w = s.dict.get(id);
        if (w == null) {
            throw new Fail(0, "未获取到单词数据");
        }
        return ok(w);
    }

    private DictWrapper dictByWord(String word) {
        for (DictWrapper w : s.dict.values()) {
            if (word != null && w.dict.question.equalsIgnoreCase(word.trim())) {
                return w;
            }
        }
        return null;
    }

    /** Prefix match on the word, shortest first; text with Chinese in it also matches meanings. */
    private Reply search(String q) {
        final String key = q == null ? "" : q.trim().toLowerCase();
        List<Dict> found = new ArrayList<Dict>();
        boolean chinese = !key.matches("\\p{ASCII}*");
        for (DictWrapper w : s.dict.values()) {
            if (!key.isEmpty() && (w.dict.question.toLowerCase().startsWith(key) || chinese && w.dict.answer.contains(key))) {
                found.add(w.dict);
            }
        }
        Collections.sort(found, new Comparator<Dict>() {
            public int compare(Dict a, Dict b) {
                boolean pa = a.question.toLowerCase().startsWith(key), pb = b.question.toLowerCase().startsWith(key);
                return pa != pb ? (pa ? -1 : 1) : a.question.length() != b.question.length()
                        ? a.question.length() - b.question.length() : a.question.compareToIgnoreCase(b.question);
            }
        });
        List<SearchResult> list = new ArrayList<SearchResult>();
        for (Dict d : page(found, 0, 30)) {
            SearchResult r = new SearchResult();
            r.id = d.id;
            r.question = d.question;
            r.phonogram = d.americanSymbol != null ? d.americanSymbol : d.britainSymbol;
            r.answer = d.answer;
            list.add(r);
        }
        return ok(list);
    }

    // ---- study books and plans -------------------------------------------------------------------

    private void makeCurrent(StudyBook current) {
        for (StudyBook sb : s.studyBooks.values()) {
            if (sb.userId == current.userId) {
                sb.isCurrent = sb == current ? 1 : 0;
            }
        }
    }

    private Reply setStudyBook(Map<String, String> p) {
        User u = user(p);
        Book b = book(num(p, "bookId"));
        int planDay = num(p, "planDay"), count = num(p, "everydayCount");
        if (b.userId != 0 && b.userId != u.id) {
            throw new Fail(0, "无权使用此单词书");
        }
        if (planDay <= 0 || count <= 0) {
            throw new Fail(0, "计划天数和每天的单词数都要大于0");
        }
        if (b.wordCount == 0) {
            throw new Fail(0, "这本书还没有单词");
        }
        StudyBook sb = null;
        for (StudyBook x : s.studyBooks.values()) {
            if (x.userId == u.id && x.bookId == b.id && !x.isDelete) {
                sb = x;
            }
        }
        if (sb == null) {
            sb = new StudyBook();
            sb.id = s.nextId(s.studyBooks);
            sb.userId = u.id;
            sb.bookId = b.id;
            sb.state = 1;
            s.studyBooks.put(sb.id, sb);
        }
        makeCurrent(sb);
        for (Plan old : s.plans.values()) {
            if (old.studybookId == sb.id) {
                old.isCurrent = 0;
            }
        }
        Plan plan = new Plan();
        plan.id = s.nextId(s.plans);
        plan.studybookId = sb.id;
        plan.planDay = planDay;
        plan.everydayCount = count;
        Calendar c = Calendar.getInstance();
        plan.startDate = Store.day(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, planDay - 1);
        plan.endDate = Store.day(c.getTime());
        plan.isCurrent = 1;
        s.plans.put(plan.id, plan);
        return ok(sb.id);
    }

    private Reply switchPlan(Map<String, String> p) {
        User u = auth(p);
        Plan plan = s.plans.get(num(p, "planId"));
        StudyBook sb = plan == null ? null : s.studyBooks.get(plan.studybookId);
        if (sb == null || sb.userId != u.id || sb.isDelete) {
            throw new Fail(0, "学习计划不存在");
        }
        makeCurrent(sb);
        for (Plan other : s.plans.values()) {
            if (other.studybookId == sb.id) {
                other.isCurrent = other == plan ? 1 : 0;
            }
        }
        return ok(true);
    }

    private Reply studyBooks(Map<String, String> p) {
        int userId = num(p, "userId");
        boolean onlyCurrent = num(p, "isOnlyCurrent") == 1;
        List<StudyBook> list = new ArrayList<StudyBook>();
        for (StudyBook sb : s.studyBooks.values()) {
            if (sb.userId == userId && !sb.isDelete && (sb.isCurrent == 1 || !onlyCurrent)) {
                list.add(sb.isCurrent == 1 ? 0 : list.size(), s.fill(sb));
            }
        }
        return ok(list);
    }

    private StudyBook ownStudyBook(int id, int userId) {
        StudyBook sb = s.studyBooks.get(id);
        if (sb == null || sb.userId != userId || sb.isDelete) {
            throw new Fail(0, "学习计划不存在");
        }
        return s.fill(sb);
    }

    /** Type 0 all, 1 complete, 2 studying, 3 not studied (as SimpleWordWithStudyInfo classes them). */
    private Reply studyWordInfo(Map<String, String> p) {
        StudyBook sb = ownStudyBook(num(p, "studybookId"), num(p, "userId"));
        int type = num(p, "type");
        List<WordWithInfo> list = new ArrayList<WordWithInfo>();
        for (BookWord w : s.bookWords(sb.bookId)) {
            StudyWord sw = s.studyWord(sb.id, w.id);
            int kind = sw != null && sw.completeDate != null ? 1 : sw != null && sw.startDate != null ? 2 : 3;
            if (type == 0 || type == kind) {
                WordWithInfo item = new WordWithInfo();
                item.simpleWord = s.simple(w);
                item.studyWord = sw;
                list.add(item);
            }
        }
        int size = num(p, "pageSize");
        return ok(page(list, (num(p, "pageIndex") - 1) * size, size));
    }

    // ---- study sessions --------------------------------------------------------------------------

    private static boolean sameDay(Date date, String day) {
        return date != null && day.equals(Store.day(date));
    }

    private Reply todayTask(Map<String, String> p) {
        StudyBook sb = s.currentStudyBook(user(p).id);
        if (sb == null) {
            return ok(null);
        }
        s.fill(sb);
        String today = Store.day(new Date());
        long now = System.currentTimeMillis();
        StudyTask t = new StudyTask();
        t.currentBookId = sb.bookId;
        t.currentStudyBookId = sb.id;
        t.needNewStudy = sb.statistics.notStudyCount <= 0 ? -1 : sb.plan.everydayCount;
        for (StudyWord w : s.studyWords.values()) {
            if (w.studyBookId == sb.id) {
                t.alreadyNewStudy += sameDay(w.startDate, today) ? 1 : 0;
                t.needReview += Store.due(w, now) ? 1 : 0;
            }
        }
        Set<Integer> reviewed = new HashSet<Integer>();
        for (WordLog l : s.wordLogs.values()) {
            StudyWord w = s.studyWords.get(l.studyWordId);
            if (w != null && w.studyBookId == sb.id && sameDay(l.studyDateTime, today)
                    && w.startDate != null && Store.day(w.startDate).compareTo(today) < 0) {
                reviewed.add(w.id);
            }
        }
        t.alreadyReview = reviewed.size();
        return ok(t);
    }

    private Word studyItem(StudyBook sb, BookWord w, StudyWord sw) {
        Word item = new Word();
        item.studyBookId = sb.id;
        item.simpleWord = s.simple(w);
        WordStudyInfo info = item.wordStudyInfo = new WordStudyInfo();
        info.isNewStudy = sw == null || sw.startDate == null;
        if (sw == null) {
            sw = new StudyWord();
            sw.studyBookId = sb.id;
            sw.wordId = w.id;
        }
        info.studyWordPO = sw;
        info.strange = sw.strange;
        return item;
    }

    /** Type 1: the next words not yet started, up to today's count; type 2: the words due for review. */
    private Reply studyWords(Map<String, String> p) {
        User u = user(p);
        int type = num(p, "type");
        if (type != 1 && type != 2) {
            throw new Fail(0, "学习类型错误");
        }
        StudyBook sb = s.currentStudyBook(u.id);
        if (sb == null) {
            throw new Fail(0, "请先选择一本单词书");
        }
        s.fill(sb);
        String today = Store.day(new Date());
        long now = System.currentTimeMillis();
        int limit = 100;
        if (type == 1) {
            limit = sb.plan.everydayCount;
            for (StudyWord w : s.studyWords.values()) {
                limit -= w.studyBookId == sb.id && sameDay(w.startDate, today) ? 1 : 0;
            }
        }
        StudyWords out = new StudyWords();
        List<BookWord> all = s.bookWords(sb.bookId);
        for (BookWord w : all) {
            StudyWord sw = s.studyWord(sb.id, w.id);
            boolean wanted = type == 1 ? sw == null || sw.startDate == null : sw != null && Store.due(sw, now);
            if (out.words.size() < limit && wanted) {
                out.words.add(studyItem(sb, w, sw));
            }
        }
        if (out.words.isEmpty()) {
            throw new Fail(0, type == 1 ? "今天新学单词任务已经完成" : "当前没有单词需要复习");
        }
        Collections.shuffle(all);
        for (BookWord w : page(all, 0, 20)) {
            out.candidateWords.add(s.simple(w));
        }
        StudyLog log = new StudyLog();
        log.id = s.nextId(s.studyLogs);
        log.userId = u.id;
        log.studyBookId = sb.id;
        log.studyType = type;
        log.studyDatetime = new Date();
        s.studyLogs.put(log.id, log);
        out.bookId = sb.bookId;
        out.studyLogId = log.id;
        out.studyType = type;
        return ok(out);
    }

    /** Upserts the words' study state, adds their logs once and finishes the session's log. */
    private Reply saveStudyWords(Map<String, String> p) {
        User u = user(p);
        StudyLog log = s.studyLogs.get(num(p, "studyLogId"));
        if (log == null || log.userId != u.id) {
            throw new Fail(0, "学习记录不存在");
        }
        long useTime = longNum(p, "useTime");
        WordStudyInfo[] infos = BackendServer.GSON.fromJson(str(p, "data"), WordStudyInfo[].class);
        infos = infos == null ? new WordStudyInfo[0] : infos;
        for (WordStudyInfo info : infos) {
            if (info.studyWordPO != null) {
                ownStudyBook(info.studyWordPO.studyBookId, u.id);
            }
        }
        Date now = new Date();
        Set<Integer> books = new HashSet<Integer>();
        books.add(log.studyBookId);
        for (WordStudyInfo info : infos) {
            StudyWord in = info.studyWordPO;
            BookWord w = in == null ? null : s.words.get(in.wordId);
            if (w == null || w.bookId != s.studyBooks.get(in.studyBookId).bookId) {
                continue;
            }
            StudyWord sw = s.studyWords.get(in.id);
            if (sw == null || sw.studyBookId != in.studyBookId || sw.wordId != in.wordId) {
                sw = s.studyWord(in.studyBookId, in.wordId);
            }
            if (sw == null) {
                sw = new StudyWord();
                sw.id = s.nextId(s.studyWords);
                sw.studyBookId = in.studyBookId;
                sw.wordId = in.wordId;
                s.studyWords.put(sw.id, sw);
            }
            sw.startDate = in.startDate;
            sw.completeDate = in.completeDate;
            sw.lastDate = in.lastDate;
            sw.level = in.level;
            sw.correct = in.correct;
            sw.failed = in.failed;
            sw.isDifficult = in.isDifficult;
            sw.isStar = in.isStar;
            sw.isIgnore = in.isIgnore;
            sw.strange = info.strange;
            books.add(sw.studyBookId);
            for (int i = 0; log.isValid == 0 && info.logs != null && i < info.logs.size(); i++) {
                WordLog l = info.logs.get(i);
                l.id = s.nextId(s.wordLogs);
                l.studyWordId = sw.id;
                l.studyDateTime = l.studyDateTime == null ? now : l.studyDateTime;
                s.wordLogs.put(l.id, l);
            }
        }
        log.isValid = 1;
        log.useTime = useTime;
        log.studyWordCount = infos.length;
        log.studyDatetime = now;
        for (int id : books) {
            StudyBook sb = s.studyBooks.get(id);
            if (sb != null && s.fill(sb).plan != null && sb.statistics.total > 0
                    && sb.statistics.completeCount == sb.statistics.total && sb.plan.completeDate == null) {
                sb.plan.completeDate = Store.day(now);
            }
        }
        return ok(true);
    }

    private Reply punchCard(Map<String, String> p) {
        User u = user(p);
        String today = Store.day(new Date());
        for (PunchCard c : s.punchCards) {
            if (c.userId == u.id && c.day.equals(today)) {
                return ok(true);
            }
        }
        PunchCard c = new PunchCard();
        c.userId = u.id;
        c.day = today;
        c.note = p.get("note");
        s.punchCards.add(c);
        return ok(true);
    }

    private Reply punchCardCount(int userId) {
        int n = 0;
        for (PunchCard c : s.punchCards) {
            n += c.userId == userId ? 1 : 0;
        }
        return ok(n);
    }

    // ---- history and statistics: finished sessions only ------------------------------------------

    private List<StudyLog> validLogs(int userId) {
        List<StudyLog> list = new ArrayList<StudyLog>();
        for (StudyLog l : s.studyLogs.values()) {
            if (l.userId == userId && l.isValid == 1) {
                StudyBook sb = s.studyBooks.get(l.studyBookId);
                Book b = sb == null ? null : s.books.get(sb.bookId);
                l.bookName = b == null ? "已删除的单词书" : b.name;
                list.add(l);
            }
        }
        return list;
    }

    private Reply historyDays(int userId) {
        Set<String> days = new TreeSet<String>();
        for (StudyLog l : validLogs(userId)) {
            days.add(Store.day(l.studyDatetime));
        }
        return ok(new ArrayList<String>(days));
    }

    private Reply history(Map<String, String> p) {
        String day = str(p, "date").trim();
        List<StudyLog> list = new ArrayList<StudyLog>();
        for (StudyLog l : validLogs(num(p, "userId"))) {
            if (sameDay(l.studyDatetime, day)) {
                list.add(0, l);
            }
        }
        return ok(list);
    }

    private Reply logsByDay(Map<String, String> p) {
        String from = str(p, "startDate").trim(), to = str(p, "endDate").trim();
        if (!from.matches("\\d{4}-\\d{2}-\\d{2}") || !to.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Fail(0, "日期格式错误，应为 yyyy-MM-dd");
        }
        List<StudyLog> list = new ArrayList<StudyLog>();
        for (StudyLog l : validLogs(num(p, "userId"))) {
            String day = Store.day(l.studyDatetime);
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                list.add(l);
            }
        }
        return ok(list);
    }

    // ---- daily sentence, feedback, upload --------------------------------------------------------

    private Reply dailySentence(String host) {
        Sentence st = s.sentences.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % s.sentences.size());
        Sentence out = new Sentence();
        out.content = st.content;
        out.note = st.note;
        out.picture = "http://" + host + "/res/sentence/" + st.picture;
        return ok(out);
    }

    private Reply feedback(Map<String, String> p) {
        User u = user(p);
        String content = str(p, "content");
        if (blank(content) || "null".equals(content)) {
            throw new Fail(0, "反馈内容不能为空");
        }
        Feedback f = new Feedback();
        f.id = s.nextId(s.feedback);
        f.userId = u.id;
        f.type = num(p, "type");
        f.content = content;
        f.contracts = "null".equals(p.get("contracts")) ? null : p.get("contracts");
        f.time = new Date();
        s.feedback.put(f.id, f);
        return ok(true);
    }

    /** Multipart avatar upload: stores the image under a new name and makes it the user's head image. */
    Reply upload(Map<String, String> p, byte[] image) {
        User u = user(p);
        if (image == null || image.length == 0) {
            throw new Fail(0, "没有收到图片");
        }
        String name = "u" + u.id + "_" + System.currentTimeMillis() + ".jpg";
        for (int i = 1; s.heads.containsKey(name); i++) {
            name = "u" + u.id + "_" + System.currentTimeMillis() + "_" + i + ".jpg";
        }
        s.heads.put(name, image);
        u.headImage = name;
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("savePath", "res/head/" + name);
        out.put("fileName", name);
        return ok(out);
    }
}
