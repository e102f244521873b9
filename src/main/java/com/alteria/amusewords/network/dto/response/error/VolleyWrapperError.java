/*
 * Error that keeps the message string passed in at construction and returns it as is from
 * getMessage.
 */
package com.alteria.amusewords.network.dto.response.error;

/**
 * 包装的volley异常
 */
public class VolleyWrapperError extends ResponseError {

    private String message;

    public VolleyWrapperError(String message) {
        super();
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
