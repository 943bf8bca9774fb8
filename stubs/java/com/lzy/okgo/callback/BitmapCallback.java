// Small replacement for OkGo 3.x (com.lzy.net:okgo), which no registry serves.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Decodes the response body into a Bitmap. The size limits the constructors take are not applied:
 * the app's only subclass, ConverterBitmap, is deprecated and nothing starts it.
 */
public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    public BitmapCallback() {
    }

    public BitmapCallback(int maxWidth, int maxHeight) {
    }

    public BitmapCallback(int maxWidth, int maxHeight, Bitmap.Config decodeConfig, ImageView.ScaleType scaleType) {
    }

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        byte[] data = response.body().bytes();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) throw new IOException("cannot decode the response as an image");
        return bitmap;
    }
}
