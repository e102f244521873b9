/*
 * Collects answer choices in random order by inserting each new option at a random position, so
 * the list is shuffled as it grows. The list is created on the first add, and size, getOption and
 * the iterator treat a missing list as empty.
 */
package com.alteria.amusewords.module.study.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class WordOptions implements Iterable<WordOption> {

    private List<WordOption> options;
    private Random random;

    public WordOptions() {
        random = new Random();
    }

    public void addOption(WordOption wordOption) {
        if (options == null) {
            options = new ArrayList<WordOption>();
        }

        // nextInt(size() + 1) yields 0 to size inclusive, so the new option may also land at the
        // end; with 3 options, for example, the index is 0, 1, 2 or 3.
        int index = random.nextInt(size() + 1);// 从0开始生成随机数
        options.add(index, wordOption);
    }

    public WordOption getOption(int nIndex) {
        return options != null ? options.get(nIndex) : null;
    }

    public int size() {
        return (options == null ? 0 : options.size());
    }

    public class OptionIterator implements Iterator {
        private int index = 0;

        @Override
        public boolean hasNext() {
            return index < size();
        }

        @Override
        public Object next() {
            // Reads by the current index, then advances it, so each option is returned once in
            // list order.
            return getOption(index++);
        }

    }

    @Override
    public Iterator<WordOption> iterator() {
        return new OptionIterator();
    }
}
