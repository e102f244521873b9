/*
 * Request body for adding a book, together with the user's id and password.
 */
package com.alteria.amusewords.module.textbook.to;

import com.alteria.amusewords.module.textbook.po.BookAddPO;

public class AddBookParam {

    public BookAddPO book;

    public int userId;
    public String userPassword;

}
