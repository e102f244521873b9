/*
 * Request to delete a book by its id, with the user's credentials.
 */
package com.alteria.amusewords.module.textbook.to;

public class DeleteBookParam {

    public int bookId;

    public int userId;
    public String userPassword;

}
