// Small replacement for Banner 1.4 (com.youth.banner), which no registry serves.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Supplies and fills the ImageView of each banner page. */
public abstract class ImageLoader {

    /** Loads the item given to Banner.setImages (a url, a resource id, ...) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
