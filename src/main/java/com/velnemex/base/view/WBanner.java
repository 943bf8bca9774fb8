/*
 * A Banner carousel whose images are given as URL strings and loaded through GlideImageLoader.
 */
package com.velnemex.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velnemex.mall.adapter.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.List;

/**
 * 轮播图，图片是网络地址
 */
public class WBanner extends Banner {

    public WBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Order matters: the image list and the loader are set before start(), which builds the
     * carousel from them.
     */
    public void setImagesAndStart(List<String> urls) {
        setImages(urls);
        setImageLoader(new GlideImageLoader());
        start();
    }
}
