/*
 * Picks an image from the gallery, or takes a photo when the Intent asks for the camera. It copies
 * the image into a JPEG-named file in the cache dir, previews it and posts it to the upload
 * endpoint. The picker opens at once in onCreate and again from the pick button. A successful
 * upload finishes with SkipResult.SUCCESS and the InfoUpload reply under the helper's data key,
 * while a read or upload failure only updates the hint so the user can pick again.
 */
package com.velnemex.base.user.upload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoUpload;
import com.velnemex.base.port.Port;
import com.velnemex.base.tools.skip.SkipResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 上传图片页：选图（或拍照）后上传到 Port.USER.UPLOAD，成功后带着 InfoUpload 返回
 */
public class WannooUploadActivity extends BaseActivity {

    /**
     * Request code for the picker, used only inside this activity.
     */
    private static final int PICK = 1;

    private ImageView mImage;
    private TextView mHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_upload);
        setTitleText("上传图片");
        mImage = (ImageView) findViewById(R.id.wannoo_upload_image);
        mHint = (TextView) findViewById(R.id.wannoo_upload_hint);
        findViewById(R.id.wannoo_upload_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick();
            }
        });
        pick();
    }

    private void pick() {
        // The camera flag is the one set by WannooUploadHelper.toUpload.
        Intent intent = getIntent().getBooleanExtra(WannooUploadHelper.EXTRA_CAMERA, false)
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker ends here and leaves the screen as it was.
        if (PICK != requestCode || RESULT_OK != resultCode || data == null) {
            return;
        }
        try {
            // The timestamp in the name keeps each pick in its own file.
            File file = new File(getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            // A gallery pick returns a content URI and is copied as bytes. A camera capture
            // without an output URI returns only a small bitmap in the data extra, which is
            // compressed as JPEG at quality 90.
            if (data.getData() != null) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                byte[] buffer = new byte[8192];
                // The loop stops at the first read that returns no bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            } else {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            out.close();
            mImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            upload(file);
        } catch (Exception e) {
            // Any failure, such as an unreadable URI or a missing bitmap extra, only changes the
            // hint.
            mHint.setText("读取图片失败，请重新选择");
        }
    }

    private void upload(File file) {
        mHint.setText("正在上传…");
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("file", file);
        ToolsHttp.post(context, Port.USER.UPLOAD, map, new HttpCallback<InfoUpload>() {
            @Override
            public void onSuccess(int code, String msg, InfoUpload data) {
                setResult(SkipResult.SUCCESS, new Intent().putExtra(WannooUploadHelper.EXTRA_DATA, data));
                finish();
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                mHint.setText("上传失败，请重新选择");
            }
        });
    }
}
