/*
 * Query for one page of books of a given type, sent with the user's id.
 */
package com.alteria.amusewords.module.textbook.to;

public class GetBookListParam {

    public int typeId;
    public int size;
    public int page;

    public int userId;

}
