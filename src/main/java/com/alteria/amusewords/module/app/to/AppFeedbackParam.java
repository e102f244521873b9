/*
 * Request fields for one feedback submission, filled by the presenter.
 */
package com.alteria.amusewords.module.app.to;

public class AppFeedbackParam {


    public int userId;
    public int type;
    public String content;
    public String contracts;
}
