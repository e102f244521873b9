/*
 * Request to delete a unit by its id, with the user's credentials.
 */
package com.alteria.amusewords.module.textbook.to;

public class DeleteBookUnitParam {

    public int unitId;

    public int userId;
    public String userPassword;
}
