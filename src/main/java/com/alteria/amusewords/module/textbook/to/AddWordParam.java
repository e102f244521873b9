/*
 * Request body for adding a word wrapper, together with the user's id and password.
 */
package com.alteria.amusewords.module.textbook.to;

import com.alteria.amusewords.module.textbook.po.BookWordWrapper;

public class AddWordParam {

    public BookWordWrapper word;

    public int userId;
    public String userPassword;

}
