/*
 * Progress-dialog callback whose response is read as text by OkGo's StringConvert. It logs the raw
 * response first and closes the response once the string has been taken.
 */
package com.velnemex.base.http.converter;

import android.content.Context;

import com.lzy.okgo.convert.StringConvert;
import com.velnemex.base.tools.L;

import okhttp3.Response;

/**
 * @deprecated 弃用
 */
@Deprecated
public abstract class ConverterString extends ConverterDialog<String> {

    private StringConvert convert = new StringConvert();

    public ConverterString(Context context) {
        super(context);
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        L.e("convertResponse() called with: response = [" + response + "]");
        String s = convert.convertResponse(response);
        response.close();
        return s;
    }
}
