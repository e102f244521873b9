/*
 * Sends the app's user-account requests to the server and hands each parsed result back through an
 * OnResponseListener. Each method except the avatar upload builds a Volley StringRequest, adds it
 * to the request queue and returns at once, so results always arrive later through the listener.
 * Replies are parsed with Gson into a result envelope. Login and register pick success by state
 * code themselves; the other calls pass the parsed envelope to ResponseDataUtil.response.
 * Transport failures go through VolleyErrorResponseUtil. POST calls send form fields with an
 * "action" key, while GET calls put the action and arguments in the query string.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.bean.UserInfo;
import com.alteria.amusewords.module.user.bean.UsersLevelStandard;
import com.alteria.amusewords.module.user.to.LoginParam;
import com.alteria.amusewords.module.user.to.SaveAwardParam;
import com.alteria.amusewords.module.user.to.UpdateUserInfoParam;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ApiUserDTO;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.dto.WrapperObjectDTO;
import com.alteria.amusewords.network.dto.response.error.SimpleError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.network.upload.UploadResponse;
import com.alteria.amusewords.network.upload.Uploader;
import com.alteria.amusewords.utils.GsonUtil;
import com.alteria.amusewords.utils.LogUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户相关接口
 */
public class UserAPI {
    /**
     * Queue taken from the application object; every request made by this class except the avatar
     * upload is added here and runs asynchronously.
     */
    private RequestQueue mQueue;
    private Context mContext;
    /**
     * Built once per instance by the field initializer, so a base address changed after
     * construction is not seen by this object; every UserService call shares this URL and chooses
     * the server operation with the "action" parameter.
     */
    private String url = ServerConfig.getServerBaseAddress() + "service/UserService";

    public UserAPI(Context context) {
        this.mContext = context;
        // The application context must be a CustomApplication, otherwise this cast throws
        // ClassCastException and the constructor fails.
        this.mQueue = ((CustomApplication) context.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * 登入
     *
     * @param account  登入账号信息
     * @param param    登入额外参数
     */
    public void login(final LoginAccount account, final LoginParam param, final OnResponseListener<User> listener) {
        // login only enqueues the request and returns; the user or the error reaches the listener
        // later from one of the two callbacks below.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                LogUtils.d(result);
                // An anonymous TypeToken subclass keeps the ApiUserDTO type argument available at
                // runtime despite erasure, so Gson builds typed data instead of generic maps.
                Type type = new TypeToken<ResultWrapper<ApiUserDTO>>() {
                }.getType();
                ResultWrapper<ApiUserDTO> resultWrapper = GsonUtil.instance().fromJson(result, type);
                // Only state code 1001 leads to onResponse with a mapped User; any other code
                // passes the server's message to onError as a SimpleError.
                if (resultWrapper.getStateCode() == 1001) {
                    ApiUserDTO userDTO = resultWrapper.getData();
                    // mapping converts the transfer object into the app's User model before it
                    // reaches the caller.
                    User user = userDTO.mapping();
                    listener.onResponse(user);
                } else {
                    listener.onError(new SimpleError(resultWrapper.getMessage()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Called when the request itself fails (no reply or an HTTP error status), not
                // when the body carries a non-success state code, which is handled above.
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        }) {
            // Volley calls getParams when it builds the POST body and form-encodes the map, so
            // account and param are read at send time rather than when login was called.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<>();
                p.put("action", "login");
                p.put("account", account.getLoginName());
                p.put("password", account.getPassword());
                // Concatenating with "" turns loginSrc and loginType into their string form,
                // because the form map holds only strings.
                p.put("loginSrc", param.getLoginSrc() + "");
                p.put("loginType", param.getLoginType() + "");
                p.put("deviceName", param.getDeviceName());
                p.put("loginLocation", param.getLoginLocation());
                return p;
            }
        };
        mQueue.add(request);
    }

    /**
     * 注册
     */
    public void register(final RegisterAccount account, final OnResponseListener<User> listener) {
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Gson gson = GsonUtil.instance();
                // Register parses in two steps: first into WrapperObjectDTO to read the state code
                // and message, then only the data part into ApiUserDTO.
                WrapperObjectDTO resultData = gson.fromJson(result, WrapperObjectDTO.class);
                // Unlike login, the success branch here checks for 1111; every other code is
                // reported as a SimpleError carrying the server message.
                if (resultData.getStateCode() == 1111) {//注册成功
                    ApiUserDTO userDTO = gson.fromJson(resultData.getData(), ApiUserDTO.class);
                    User user = userDTO.mapping();
                    listener.onResponse(user);
                } else {
                    listener.onError(new SimpleError(resultData.getMessage()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> p = new HashMap<>();
                p.put("action", "register");
                p.put("type", "" + account.getType());
                p.put("account", account.getAccount());
                p.put("password", account.getPassword());
                return p;
            }
        };
        mQueue.add(request);
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(final UpdateUserInfoParam param, final OnResponseListener listener) {
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Raw ResultWrapper with no type argument: Gson parses the data part into its
                // generic object form (maps, lists, strings, numbers), so no typed payload reaches
                // the listener.
                Type type = new TypeToken<ResultWrapper>() {
                }.getType();
                ResultWrapper resultWrapper = GsonUtil.instance().fromJson(result, type);
                // Choosing between onResponse and onError for this envelope is left to
                // ResponseDataUtil, as in all the later calls.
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
                Map<String, String> p = new HashMap<>();
                p.put("action", "updateUserInfo");
                // userData is taken from param already as one string and posted as it is, with no
                // serialization done here.
                String userData = param.getUserData();
                p.put("userData", userData);
                return p;
            }
        };
        mQueue.add(request);
    }

    /**
     * 上传头像
     *
     * @param userId   用户id
     * @param file     要上传的图片文件
     */
    public void uploadHeadImage(int userId, File file, final OnResponseListener<UploadResponse> listener) {
        // This local url shadows the field and targets UploadService; the upload goes through
        // Uploader instead of the Volley queue.
        String url = ServerConfig.getServerBaseAddress() + "service/UploadService";
        Uploader uploader = new Uploader();
        List<Uploader.Param> params = new ArrayList<Uploader.Param>();
        // The user id travels as a text part next to the image file.
        params.add(new Uploader.Param("userId", String.valueOf(userId)));
        uploader.setResponseListener(new Uploader.ResponseListener() {
            @Override
            public void onResponse(boolean successful, String data) {
                Type type = new TypeToken<ResultWrapper<UploadResponse>>() {
                }.getType();
                // The upload reply is parsed with the same ResultWrapper envelope as the other
                // calls, typed to UploadResponse.
                ResultWrapper<UploadResponse> resultWrapper = GsonUtil.instance().fromJson(data, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        });
        // The response listener is attached before post is called, so the reply has somewhere to
        // go once the upload finishes.
        uploader.post(url, params, file);
    }

    /**
     * 更新用户手机号码
     */
    public void updateUserPhone(final int userId, final String phone, final OnResponseListener listener) {
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Type type = new TypeToken<ResultWrapper>() {
                }.getType();
                ResultWrapper resultWrapper = GsonUtil.instance().fromJson(result, type);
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
                Map<String, String> p = new HashMap<>();
                p.put("action", "updateUserPhone");
                // userId is sent as its decimal string, e.g. 42 becomes "42".
                p.put("userId", String.valueOf(userId));
                p.put("phone", phone);
                return p;
            }
        };
        mQueue.add(request);
    }

    /**
     * 更新用户email
     */
    public void updateUserEmail(final int userId, final String email, final OnResponseListener listener) {
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Logs the raw body before parsing.
                LogUtils.d(result);
                Type type = new TypeToken<ResultWrapper>() {
                }.getType();
                ResultWrapper resultWrapper = GsonUtil.instance().fromJson(result, type);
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
                Map<String, String> p = new HashMap<>();
                p.put("action", "updateUserEmail");
                p.put("userId", String.valueOf(userId));
                p.put("email", email);
                return p;
            }
        };
        mQueue.add(request);
    }

