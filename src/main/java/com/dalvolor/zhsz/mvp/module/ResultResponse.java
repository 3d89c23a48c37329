/*
 * Generic envelope that Gson fills from every reply; the type argument tells Gson what to build
 * data as.
 */
package com.dalvolor.zhsz.mvp.module;

/**
 * Envelope of every backend reply: code "200" means success, msg explains a failure and data
 * holds the payload.
 */
public class ResultResponse<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
