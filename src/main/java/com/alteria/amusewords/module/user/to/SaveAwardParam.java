/*
 * Carries a user id with lists of experience and gold log entries as one award-saving request
 * payload.
 */
package com.alteria.amusewords.module.user.to;

import com.alteria.amusewords.module.user.bean.UserExperienceLog;
import com.alteria.amusewords.module.user.bean.UserGoldLog;

import java.util.List;

public class SaveAwardParam {

    public int userId;
    public List<UserExperienceLog> experienceLogs;
    public List<UserGoldLog> goldLogs;

}
