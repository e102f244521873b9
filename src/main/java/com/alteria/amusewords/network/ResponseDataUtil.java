/*
 * Turns a parsed server envelope into exactly one listener callback: a null envelope becomes
 * ResponseEmptyError, a state code other than 1 becomes SimpleError carrying the server's message,
 * and code 1 passes the wrapped data to onResponse.
 */
package com.alteria.amusewords.network;

import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.dto.response.error.ResponseEmptyError;
import com.alteria.amusewords.network.dto.response.error.SimpleError;
import com.alteria.amusewords.network.listener.OnResponseListener;

public class ResponseDataUtil {

    /*
    以下为为请求响应派发的OnResponseListener:
        SimpleError: 简单错误信息
        ResponseEmptyError: 当返回值本身为空时
        VolleyWrapperError: 网络请求失败
     */

    public static <T> void response(OnResponseListener<T> listener, ResultWrapper<T> resultWrapper) {
        if (resultWrapper == null) {
            //如果返回值为空时，则派发空响应错误信息
            listener.onError(new ResponseEmptyError());
        } else {
            // Success is the single value 1; any other code, such as 0 or -1, goes to onError, and
            // the data field is then ignored.
            if (resultWrapper.getStateCode() != 1) {
                listener.onError(new SimpleError(resultWrapper.getMessage()));
            } else {
                listener.onResponse(resultWrapper.getData());
            }
        }
    }

}
