/*
 * Sends the app's word-list requests (paged fetch by unit, add, update, delete, move to another
 * unit) to the server's WordService endpoint and returns results through an OnResponseListener.
 * Each method builds a Volley StringRequest, enqueues it and returns; the reply is parsed with
 * Gson into a ResultWrapper and passed to ResponseDataUtil.response, while transport failures go
 * to VolleyErrorResponseUtil. The paged fetch is a GET with its arguments in the query string; the
 * write calls are POSTs that name the operation with an "m" form field.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.textbook.po.BookWordWrapper;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.to.AddWordParam;
import com.alteria.amusewords.module.textbook.to.DeleteWordParam;
import com.alteria.amusewords.module.textbook.to.GetWordsByUnitParam;
import com.alteria.amusewords.module.textbook.to.MoveToNewUnitParam;
import com.alteria.amusewords.module.textbook.to.UpdateWordParam;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordAPI {
    /**
     * Queue obtained from the application object; every request in this class is added to it.
     */
    private RequestQueue mQueue;
    private Context mContext;

    public WordAPI(Context context) {
        this.mContext = context;
        // The application context must be a CustomApplication, or this cast throws
        // ClassCastException.
        this.mQueue = ((CustomApplication) context.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * 根据单元Id 得到单词信息
     */
    public void getWordsByUnitId(final GetWordsByUnitParam param, final OnResponseListener<List<SimpleWordPO>> listener) {
        // Query string assembled from the param fields; e.g. unitId 3, startIndex 0, pageSize 20
        // gives "service/WordService?m=getWordsForUtil&unitId=3&startIndex=0&pageSize=20".
        String url = ServerConfig.getServerBaseAddress() + "service/WordService?m=getWordsForUtil&unitId=" + param.unitId + "&startIndex=" + param.startIndex + "&pageSize=" + param.pageSize;
        final StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Nested type token so each element of the data list is built as a SimpleWordPO.
                Type type = new TypeToken<ResultWrapper<List<SimpleWordPO>>>() {
                }.getType();
                ResultWrapper<List<SimpleWordPO>> resultWrapper = GsonUtil.instance().fromJson(result, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        });

        // Returns right after enqueueing; the word list arrives later through the listener.
        mQueue.add(request);
    }


    /**
     * 添加单词
     */
    public void addWord(final AddWordParam param, final OnResponseListener<BookWordWrapper> listener) {
        // The endpoint is rebuilt on every call, so the base address is read at call time rather
        // than once per instance.
        final String url = ServerConfig.getServerBaseAddress() + "service/WordService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Type type = new TypeToken<ResultWrapper<BookWordWrapper>>() {
                }.getType();
                ResultWrapper<BookWordWrapper> resultWrapper = GsonUtil.instance().fromJson(result, type);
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
                Map<String, String> paramMap = new HashMap<>();
                // WordService chooses the operation from the "m" field, not from "action" as
                // UserService does.
                paramMap.put("m", "add");
                paramMap.put("userId", String.valueOf(param.userId));
                // Each write call sends userId and userPassword with the form fields.
                paramMap.put("userPassword", param.userPassword);
                // The whole word object is serialized by Gson into a single JSON string field.
                paramMap.put("word", GsonUtil.instance().toJson(param.word));
                return paramMap;
            }
        };
        mQueue.add(request);
    }

    /**
     * 更新单词
     */
    public void updateWord(final UpdateWordParam param, final OnResponseListener<Boolean> listener) {
        final String url = ServerConfig.getServerBaseAddress() + "service/WordService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Type type = new TypeToken<ResultWrapper<Boolean>>() {
                }.getType();
                ResultWrapper<Boolean> resultWrapper = GsonUtil.instance().fromJson(result, type);
                // The Boolean payload and state code are interpreted by ResponseDataUtil, not
                // here.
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
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("m", "update");
                paramMap.put("userId", String.valueOf(param.userId));
                paramMap.put("userPassword", param.userPassword);
                paramMap.put("word", GsonUtil.instance().toJson(param.word));
                return paramMap;
            }
        };
        mQueue.add(request);
    }

    /**
     * 删除单词
     */
    public void deleteWord(final DeleteWordParam param, final OnResponseListener<Boolean> listener) {
        final String url = ServerConfig.getServerBaseAddress() + "service/WordService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Type type = new TypeToken<ResultWrapper<Boolean>>() {
                }.getType();
                ResultWrapper<Boolean> resultWrapper = GsonUtil.instance().fromJson(result, type);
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
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("m", "delete");
                paramMap.put("userId", String.valueOf(param.userId));
                paramMap.put("userPassword", param.userPassword);
                // Delete sends only the word id, as its decimal string, rather than the whole
                // word.
                paramMap.put("wordId", String.valueOf(param.wordId));
                return paramMap;
            }
        };
        mQueue.add(request);
    }


    /**
     * 移动单词到新的单元
     */
    public void moveToNewUnit(final MoveToNewUnitParam param, final OnResponseListener<Boolean> listener) {
        final String url = ServerConfig.getServerBaseAddress() + "service/WordService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Type type = new TypeToken<ResultWrapper<Boolean>>() {
                }.getType();
                ResultWrapper<Boolean> resultWrapper = GsonUtil.instance().fromJson(result, type);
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
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("m", "moveToNewUnit");
                paramMap.put("userId", String.valueOf(param.userId));
                paramMap.put("userPassword", param.userPassword);
                paramMap.put("newUnitId", String.valueOf(param.newUnitId));
                // newUnitId goes as its decimal string and wordIds is serialized by Gson into one
                // JSON string field, so several words move in one request.
                paramMap.put("wordIds", GsonUtil.instance().toJson(param.wordIds));
                return paramMap;
            }
        };
        mQueue.add(request);
    }
}
