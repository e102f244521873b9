/*
 * Lets any component ask for the stored user to be refreshed from the server: send broadcasts an
 * intent carrying a type string, and onReceive, on a matching action and type, starts
 * UserModel.refreshUserInfo.
 */
package com.alteria.amusewords.module.user.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alteria.amusewords.module.user.model.UserModel;

public class UserInfoChangeBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.alteria.amusewords.module.study.broadcast.UserInfoChangeBroadcastReceiver";
    private static final String TYPE_KEY = "type";

    public static final String TYPE_USER_INFO_CHANGE = "TYPE_USER_INFO_CHANGE";

    public static void send(Context context, String type) {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(TYPE_KEY, type);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions, or this action with another type or no type, do nothing.
        if (ACTION.equals(intent.getAction())) {
            String type = intent.getStringExtra(TYPE_KEY);
            if (TYPE_USER_INFO_CHANGE.equals(type)) {
                // With a null listener the result only lands in local storage and nobody is told
                // of success or failure.
                new UserModel(context).refreshUserInfo(null); // 刷新用户信息
            }
        }
    }
}
