/*
 * Request body for updating a word, together with the user's id and password.
 */
package com.alteria.amusewords.module.textbook.to;

import com.alteria.amusewords.module.textbook.po.WordUpdateDTO;

public class UpdateWordParam {

    public WordUpdateDTO word;

    public int userId;
    public String userPassword;

}
