/*
 * Sends user feedback to the server as a form-encoded POST on the shared Volley queue and reports
 * a Boolean result. Unlike the daily-sentence GET, the method selector "m" travels in the body
 * with the other fields, not in the query string. The reply is parsed into ResultWrapper<Boolean>
 * and split by ResponseDataUtil into onResponse or onError. Network failures are routed through
 * VolleyErrorResponseUtil.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.app.to.AppFeedbackParam;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class AppAPI {

    private Context mContext;

    private RequestQueue mQueue;

    public AppAPI(Context context) {
        mContext = context;
        // A context whose application is not CustomApplication fails here with ClassCastException.
        mQueue = ((CustomApplication) (mContext.getApplicationContext())).getVolleyRequestQueue();
    }

    public void addAppFeedback(
            final AppFeedbackParam param,
            final OnResponseListener<Boolean> listener
    ) {
        String url = ServerConfig.getServerBaseAddress()
                + "service/AppService";

        StringRequest request = new StringRequest(StringRequest.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Type type = new TypeToken<ResultWrapper<Boolean>>() {
                        }.getType();

                        ResultWrapper<Boolean> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<Boolean>>fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorResponseUtil.responseError(volleyError, listener);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("m", "addAppFeedback");
                params.put("userId", String.valueOf(param.userId));
                params.put("type", String.valueOf(param.type));
                // If content or contracts is a null object reference, String.valueOf turns it into
                // the text "null", so the server receives that word instead of a missing field.
                params.put("content", String.valueOf(param.content));
                params.put("contracts", String.valueOf(param.contracts));
                return params;
            }
        };

        mQueue.add(request);
    }

}
