/*
 * Request to move the listed word ids into another unit, with the user's credentials.
 */
package com.alteria.amusewords.module.textbook.to;

public class MoveToNewUnitParam {

    public int[] wordIds ;
    public int newUnitId;

    public int userId;
    public String userPassword;

}
