/*
 * Request body for updating a book unit, together with the user's id and password.
 */
package com.alteria.amusewords.module.textbook.to;

import com.alteria.amusewords.module.textbook.po.BookUnitUpdate;

public class UpdateBookUnitParam {

    public BookUnitUpdate unit;

    public int userId;
    public String userPassword;

}
