// Small replacement for OkGo 3.x (com.lzy.net:okgo), which no registry serves.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Decodes the response body into a Bitmap. With a max width/height (0 = no limit) the image is
 * scaled down to fit inside it, or to cover it for ScaleType.CENTER_CROP, keeping its aspect.
 */
public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.Config decodeConfig;
    private final ImageView.ScaleType scaleType;

    public BitmapCallback() {
        this(0, 0);
    }

    public BitmapCallback(int maxWidth, int maxHeight) {
        this(maxWidth, maxHeight, Bitmap.Config.ARGB_8888, ImageView.ScaleType.CENTER_INSIDE);
    }

    public BitmapCallback(int maxWidth, int maxHeight, Bitmap.Config decodeConfig, ImageView.ScaleType scaleType) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.decodeConfig = decodeConfig;
        this.scaleType = scaleType;
    }

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty response body");
        byte[] data = body.bytes();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        float scale = scaleFor(options.outWidth, options.outHeight);

        options.inJustDecodeBounds = false;
        options.inPreferredConfig = decodeConfig;
        options.inSampleSize = 1;
        while (scale > 0 && scale * options.inSampleSize * 2 <= 1f) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) throw new IOException("cannot decode the response as an image");

        float rest = scaleFor(bitmap.getWidth(), bitmap.getHeight());
        if (rest > 0 && rest < 1f) {
            int w = Math.max(1, Math.round(bitmap.getWidth() * rest));
            int h = Math.max(1, Math.round(bitmap.getHeight() * rest));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        return bitmap;
    }

    /** The factor that brings width x height to the limits, or 0 when there are no limits. */
    private float scaleFor(int width, int height) {
        if (width <= 0 || height <= 0 || (maxWidth <= 0 && maxHeight <= 0)) return 0;
        float sw = maxWidth > 0 ? (float) maxWidth / width : Float.NaN;
        float sh = maxHeight > 0 ? (float) maxHeight / height : Float.NaN;
        if (Float.isNaN(sw)) return sh;
        if (Float.isNaN(sh)) return sw;
        return scaleType == ImageView.ScaleType.CENTER_CROP ? Math.max(sw, sh) : Math.min(sw, sh);
    }
}
