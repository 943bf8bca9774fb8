// Small replacement for OkGo 3.x (com.lzy.net:okgo), which no registry serves.
package com.lzy.okgo.convert;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class StringConvert {

    /** The whole response body as a string (decoded with the response's charset), or null. */
    public String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
