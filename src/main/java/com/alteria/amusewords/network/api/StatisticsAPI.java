/*
 * Fetches a user's study log entries for a date range from the statistics service and delivers
 * them to a listener as a list of StudyBookLog. It follows the same path as the other API classes:
 * a GET URL carrying the m selector, a Volley request on the application's shared queue, Gson
 * parsing into a ResultWrapper and a hand-off to the listener.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.statistics.vo.GetStudyLogParam;
import com.alteria.amusewords.module.study.po.StudyBookLog;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.DateStyle;
import com.alteria.amusewords.utils.DateUtil;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class StatisticsAPI {

    private RequestQueue mQueue;
    private Context mContext;

    public StatisticsAPI(Context context) {
        this.mContext = context;
        mQueue = ((CustomApplication) context.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * Both dates go through DateUtil with the same DateStyle.YYYY_MM_DD style, so start and end
     * reach the server in one format. The user id is appended in its string form. param must be
     * non-null, because its getters are called while the URL is built.
     */
    public void getStudyLogByDay(GetStudyLogParam param, final OnResponseListener<List<StudyBookLog>> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/StatisticsService?m=getStudyLogByDay"
                + "&userId=" + param.getUserId() +
                "&startDate=" + DateUtil.DateToString(param.getStartDate(), DateStyle.YYYY_MM_DD) +
                "&endDate=" + DateUtil.DateToString(param.getEndDate(), DateStyle.YYYY_MM_DD);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The TypeToken keeps List<StudyBookLog>, so Gson builds StudyBookLog
                        // elements rather than generic maps.
                        Type type = new TypeToken<ResultWrapper<List<StudyBookLog>>>() {
                        }.getType();
                        ResultWrapper<List<StudyBookLog>> resultWrapper =
                                GsonUtil.instance().fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley routes network failures, timeouts and non-success HTTP statuses here
                // instead of to onResponse. The listener still hears about them, through
                // VolleyErrorResponseUtil.
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        });
        mQueue.add(request);
    }

}
