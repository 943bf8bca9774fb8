package com.velnemex.share;

import android.content.Context;

import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.share.WannooShareHelper;

/**
 * 商品分享：交给 WannooShareHelper 发出
 */
public class ShareHelper {

    public static void toShare(Context context, ShareExtra share) {
        WannooShareExtra extra = new WannooShareExtra();
        extra.setShareTitle(share.getShareTitle());
        extra.setShareDesc(share.getPrice() == null ? share.getShareDesc()
                : share.getShareTitle() + " ¥" + share.getPrice() + (share.getOldPrice() == null ? "" : "（原价 ¥" + share.getOldPrice() + "）"));
        extra.setShareUrl(share.getShareUrl());
        if (share.getBannerArray() != null && !share.getBannerArray().isEmpty()) {
            extra.setShareThumbImage(share.getBannerArray().get(0));
        }
        WannooShareHelper.toShare(context, extra);
    }
}
