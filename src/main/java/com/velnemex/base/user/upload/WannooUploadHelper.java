/*
 * Starts WannooUploadActivity for a result with a camera flag and reads back its InfoUpload; the
 * one-argument toUpload uses the gallery.
 */
package com.velnemex.base.user.upload;

import android.app.Activity;
import android.content.Intent;

import com.velnemex.base.info.InfoUpload;
import com.velnemex.base.tools.skip.SkipResult;

/**
 * 上传图片：打开上传页（相册选图，camera 为 true 时拍照），结果在 onActivityResult 里用 getUploadData 取
 */
public class WannooUploadHelper {

    /**
     * Differs from WannooPayHelper.REQUEST_CODE (1523), so one activity can tell the two results
     * apart.
     */
    public static final int REQUEST_CODE = 1524;
    static final String EXTRA_CAMERA = "camera";
    /**
     * Same key string as the pay extra; the upload activity writes its reply under it.
     */
    static final String EXTRA_DATA = "wannooData";

    public static void toUpload(Activity activity) {
        toUpload(activity, false);
    }

    public static void toUpload(Activity activity, boolean camera) {
        Intent intent = new Intent(activity, WannooUploadActivity.class);
        intent.putExtra(EXTRA_CAMERA, camera);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** 不是上传成功的返回时为 null */
    public static InfoUpload getUploadData(int requestCode, int resultCode, Intent data) {
        // Each check gives null on its own: a result for another request, a cancel, or a missing
        // Intent.
        if (REQUEST_CODE != requestCode || !SkipResult.isSuccess(resultCode) || data == null) {
            return null;
        }
        return (InfoUpload) data.getSerializableExtra(EXTRA_DATA);
    }
}
