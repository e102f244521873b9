package com.alteria.amusewords.network.dto.response.error;

/**
 * 请求时产生的错误
 */
public abstract class ResponseError {


    /**
     * 真正的错误信息内容
     */
    public abstract String getMessage();

}
