/*
 * Reads a user's study history from the history service. One call returns the study history items
 * for a single date, and the other returns the getStudyHistoryAllDays list as plain strings. Both
 * build a GET URL with the m selector and the user id and queue a Volley StringRequest on the
 * application's shared queue. Gson parses each body into a ResultWrapper, which goes with the
 * listener to ResponseDataUtil.response, and Volley errors go to
 * VolleyErrorResponseUtil.responseError.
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
import com.alteria.amusewords.module.study.bean.StudyHistoryItem;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class StudyHistoryAPI {

    private RequestQueue mQueue;
    private Context mContext;

    public StudyHistoryAPI(Context context) {
        this.mContext = context;
        mQueue = ((CustomApplication) context.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * date is appended to the URL exactly as passed, so the caller must supply the text form the
     * service expects. userId is an int and needs no encoding.
     */
    public void getUserStudyHistoryByDate(int userId, String date,
                                          final OnResponseListener<List<StudyHistoryItem>> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyHistoryService?m=getUserStudyHistoryByDate"
                + "&userId=" + userId + "&date=" + date;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The TypeToken keeps List<StudyHistoryItem>, so each element of the JSON
                        // array becomes a StudyHistoryItem rather than a generic map.
                        Type type = new TypeToken<ResultWrapper<List<StudyHistoryItem>>>() {
                        }.getType();
                        ResultWrapper<List<StudyHistoryItem>> resultWrapper =
                                GsonUtil.instance().fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        });
        mQueue.add(request);
    }

    public void getStudyHistoryAllDays(int userId, final OnResponseListener<List<String>> listener)
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyHistoryService?m=getStudyHistoryAllDays"
                + "&userId=" + userId;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Elements are parsed as plain Strings, so any parsing of the day values
                        // is left to whoever reads the list.
                        Type type = new TypeToken<ResultWrapper<List<String>>>() {
                        }.getType();
                        ResultWrapper<List<String>> resultWrapper = GsonUtil.instance().fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        });
        // The request runs asynchronously on the shared queue, and this method returns before any
        // result reaches the listener.
        mQueue.add(request);
    }

}
