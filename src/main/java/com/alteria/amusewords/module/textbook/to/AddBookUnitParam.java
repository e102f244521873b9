/*
 * Request body for adding a book unit, together with the user's id and password.
 */
package com.alteria.amusewords.module.textbook.to;

import com.alteria.amusewords.module.textbook.po.BookUnitAddPO;

public class AddBookUnitParam {

    public BookUnitAddPO unit;

    public int userId;
    public String userPassword;

}
