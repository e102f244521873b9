package com.alteria.amusewords.network.dto;

/**
 * 返回数据缓存包装类
 */
public class ResponseCacheWrapper<Type> {

    /**
     * 状态码
     */
    public int stateCode;

    /**
     * 分页大小
     */
    public int pageSize;

    /**
     * 总条目数
     */
    public int totalCount;

    /**
     * 提示信息
     */
    public String message;

    /**
     * 业务数据
     */
    public Type data;
}
