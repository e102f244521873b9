/*
 * Asks the dictionary service for word entries over HTTP GET and hands each result to a listener
 * supplied by the caller. Each public method builds a URL from ServerConfig's base address, a
 * method selector in the m parameter and its own arguments, then queues a Volley StringRequest.
 * When the body arrives, Gson parses it into a ResultWrapper of the expected payload type, and
 * that wrapper goes with the listener to ResponseDataUtil.response. Volley errors go to
 * VolleyErrorResponseUtil.responseError with the same listener, and the calls return at once.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.dict.bean.DictSearchResult;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class DictAPI {

    /**
     * The queue held by CustomApplication, so these requests share one queue with the other API
     * classes that fetch it the same way.
     */
    private RequestQueue mQueue;
    private Context mContext;

    /**
     * The application context must be a CustomApplication. Any other Application type makes this
     * cast throw ClassCastException in the constructor, before any request is made.
     */
    public DictAPI(Context context) {
        this.mContext = context;
        mQueue = ((CustomApplication) context.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * dictId is an int, so appending it needs no encoding: dictId 42 gives
     * "...m=getDictWordById&dictId=42".
     */
    public void getDictWordById(int dictId, final OnResponseListener<DictWrapper> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/DictService?m=getDictWordById"
                + "&dictId=" + dictId;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The anonymous TypeToken subclass keeps the full generic type
                        // ResultWrapper<DictWrapper> at runtime. Passing a plain class would let
                        // Gson fill the payload with generic maps instead of DictWrapper objects.
                        Type type = new TypeToken<ResultWrapper<DictWrapper>>() {
                        }.getType();
                        ResultWrapper<DictWrapper> resultWrapper = GsonUtil.instance().fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        });
        // Adding the request to the queue starts it. Nothing is returned, so the listener is the
        // only place the outcome appears.
        mQueue.add(request);
    }

    public void search(String q, final OnResponseListener<List<DictSearchResult>> listener) {
        // The query text is percent-encoded, so spaces, ampersands or non-ASCII characters in q
        // reach the server unchanged.
        String url = ServerConfig.getServerBaseAddress() + "service/DictService?m=search"
                + "&q=" + Uri.encode(q);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Same TypeToken pattern with a list payload, so each element of the JSON
                        // array becomes a DictSearchResult.
                        Type type = new TypeToken<ResultWrapper<List<DictSearchResult>>>() {
                        }.getType();
                        ResultWrapper<List<DictSearchResult>> resultWrapper =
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

    public void getDictWordByQuestion(String question, final OnResponseListener<DictWrapper> listener) {
        // Here the server parameter is named word, not q; the text is encoded just as in search.
        String url = ServerConfig.getServerBaseAddress() + "service/DictService?m=getDictWordByQ"
                + "&word=" + Uri.encode(question);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Type type = new TypeToken<ResultWrapper<DictWrapper>>() {
                        }.getType();
                        ResultWrapper<DictWrapper> resultWrapper = GsonUtil.instance().fromJson(response, type);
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

}
