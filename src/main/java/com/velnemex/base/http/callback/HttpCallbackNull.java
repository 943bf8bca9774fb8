package com.velnemex.base.http.callback;

/**
 * 不关心 data 的回调，data 按字符串交回
 */
public abstract class HttpCallbackNull extends HttpCallback<String> {
}
