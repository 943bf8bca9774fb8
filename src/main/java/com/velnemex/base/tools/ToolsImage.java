/*
 * Loads images from URLs into views with Glide, choosing a placeholder, an error drawable and an
 * optional circle or rounded-corner transform per method. Public overloads differ only in where
 * the request manager comes from: a Context, an Activity, a Fragment or the view's own context.
 * Each funnels into a private method taking a RequestManager, which runs the load. Most variants
 * return early on an empty or null URL and leave the view's current image untouched;
 * loaderBackground and loaderService do not. A private helper checks a file's first and last
 * bytes.
 */
package com.velnemex.base.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velnemex.base.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片获取工具
 */
public class ToolsImage {

    public static void loader(Context context, final String url, final ImageView view) {
        loader(Glide.with(context), url, view);
    }

    public static void loaderBackground(Context context, String url, final View view) {
        // Loads into a callback target instead of the view so the result becomes the view's
        // background; no placeholder, error drawable or empty-URL check is applied.
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }

    public static void loader(String url, final ImageView view) {
        // Gets the request manager from the view's own context.
        loader(view.getContext(), url, view);
    }

    public static void loader(Activity activity, String url, ImageView view) {
        loader(Glide.with(activity), url, view);
    }

    public static void loader(Fragment fragment, String url, ImageView view) {
        loader(Glide.with(fragment), url, view);
    }

    private static void loader(RequestManager requestManager, String url, ImageView view) {
        // Returning here means no placeholder is set, so the view keeps whatever drawable it
        // already showed.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        requestManager
                .load(url)
                .apply(getGlideOptions())
                .into(view);
    }

    /**
     * A fresh options object is built on each call, with the same drawable as both placeholder and
     * error image.
     */
    private static RequestOptions getGlideOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.wannoo_ic_image)
                .error(R.drawable.wannoo_ic_image);
    }

    public static void loaderUser(Context context, String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Unlike loaderCircle, a failed load shows the user icon rather than the circle
        // placeholder.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.wannoo_ic_image_circle)
                        .error(R.drawable.wannoo_ic_image_user)
                        .transform(new CircleCrop()))
                .into(view);
    }

    public static void loaderCircle(Activity activity, String url, ImageView view) {
        loaderCircle(Glide.with(activity), url, view);
    }

    public static void loaderCircle(String url, ImageView view) {
        loaderCircle(view.getContext(), url, view);
    }

    public static void loaderCircle(Fragment fragment, String url, ImageView view) {
        loaderCircle(Glide.with(fragment), url, view);
    }

    public static void loaderCircle(Context context, String url, ImageView view) {
        loaderCircle(Glide.with(context), url, view);
    }

    public static void loaderService(Context context, String url, ImageView view) {
        loaderService(Glide.with(context), url, view);
    }

    private static void loaderService(RequestManager requestManager, String url, ImageView view) {
        // There is no empty-URL check here, so an empty or null URL is still handed to Glide,
        // which decides what the view shows.
        requestManager
                .load(url)
                .apply(getServiceGlideOptions())
                .into(view);
    }

    private static RequestOptions getServiceGlideOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.wannoo_mine_service_phone)
                .error(R.drawable.wannoo_mine_service_phone);
    }

    private static void loaderCircle(RequestManager requestManager, String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        requestManager
                .load(url)
                .apply(getGlideCircleOptions())
                .into(view);
    }

    private static RequestOptions getGlideCircleOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.wannoo_ic_image_circle)
                .error(R.drawable.wannoo_ic_image_circle)
                .transform(new CircleCrop());
    }

    public static void loader(Context context, String url, ImageView view, @DrawableRes int error) {
        loader(Glide.with(context), url, view, error);
    }

    private static void loader(RequestManager requestManager, String url, ImageView view, @DrawableRes int error) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        requestManager
                .load(url)
                .apply(getGlideOptions(error))
                .into(view);
    }

    /**
     * An error value of 0 falls back to the default image: error 0 gives wannoo_ic_image, while
     * any other resource id is used as given.
     */
    private static RequestOptions getGlideOptions(@DrawableRes int error) {
        return new RequestOptions()
                .placeholder(R.drawable.wannoo_ic_image)
                .error(error == 0 ? R.drawable.wannoo_ic_image :  error);
    }


    /**
     * 圆角加载图片
     */
    public static void loaderRadius(Context context, String url, ImageView view, int radius) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // RoundedCorners takes the radius in pixels and rounds all four corners.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.wannoo_ic_image_circle)
                .error(R.drawable.wannoo_ic_image_circle)
                .transform(new RoundedCorners(radius));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }

    /**
     * 根据文件首尾字节判断是否为JPG文件
     */
    private boolean isJpgFile(File file) {

        boolean isJpg = false;

        // Holds the first two and the last two bytes; each read returns 0 to 255, or -1 past the
        // end of the file.
        int[] ImgContent = new int[4];

        FileInputStream fileInputStream;

        try {

            fileInputStream = new FileInputStream(file);

            ImgContent[0] = fileInputStream.read();

            ImgContent[1] = fileInputStream.read();

            // After two bytes are read, available minus two reaches the last two bytes: a 100-byte
            // file has 98 left, so 96 are skipped and bytes 98 and 99 are read.
            long pos = fileInputStream.available() - 2;

            fileInputStream.skip(pos);

            ImgContent[2] = fileInputStream.read();

            ImgContent[3] = fileInputStream.read();

            fileInputStream.close();

            // A JPG only when the start bytes are 255, 216 and the end bytes are 255, 217, the
            // head and tail markers the Javadoc refers to.
            if (ImgContent[0] == 255 &&

                    ImgContent[1] == 216 &&

                    ImgContent[2] == 255 &&

                    ImgContent[3] == 217) {

                isJpg = true;

            } else {

                isJpg = false;

            }

            return isJpg;

        } catch (FileNotFoundException e) {

            e.printStackTrace();
            Log.e("wannoo", "文件类型判断出错", e);

        } catch (IOException e) {

            e.printStackTrace();
            Log.e("wannoo", "文件类型判断出错", e);

        } catch (Exception e) {

            e.printStackTrace();
            Log.e("wannoo", "文件类型判断出错", e);

        }

        // Reached after any exception is logged, so a missing or unreadable file counts as not a
        // JPG.
        return false;

    }

}
