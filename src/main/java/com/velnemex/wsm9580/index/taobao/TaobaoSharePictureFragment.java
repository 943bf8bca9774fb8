/*
 * Builds a share poster for one goods item: name, prices, coupon amount, a QR code of the buy URL
 * and a large image, all inside mLnPicture, with a horizontal strip of thumbnails below. init
 * reads the InfoShareGoods that newInstance stored under "wannooData" and wraps each image URL in
 * an InfoImage with the first one checked, then initView binds views, fills text and sets up the
 * strip. Tapping save first checks the storage permission. If it is granted, toShareImage draws
 * mLnPicture into a bitmap, saves it and opens sharing. If it is missing, a request with code 123
 * is made and onRequestPermissionsResult repeats the click once it is granted.
 */
package com.velnemex.wsm9580.index.taobao;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.customview.FullyLinearLayoutManager;
import com.velnemex.base.customview.SpaceItemDecoration;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsPermissionManagement;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.zxing.ToolsQrcode;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.share.WannooShareHelper;
import com.velnemex.base.user.share.WannooShareMode;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.adapter.taobao.AdapterShareGallery;
import com.velnemex.wsm9580.index.info.InfoImage;
import com.velnemex.wsm9580.index.info.InfoShareGoods;

import java.util.ArrayList;
import java.util.List;

public class TaobaoSharePictureFragment extends BaseFragment {

  /**
   * Poster container; whatever it shows at the moment of saving, including the chosen gallery
   * image, becomes the shared picture.
   */
  private LinearLayout mLnPicture;

  private ImageView mImageQR;

  private ImageView mImgGallery; // 选中的图片

  private TextView mTvCouponPrice; // 卷后价格

  private TextView mTvCouponAmount; // 优惠券金额

  private TextView mTvGoodsName; // 商品名称

  private TextView mTvGoodsPrice; // 商品原价

  private InfoShareGoods mInfoShareGoods;

  /**
   * One entry per image URL in the same order; the first is flagged checked to match the image
   * loaded by default.
   */
  private List<InfoImage> mImageList = new ArrayList<>();

  private TextView mTvSave;

  /**
   * Stores the goods as a Parcelable under "wannooData", the key init reads back.
   */
  public static TaobaoSharePictureFragment newInstance(InfoShareGoods infoShareGoods) {
    final TaobaoSharePictureFragment sharePictureFragment = new TaobaoSharePictureFragment();
    final Bundle bundle = new Bundle();
    bundle.putParcelable("wannooData", infoShareGoods);
    sharePictureFragment.setArguments(bundle);
    return sharePictureFragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_taobao_share_picture;
  }

  @Override
  protected void init() {
    mInfoShareGoods = getArguments().getParcelable("wannooData");
    for (int i = 0; i < mInfoShareGoods.getImg_list_url().size(); i++) {
      mImageList.add(new InfoImage(mInfoShareGoods.getImg_list_url().get(i), false));
    }
    // Marks the first thumbnail so the strip highlights the same URL that initViewData loads into
    // mImgGallery.
    mImageList.get(0).setCheck(true);
    initView();
  }

  private void initView() {

    mImgGallery = (ImageView) findViewById(R.id.img_gallery);
    mTvCouponPrice = (TextView) findViewById(R.id.tv_coupon_price);
    mTvCouponAmount = (TextView) findViewById(R.id.tv_coupon_amount);
    mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
    mTvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
    mImageQR = (ImageView) findViewById(R.id.image_qr);
    mLnPicture = (LinearLayout) findViewById(R.id.ln_picture);
    mTvSave = (TextView) findViewById(R.id.tv_save);
    findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // When a permission request is pending, nothing is saved now; the result handler calls
        // performClick on mTvSave, which runs this check again.
        if (!isGetPermission()) {
          return;
        }
        toShareImage();
      }
    });

    initViewData();
    initRecycler();
  }

  private void toShareImage() {
    // Uses the container's current laid-out size; Bitmap.createBitmap throws
    // IllegalArgumentException if either side is 0.
    int w = mLnPicture.getWidth();
    int h = mLnPicture.getHeight();
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    // draw renders the whole child hierarchy, so the QR code, texts and selected image are all
    // part of the bitmap.
    mLnPicture.draw(canvas);

    // The saved file's path is the only link between the bitmap and the share call below.
    String imagePath = WannooShareHelper.saveBitmap(context, "", bmp, WannooShareMode.OTHER);
    WannooShareExtra extra = new WannooShareExtra();
    extra.setShareImage(true);
    extra.setShareImagePath(imagePath);

    WannooShareHelper.toShare(context, extra);
  }

  private void initViewData() {
    mTvGoodsName.setText(mInfoShareGoods.getGoods_title());
    mTvGoodsPrice.setText("原价:" + mInfoShareGoods.getGoods_price() + "元");
    mTvCouponAmount.setText(mInfoShareGoods.getCoupon_amount() + "元");
    mTvCouponPrice.setText("¥" + mInfoShareGoods.getCoupon_price());
    // 生成二维码
    ToolsQrcode.viewSetQRCodeMoreCorrection(mImageQR, mInfoShareGoods.getBuy_url());
    // 设置默认图片
    ToolsImage.loader(getActivity(), mInfoShareGoods.getImg_list_url().get(0), mImgGallery);
  }

  private void initRecycler() {
    RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_gallery);
    FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
    fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recycler.setLayoutManager(fullyLinearLayoutManager);
    recycler.setItemAnimator(new DefaultItemAnimator());
    recycler.addItemDecoration(new SpaceItemDecoration(15));

    // Each thumbnail tap swaps the large image, which changes what toShareImage later draws.
    AdapterShareGallery adapter = new AdapterShareGallery(getActivity(), new AdapterShareGallery.ITGallery() {
      @Override
      public void setImage(String image) {
        ToolsImage.loader(getActivity(), image, mImgGallery);
      }
    });
    adapter.setData(mImageList);
    recycler.setAdapter(adapter);
  }

  private boolean isGetPermission() {
    // Runtime permissions exist only from API 23 (M); on older versions the permission is granted
    // at install and this returns true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
      && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      ToolsToast.showToast("保存图片，需要授权应用使用设备的存储空间，请点击允许");
      // Request code 123 is the value onRequestPermissionsResult matches; the toast explains why
      // the system dialog appears.
      requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
      return false;
    } else {
      return true;
    }
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (123 == requestCode) {
      // grantResults can be empty if the request was interrupted, which counts as a denial here.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        mTvSave.performClick();
      } else {
        // On denial, confirming the dialog opens the app's permission settings through
        // ToolsPermissionManagement.
        ToolsDialog.showSureDialogCancelableTrue(context, "您未授权应用使用设备的存储空间，无法保存图片。\n是否跳转应用权限设置界面？", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            ToolsPermissionManagement.toSetting(context);
          }
        });
      }
    }
  }
}
