/*
 * Thin model that forwards feedback submissions to AppAPI, which it builds once from the given
 * context and reuses for every call.
 */
package com.alteria.amusewords.module.app.model;

import android.content.Context;

import com.alteria.amusewords.module.app.to.AppFeedbackParam;
import com.alteria.amusewords.network.api.AppAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

public class AppModel {

    private Context mContext;
    private AppAPI mAppAPI;

    public AppModel(Context context) {
        this.mContext = context;
        mAppAPI = new AppAPI(mContext);
    }

    public void addAppFeedback(AppFeedbackParam param, OnResponseListener<Boolean> listener) {
        // The listener receives the API call's boolean result.
        mAppAPI.addAppFeedback(param, listener);
    }
}
