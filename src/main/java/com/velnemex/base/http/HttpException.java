/*
 * Exception that carries the server's numeric result code along with its message.
 */
package com.velnemex.base.http;

/**
 * 服务端返回的错误（code 不为 0）
 */
public class HttpException extends Exception {

    private int code;

    public HttpException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
