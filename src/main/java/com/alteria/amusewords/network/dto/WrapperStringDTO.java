/*
 * Reply wrapper with a state code, a message and data held as a Gson JsonObject, each readable
 * only through its getter.
 */
package com.alteria.amusewords.network.dto;

import com.google.gson.JsonObject;

/**
 * 包装的字符串
 */
public class WrapperStringDTO {

    /** 状态码 */
    private int stateCode;
    /** 提示信息 */
    private String message;
    /** 结果数据 */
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
