/*
 * Immutable textbook category node built through its constructor, with parent id, leaf flag and
 * sort order. toVO keeps only the id and name for display; parentId, isLeaf and defaultOrder stay
 * on this object. The id PRIVATE_BOOK_SORT marks the built-in private category that
 * TextbookPresenter inserts ahead of the loaded ones.
 */
package com.alteria.amusewords.module.textbook.po;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.textbook.vo.TextbookSortVO;

/**
 * 课本分类数据模型
 */

public class TextbookSortPO implements BasePO {

    /**
     * Reserved category id used by TextbookPresenter for its prepended "私人词库" entry; loaded
     * categories are expected to use other ids.
     */
    public static final int PRIVATE_BOOK_SORT=-1;
    private int id;
    private String name;
    private int parentId;
    private boolean isLeaf;

    /**
     * 排序属性
     */
    private int defaultOrder;

    public TextbookSortPO(int id, String name, int parentId, boolean isLeaf
            , int defaultOrder) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.isLeaf = isLeaf;
        this.defaultOrder = defaultOrder;
    }

    @Override
    public TextbookSortVO toVO() {
        // Only id and name go to the view object, so anything the view needs beyond these must be
        // read from this object by position.
        return new TextbookSortVO(getId(),getName());
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public int getDefaultOrder() {
        return defaultOrder;
    }
}
