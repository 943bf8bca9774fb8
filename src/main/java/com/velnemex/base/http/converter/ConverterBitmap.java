/*
 * Adapts OkGo's BitmapCallback to an HttpCallbackBitmap listener. Start, error and finish run the
 * superclass hook first and then the listener. Success hands only the decoded Bitmap body to the
 * listener. The constructors only choose the decode limits passed to BitmapCallback.
 */
package com.velnemex.base.http.converter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.velnemex.base.http.callback.HttpCallbackBitmap;

/**
 * @deprecated 弃用
 */
@Deprecated
public class ConverterBitmap extends BitmapCallback {

    /**
     * Must be non-null: every callback below dereferences it with no check.
     */
    private HttpCallbackBitmap listener;

    public ConverterBitmap(HttpCallbackBitmap listener) {
        this.listener = listener;
    }

    public ConverterBitmap(int maxWidth, int maxHeight, HttpCallbackBitmap listener) {
        super(maxWidth, maxHeight);
        this.listener = listener;
    }

    public ConverterBitmap(int maxWidth, int maxHeight, Bitmap.Config decodeConfig, ImageView.ScaleType scaleType, HttpCallbackBitmap listener) {
        super(maxWidth, maxHeight, decodeConfig, scaleType);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<Bitmap> response) {
        // The superclass onSuccess is not called here, so the listener receives just
        // response.body().
        listener.onSuccess(response.body());
    }

    @Override
    public void onStart(Request<Bitmap, ? extends Request> request) {
        super.onStart(request);
        listener.onStart(request);
    }

    @Override
    public void onError(Response<Bitmap> response) {
        super.onError(response);
        listener.onError(response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        listener.onFinish();
    }
}
