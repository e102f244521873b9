/*
 * Obtains the application's shared Volley queue like the other API classes; cacheDict has an empty
 * body, so calling it sends no request and changes nothing.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.alteria.amusewords.common.CustomApplication;

public class CacheAPI {

    private Context mContext;

    private RequestQueue mQueue;

    private int completeIndex = 0;

    public CacheAPI(Context context) {
        mContext = context;
        mQueue = ((CustomApplication) (mContext.getApplicationContext())).getVolleyRequestQueue();
    }

    public void cacheDict() {
    }

}
