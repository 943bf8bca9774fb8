/*
 * Text-share tab: displays the goods title, prices, rebate, buy URL and command, and builds
 * mShareStr for copying or sending to WeChat. init runs in a set order: read the goods from the
 * arguments, load app ids from string resources, bind views, fill the texts and mShareStr, then
 * attach the copy listener. The share grid holds the two WeChat entries only when the WeChat app
 * id is non-empty. A tap wraps mShareStr in a ShareExtra and calls the two-argument shareWechat
 * with that entry's mode. That method checks the id and passes a null thumbnail to the
 * three-argument form, which registers with WeChat, checks that it is installed, builds a text
 * message and sends it.
 */
package com.velnemex.wsm9580.index.taobao;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnemex.base.BaseFragment;
import com.velnemex.base.adapter.AdapterShare;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.info.InfoShare;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.user.share.WannooShareMode;
import com.velnemex.share.ShareExtra;
import com.velnemex.share.ShareResult;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.InfoShareGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享到微信好友和微信朋友圈
 */

public class TaobaoShareWordFragment extends BaseFragment {

  private String appIdAlipay; // 支付宝应用的appId

  private String appIdQQ; // QQ的appId

  /**
   * Read from a string resource; when it is empty the grid gets no entries and the two-argument
   * shareWechat reports failure.
   */
  private String appIdWechat; // 微信的appId

  private boolean isClosed;

  private TextView mTvGoodsPrice, mTvName, mTvCouponPrice, mTvLink, mTvCouponAmount, mTvBuyUrl;

  private Button mBtnCopyLink;

  private InfoShareGoods mInfoShareGoods;

  /**
   * Built in setViewData; the copy button and the share taps read it when clicked, not when the
   * listeners are set.
   */
  private String mShareStr;

  public static TaobaoShareWordFragment newInstance(InfoShareGoods infoShareGoods) {
    final TaobaoShareWordFragment taobaoShareWordFragment = new TaobaoShareWordFragment();
    final Bundle bundle = new Bundle();
    bundle.putParcelable("wannooData", infoShareGoods);
    taobaoShareWordFragment.setArguments(bundle);
    return taobaoShareWordFragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_taobao_share_word;
  }

  @Override
  protected void init() {
    // Same key that newInstance used to store the goods.
    mInfoShareGoods = getArguments().getParcelable("wannooData");
    initAppId();
    initView();
    // Must follow initView, since it writes into the views bound there.
    setViewData();
    setListener();
  }

  private void initAppId() {
    appIdAlipay = getString(R.string.wannoo_share_alipay);
    appIdQQ = getString(R.string.wannoo_share_qq);
    appIdWechat = getString(R.string.wannoo_scheme_wepay);
  }

