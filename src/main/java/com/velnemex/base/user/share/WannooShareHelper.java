/*
 * Shares through the system chooser with a single ACTION_SEND Intent. An image goes out as a
 * content URI from the app's FileProvider; otherwise plain text is built from the title,
 * description and URL. saveBitmap writes a PNG whose path an image share can use.
 */
package com.velnemex.base.user.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享：用系统的分享面板发出文字、链接或图片
 */
public class WannooShareHelper {

    /** 把图片存成 png，返回文件路径；失败时为 null */
    public static String saveBitmap(Context context, String name, Bitmap bitmap, WannooShareMode mode) {
        // App-specific external storage is tried first, and the internal files dir is the fallback
        // when that is unavailable.
        File dir = context.getExternalFilesDir("share");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "share");
        }
        dir.mkdirs();
        if (TextUtils.isEmpty(name)) {
            // An empty name gets a timestamped one, and a file with the same name is overwritten.
            name = "share_" + System.currentTimeMillis();
        }
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static void toShare(Context context, WannooShareExtra extra) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (extra.isShareImage()) {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", new File(extra.getShareImagePath())));
            // The receiving app needs read permission on the content URI, because it cannot open
            // the file path itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, extra.getShareTitle());
            String text = TextUtils.isEmpty(extra.getShareDesc()) ? extra.getShareTitle() : extra.getShareDesc();
            // For example, title T with an empty description and URL U gives the text "T\nU"; with
            // no URL only the text is sent.
            intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(extra.getShareUrl()) ? text : text + "\n" + extra.getShareUrl());
        }
        Intent chooser = Intent.createChooser(intent, "分享到");
        // Starting an activity from a context that is not an Activity needs a new task, or
        // startActivity fails.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
