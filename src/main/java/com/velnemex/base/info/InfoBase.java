/*
 * Generic outer envelope of a server response, holding code, msg and data of type T. It has
 * getters only and is filled by deserialization.
 */
package com.velnemex.base.info;

/**
 * 服务端返回的外层数据 {code, msg, data}
 */
public class InfoBase<T> {
    /**
     * A nonzero code means the server reported an error, the case HttpException carries.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
