/*
 * Error whose getMessage always returns the same fixed text.
 */
package com.alteria.amusewords.network.dto.response.error;

/**
 * 空数据错误
 */
public class ResponseEmptyError extends ResponseError {

    @Override
    public String getMessage() {
        return "数据响应失败";
    }
}
