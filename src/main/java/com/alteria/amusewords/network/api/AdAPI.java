/*
 * Fetches the daily sentence with a GET request on the application's shared Volley queue. The
 * reply text is parsed into a ResultWrapper of DailySentence and handed to ResponseDataUtil.
 * Transport failures go to VolleyErrorResponseUtil instead, so each call ends in one onResponse or
 * onError on the caller's listener.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;

public class AdAPI {

    private Context mContext;

    private RequestQueue mQueue;

    public AdAPI(Context context) {
        mContext = context;
        // The application context must be a CustomApplication, or this cast throws
        // ClassCastException; every API class takes its queue from there, so their requests share
        // one queue.
        mQueue = ((CustomApplication) (mContext.getApplicationContext())).getVolleyRequestQueue();
    }

    public void getDailySentence(
            final OnResponseListener<DailySentence> listener
    ) {
        String url = ServerConfig.getServerBaseAddress()
                + "service/AdService?m=getDailySentence";

        StringRequest request = new StringRequest(StringRequest.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // The anonymous TypeToken subclass keeps the full generic type
                        // ResultWrapper<DailySentence> at run time, which a plain class literal
                        // would lose to erasure.
                        Type type = new TypeToken<ResultWrapper<DailySentence>>() {
                        }.getType();

                        ResultWrapper<DailySentence> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<DailySentence>>fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorResponseUtil.responseError(volleyError, listener);
                    }
                });

        // Nothing is sent until the request is added; Volley then runs it in the background and by
        // default delivers both callbacks on the main thread.
        mQueue.add(request);
    }

}
