/*
 * Request holder with a user id and an isOnlyCurrent flag.
 */
package com.alteria.amusewords.module.study.to;


public class GetStudyBookParam {
    public int userId;
    public int isOnlyCurrent;
}
