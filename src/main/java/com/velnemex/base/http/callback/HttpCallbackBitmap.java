/*
 * Callback for requests whose result is a Bitmap; subclasses implement onSuccess, and the start,
 * error and finish hooks do nothing unless overridden.
 */
package com.velnemex.base.http.callback;

import android.graphics.Bitmap;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 图片请求回调
 */
public abstract class HttpCallbackBitmap {

    public abstract void onSuccess(Bitmap bitmap);

    public void onStart(Request<Bitmap, ? extends Request> request) {
    }

    /**
     * Does nothing by default, so failures go unreported unless a subclass overrides this.
     */
    public void onError(Response<Bitmap> response) {
    }

    public void onFinish() {
    }
}
