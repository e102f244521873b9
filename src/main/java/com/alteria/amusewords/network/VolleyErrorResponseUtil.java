/*
 * Maps a Volley failure to one VolleyWrapperError and delivers it through the listener's onError.
 * The message is a category prefix followed by the error's simple class name. The listener is
 * raw-typed, so every API class can pass its own listener here, whatever its data type.
 */
package com.alteria.amusewords.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.alteria.amusewords.network.dto.response.error.VolleyWrapperError;
import com.alteria.amusewords.network.listener.OnResponseListener;

public class VolleyErrorResponseUtil {

    public static void responseError(VolleyError error, OnResponseListener listener) {
        // The checks use instanceof, so a subclass lands in its parent's branch; Volley's
        // NoConnectionError extends NetworkError, so it gets the network prefix followed by
        // "NoConnectionError".
        if (error instanceof AuthFailureError) {
            listener.onError(new VolleyWrapperError("身份验证失败：" + error.getClass().getSimpleName()));
        } else if (error instanceof NetworkError) {
            listener.onError(new VolleyWrapperError("网络错误：" + error.getClass().getSimpleName()));
        } else if (error instanceof ParseError) {
            listener.onError(new VolleyWrapperError("服务器数据解析出错：" + error.getClass().getSimpleName()));
        } else if (error instanceof ServerError) {
            listener.onError(new VolleyWrapperError("服务器响应错误：" + error.getClass().getSimpleName()));
        } else if (error instanceof TimeoutError) {
            listener.onError(new VolleyWrapperError("连接服务器失败，连接超时：" + error.getClass().getSimpleName()));
        } else {
            listener.onError(new VolleyWrapperError("请求失败：" + error.getClass().getSimpleName()));
        }
    }

}
