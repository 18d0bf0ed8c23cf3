/*
 * Generic response envelope holding a status code, a description message and a typed data payload;
 * Lombok generates its accessors.
 */
package com.wx.weilidai.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * api返回基类
 */
@Data
public class BaseResult<Result> implements Serializable {
    /**
     * 状态码
     */
    private Integer code;
    /**
     * 数据结果
     */
    private Result data;
    /**
     * 描述信息
     */
    private String message;

    /**
     * The no-arg constructor leaves all three fields null.
     */
    public BaseResult() {
    }

    public BaseResult(Integer code, Result data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

}
