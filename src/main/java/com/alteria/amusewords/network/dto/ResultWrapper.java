/*
 * Generic reply wrapper holding a state code, a message and typed data, readable only through its
 * getters since it has no setters.
 */
package com.alteria.amusewords.network.dto;

/**
 * 接口返回结果包装类
 */
public class ResultWrapper<Type> {

    /**
     * 状态码
     */
    private int stateCode;
    /**
     * 错误提示
     */
    private String message;
    /**
     * 返回结果数据
     */
    private Type data;

    public int getStateCode() {
        return stateCode;
    }

    public String getMessage() {
        return message;
    }

    public Type getData() {
        return data;
    }

}