  private void setListener() {
    mBtnCopyLink.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with mShareStr as plain text.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", mShareStr));
        ToolsToast.showShortToast(getActivity(), "复制成功");
      }
    });
  }

  private void setViewData() {
    mTvName.setText(mInfoShareGoods.getGoods_title());
    mTvGoodsPrice.setText("【在售价】 ¥" + mInfoShareGoods.getGoods_price());
    mTvCouponPrice.setText("【抢购价】 ¥" + mInfoShareGoods.getCoupon_price());
    mTvCouponAmount.setText("【免费下载APP下单】 再返还 ¥" + mInfoShareGoods.getCoupon_amount());
    mTvBuyUrl.setText("【抢购地址】 " + mInfoShareGoods.getBuy_url());
    mTvLink.setText("复制这条信息〔" + mInfoShareGoods.getGoods_command() + "〕");
    // Unlike the on-screen fields, the shared text leaves out the rebate amount. Example: title
    // "Cup", price 20 and coupon price 15 give "Cup\n【在售价】 ¥20\n【抢购价】 ¥15\n【抢购地址】 …".
    mShareStr = mInfoShareGoods.getGoods_title() +
      "\n【在售价】 ¥" + mInfoShareGoods.getGoods_price() +
      "\n【抢购价】 ¥" + mInfoShareGoods.getCoupon_price() +
      "\n【抢购地址】 " + mInfoShareGoods.getBuy_url() +
      "\n----------" +
      "\n复制这条信息〔" + mInfoShareGoods.getGoods_command() + "〕,打开手机淘宝即可查看";
  }

  private void initView() {
    mTvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
    mTvName = (TextView) findViewById(R.id.tv_name);
    mTvCouponPrice = (TextView) findViewById(R.id.tv_coupon_price);
    mTvCouponAmount = (TextView) findViewById(R.id.tv_coupon_amount);
    mTvBuyUrl = (TextView) findViewById(R.id.tv_buy_url);
    mTvLink = (TextView) findViewById(R.id.tv_link);
    mBtnCopyLink = (Button) findViewById(R.id.btn_copy_link);
    final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.wannoo_share_recycler);
    // Two columns, so the two WeChat entries fill a single row.
    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    AdapterShare adapterShare = new AdapterShare(new OnItemListener<InfoShare>() {
      @Override
      public void click(View view, int position, InfoShare infoShare) {
        // A new ShareExtra per tap carries only the description; the sending code reads nothing
        // else from it.
        ShareExtra params = new ShareExtra();
        params.setShareDesc(mShareStr);
        shareWechat(params, infoShare.getShareMode());
      }
    });
    recyclerView.setAdapter(adapterShare);
    setShareData(adapterShare);
  }

  /**
   * 微信分享
   *
   * @param share 分享的参数
   * @param mode  to 微信好友 | 微信朋友圈
   */
  private void shareWechat(ShareExtra share, WannooShareMode mode) {
    // An empty id ends here with a FAILED toast; showResult finishes the host only on OK, so the
    // screen stays open.
    if (TextUtils.isEmpty(appIdWechat)) {
      showResult(ShareResult.FAILED, "当前应用不支持微信分享");
    } else {
      // A null bitmap makes the sender fall back to the launcher icon as the thumbnail.
      shareWechat(share, mode, null);
    }
  }

  private void showResult(ShareResult result, String msg) {
    ToolsToast.showToast(msg);
    // Every result shows a toast, but only OK closes the host screen.
    if (result == ShareResult.OK) {
      finish();
    }
  }

  private void shareWechat(ShareExtra share, final WannooShareMode mode, Bitmap bitmapQR) {
    // 通过appId得到IWXAPI这个对象
    IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), appIdWechat);
    // 将该app注册到微信
    wxapi.registerApp(appIdWechat);
    // Checked after registering; if WeChat is missing, only a short toast is shown and nothing is
    // sent.
    if (!wxapi.isWXAppInstalled()) {
      ToolsToast.showShortToast(context, "请先安装微信");
      return;
    }
    WXMediaMessage msg = new WXMediaMessage();
    // 表示是分享给朋友还是分享朋友圈
    final int scene = mode == WannooShareMode.WECHAT_MOMENTS
      ? SendMessageToWX.Req.WXSceneTimeline
      : SendMessageToWX.Req.WXSceneSession;
    // The message carries plain text, and the same string also fills the description below.
    WXTextObject textObject = new WXTextObject();

    textObject.text = share.getShareDesc();
    msg.mediaObject = textObject;
    msg.description = share.getShareDesc();
    L.e("图片是否为空__" + String.valueOf(bitmapQR == null));
    // Uses the given bitmap as the thumbnail when there is one, and otherwise decodes the launcher
    // mipmap from the share module's resources.
    if (bitmapQR != null) {
      msg.setThumbImage(bitmapQR);
    } else {
      msg.setThumbImage((BitmapFactory.decodeResource(getResources(), com.velnemex.share.R.mipmap.wannoo_ic_launcher)));
    }

    final SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.message = msg;
    req.scene = scene;
    // sendReq returns false when the request could not be passed to WeChat; that shows an ERROR
    // toast, and a successful send shows nothing here.
    if (!wxapi.sendReq(req)) {
      showResult(ShareResult.ERROR, "微信分享调用失败");
    }
  }

  /**
   * Each share entry pairs an icon, a label and a WannooShareMode; the mode picks the WeChat scene
   * in shareWechat, with WECHAT_MOMENTS going to the timeline and every other mode to a chat.
   */
  private void setShareData(AdapterShare adapterShare) {
    List<InfoShare> list = new ArrayList<>();

    if (!TextUtils.isEmpty(appIdWechat)) {
      list.add(new InfoShare(R.drawable.weixin, "微信好友", WannooShareMode.WECHAT));
      list.add(new InfoShare(R.drawable.pengyouquan, "朋友圈", WannooShareMode.WECHAT_MOMENTS));
    }
    // With an empty id the list stays empty and the grid shows nothing.
    adapterShare.setData(list);
  }
}
