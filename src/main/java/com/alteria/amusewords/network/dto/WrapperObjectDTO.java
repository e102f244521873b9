/*
 * Reply wrapper like the array form, except that data holds a single Gson JsonObject, which
 * callers must read field by field. It has no setters.
 */
package com.alteria.amusewords.network.dto;

import com.google.gson.JsonObject;

/**
 * JsonObject data
 */
public class WrapperObjectDTO {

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
    private JsonObject data;

    public int getStateCode() {
        return stateCode;
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getData() {
        return data;
    }

}
