package com.alteria.amusewords.network.listener;

import com.alteria.amusewords.network.dto.response.error.ResponseError;

/**
 * 接口回调监听器
 */
public interface OnResponseListener<DataType> {

    /**
     * 响应成功
     * @param result 返回结果
     */
    public void onResponse(DataType result);

    /**
     * 响应失败
     * @param error 错误
     */
    public void onError(ResponseError error);
}
