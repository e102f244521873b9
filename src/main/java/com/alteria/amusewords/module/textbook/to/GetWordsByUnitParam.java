/*
 * Query for a unit's words from a start offset, returning up to pageSize items.
 */
package com.alteria.amusewords.module.textbook.to;

public class GetWordsByUnitParam {

    public int unitId;
    public int startIndex;
    public int pageSize;

}
