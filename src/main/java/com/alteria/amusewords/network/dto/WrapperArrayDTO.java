/*
 * Reply wrapper whose data stays an untyped Gson JsonArray, so callers check the state code and
 * message and then parse each element themselves.
 */
package com.alteria.amusewords.network.dto;

import com.google.gson.JsonArray;

/**
 * JsonArray data
 */
public class WrapperArrayDTO {

    /**
     * 状态码
     */
    private int stateCode;
    /**
     * 提示信息
     */
    private String message;
    /**
     * 业务数据
     */
    private JsonArray data;

    public int getStateCode() {
        return stateCode;
    }

    public String getMessage() {
        return message;
    }

    public JsonArray getData() {
        return data;
    }
}
