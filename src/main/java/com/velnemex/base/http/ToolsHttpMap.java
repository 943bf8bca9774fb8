package com.velnemex.base.http;

import com.lzy.okgo.model.HttpParams;

/**
 * 请求参数
 */
public class ToolsHttpMap extends HttpParams {
}
