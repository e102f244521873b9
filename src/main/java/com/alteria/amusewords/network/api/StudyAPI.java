/*
 * Talks to the study service. GET requests read a user's study books, study word lists, today's
 * task and punch-card count. POST requests write a study-book choice, a plan switch, finished
 * study words and punch-card notes. GET calls put the m selector and all arguments in the URL,
 * while POST calls go to the bare service address and send m plus their arguments as form fields
 * from an overridden getParams. Every response is parsed by Gson into a ResultWrapper of the
 * method's payload type and passed with the listener to ResponseDataUtil.response, and Volley
 * errors go to VolleyErrorResponseUtil.responseError.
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
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyTaskPO;
import com.alteria.amusewords.module.study.po.StudyWordWrapperPO;
import com.alteria.amusewords.module.study.to.GetStudyBookParam;
import com.alteria.amusewords.module.study.to.GetStudyWordParam;
import com.alteria.amusewords.module.study.to.SwitchStudyPlanParam;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyAPI {

    private RequestQueue mQueue;
    private Context mContext;

    public StudyAPI(Context context) {
        this.mContext = context;
        mQueue = ((CustomApplication) context.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * The arguments are final because the anonymous getParams override below reads them later,
     * when Volley builds the request body. The listener is raw, matching the raw ResultWrapper
     * parsed in onResponse.
     */
    public void setStudyBook(final int bookId, final int userId, final int planDay, final int everydayCount, final OnResponseListener listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // No type argument is given, so Gson reads the wrapper with no payload
                        // type. Any generically typed payload field is left in Gson's generic JSON
                        // form.
                        Type type = new TypeToken<ResultWrapper>() {
                        }.getType();
                        ResultWrapper resultWrapper = GsonUtil.instance().fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("m", "setStudyBook");
                params.put("bookId", String.valueOf(bookId));
                params.put("userId", String.valueOf(userId));
                params.put("planDay", String.valueOf(planDay));
                params.put("everydayCount", String.valueOf(everydayCount));
                return params;
            }
        };
        mQueue.add(request);
    }

    public void switchStudyBookPlan(final SwitchStudyPlanParam switchStudyPlanParam,
                                    final OnResponseListener<Boolean> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Type type = new TypeToken<ResultWrapper<Boolean>>() {
                        }.getType();
                        ResultWrapper<Boolean> resultWrapper = GsonUtil.instance().fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The three values are read from switchStudyPlanParam only when Volley asks for
                // the body. Changes made to that object after this call, but before the request is
                // sent, can therefore show up in what is sent.
                Map<String, String> params = new HashMap<>();
                params.put("m", "switchStudyBookPlan");
                params.put("userId", String.valueOf(switchStudyPlanParam.userId));
                params.put("userPassword", String.valueOf(switchStudyPlanParam.userPassword));
                params.put("planId", String.valueOf(switchStudyPlanParam.planId));
                return params;
            }
        };
        mQueue.add(request);
    }

    public void getStudyBook(GetStudyBookParam param, final OnResponseListener<List<StudyBookPO>> listener) {
        // Both values are appended in their string form. With userId 7 and isOnlyCurrent true, the
        // URL ends "&userId=7&isOnlyCurrent=true".
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService?m=getStudyBooksByUserId" +
                "&userId=" + param.userId +
                "&isOnlyCurrent=" + param.isOnlyCurrent;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Type type = new TypeToken<ResultWrapper<List<StudyBookPO>>>() {
                        }.getType();
                        ResultWrapper<List<StudyBookPO>> resultWrapper = GsonUtil.instance().fromJson(response, type);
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

    public void getStudyWordInfoByStudyBookId(GetStudyWordParam param, final OnResponseListener<List<SimpleWordWithStudyInfo>> listener) {
        // The query name studybookId has a lower-case b, while the Java field is studyBookId.
        // pageIndex and pageSize are passed through unchanged to choose the page of words.
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService?m=getStudyWordInfoByStudyBookId" +
                    "&studybookId=" + param.studyBookId +
                    "&userId=" + param.userId +
                    "&type=" + param.type +
                    "&pageIndex=" + param.pageIndex +
                    "&pageSize=" + param.pageSize;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Type type = new TypeToken<ResultWrapper<List<SimpleWordWithStudyInfo>>>() {
                        }.getType();
                        ResultWrapper<List<SimpleWordWithStudyInfo>> resultWrapper = GsonUtil.instance().fromJson(response, type);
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

    /**
     * No date is sent. Only the user id goes with the getTodayStudyTask selector.
     */
    public void getStudyTaskInfo(int userId, final OnResponseListener<StudyTaskPO> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService?m=getTodayStudyTask"
                + "&userId=" + userId;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Type type = new TypeToken<ResultWrapper<StudyTaskPO>>() {
                        }.getType();
                        ResultWrapper<StudyTaskPO> resultWrapper =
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

    /**
     * The int parameter named type is used only in the URL. Inside onResponse below, a local Gson
     * Type also named type shadows it, which is allowed inside an anonymous class.
     */
    public void getStudyWords(int userId, int type, final OnResponseListener<StudyWordWrapperPO> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService?m=getStudyWords"
                + "&userId=" + userId + "&type=" + type;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Here type is the Gson Type for ResultWrapper<StudyWordWrapperPO>, not
                        // the int argument of the same name.
                        Type type = new TypeToken<ResultWrapper<StudyWordWrapperPO>>() {
                        }.getType();
                        ResultWrapper<StudyWordWrapperPO> resultWrapper = GsonUtil.instance().fromJson(response, type);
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

    /**
     * useTime is sent as its decimal text. The word list is not sent item by item; it travels as
     * one JSON string in the data field.
     */
    public void saveStudyWords(final int userId, final int studyLogId, final long useTime, final List<WordStudyInfo> wordStudyBeenList, final OnResponseListener<Boolean> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Type type = new TypeToken<ResultWrapper<Boolean>>() {
                        }.getType();
                        ResultWrapper<Boolean> resultWrapper = GsonUtil.instance().fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("m", "saveStudyWords");
                params.put("studyLogId", String.valueOf(studyLogId));
                params.put("userId", String.valueOf(userId));
                params.put("useTime", String.valueOf(useTime));
                // Serialization happens when Volley builds the body, so wordStudyBeenList must
                // still hold the intended items at that time. An empty list becomes the JSON text
                // "[]".
                String data = GsonUtil.instance().toJson(wordStudyBeenList);
                params.put("data", data);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // This map replaces the base request's empty header map, leaving only
                // Content-Type. Volley encodes getParams values as UTF-8 by default, so the
                // declared charset matches the body, which matters for non-ASCII text inside the
                // JSON data.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                return headers;
            }
        };
        mQueue.add(request);
    }


    /**
     * Like saveStudyWords, this POST overrides both getParams and getHeaders. setStudyBook and
     * switchStudyBookPlan override only getParams and use Volley's default body content type.
     */
    public void addPunchCardItem(final int userId, final String note, final OnResponseListener<Boolean> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Type type = new TypeToken<ResultWrapper<Boolean>>() {
                        }.getType();
                        ResultWrapper<Boolean> resultWrapper = GsonUtil.instance().fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("m", "addPunchCardItem");
                params.put("userId", String.valueOf(userId));
                // The note goes in as given. Volley form-encodes the body, so spaces, ampersands
                // and non-ASCII text need no escaping here.
                params.put("note", note);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                return headers;
            }
        };
        mQueue.add(request);
    }

    /**
     * The count comes back as ResultWrapper<Integer>. For example, userId 7 requests
     * "...m=getPunchCardCountByUser&userId=7".
     */
    public void getPunchCardCount(int userId, final OnResponseListener<Integer> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService?m=getPunchCardCountByUser"
                + "&userId=" + userId;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Type type = new TypeToken<ResultWrapper<Integer>>() {
                        }.getType();
                        ResultWrapper<Integer> resultWrapper = GsonUtil.instance().fromJson(response, type);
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