    /**
     * 保存奖励经验值和金币
     */
    public void saveAwards(final SaveAwardParam param, final OnResponseListener<Boolean> listener) {
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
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
                Map<String, String> p = new HashMap<>();
                p.put("action", "saveAwards");
                // userId is a plain field of SaveAwardParam and is turned into text by
                // concatenation.
                p.put("userId", param.userId + "");
                // experiences and golds are added only when their list is non-null and non-empty,
                // so a call with no logs posts just action and userId; each list goes as one JSON
                // string field.
                if (param.experienceLogs != null && param.experienceLogs.size() > 0) {
                    p.put("experiences", GsonUtil.instance().toJson(param.experienceLogs));
                }
                if (param.goldLogs != null && param.goldLogs.size() > 0) {
                    p.put("golds", GsonUtil.instance().toJson(param.goldLogs));
                }
                return p;
            }
        };
        mQueue.add(request);
    }


    /**
     * 根据userId 得到用户信息
     */
    public void getUserInfoByUserId(final int userId, final OnResponseListener<UserInfo> listener) {
        // GET requests carry everything in the query string, since Volley uses getParams only for
        // a request body; e.g. userId 42 gives url + "?action=getUserInfoByUserId&userId=42".
        final String thisUrl = url + "?action=getUserInfoByUserId&userId=" + userId;
        final StringRequest request = new StringRequest(Request.Method.GET, thisUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Type type = new TypeToken<ResultWrapper<UserInfo>>() {
                }.getType();
                ResultWrapper<UserInfo> resultWrapper = GsonUtil.instance().fromJson(result, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        });
        mQueue.add(request);
    }


    /**
     * 获取用户等级标准
     */
    public void getLevelStandard(final OnResponseListener<List<UsersLevelStandard>> listener) {
        final String thisUrl = url + "?action=getLevelStandard";
        final StringRequest request = new StringRequest(Request.Method.GET, thisUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // The nested type token makes Gson build each list element as a UsersLevelStandard
                // rather than a generic map.
                Type type = new TypeToken<ResultWrapper<List<UsersLevelStandard>>>() {
                }.getType();
                ResultWrapper<List<UsersLevelStandard>> resultWrapper = GsonUtil.instance().fromJson(result, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        });
        mQueue.add(request);
    }

    /**
     * 根据用户经验值获取当前用户等级信息
     */
    public void getCurrentLevelInfo(final int experience, final OnResponseListener<CurrentLevelInfo> listener) {
        // The experience value goes in the query, e.g. 350 gives
        // "?action=getCurrentLevelInfo&experience=350".
        final String thisUrl = url + "?action=getCurrentLevelInfo&experience=" + experience;
        final StringRequest request = new StringRequest(Request.Method.GET, thisUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Type type = new TypeToken<ResultWrapper<CurrentLevelInfo>>() {
                }.getType();
                ResultWrapper<CurrentLevelInfo> resultWrapper = GsonUtil.instance().fromJson(result, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        });
        mQueue.add(request);
    }
}
