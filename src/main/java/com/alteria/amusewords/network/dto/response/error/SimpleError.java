/*
 * Error that returns the message given to its constructor unchanged, including null.
 */
package com.alteria.amusewords.network.dto.response.error;

/**
 * 简单的一个错误提示消息
 */
public class SimpleError extends ResponseError {


    private String message;

    public SimpleError(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
