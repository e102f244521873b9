/*
 * Wraps a User and exposes it only as a JSON string, serialized through GsonUtil on each
 * getUserData call, so a later setUser shows up in the next call.
 */
package com.alteria.amusewords.module.user.to;

import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.utils.GsonUtil;

public class UpdateUserInfoParam {

    private User user;

    public UpdateUserInfoParam(User user) {
        this.user = user;
    }

    public String getUserData() {
        return GsonUtil.instance().toJson(user);
    }

    public void setUser(User user) {
        this.user = user;
    }
}
