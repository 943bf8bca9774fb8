/*
 * Fills in a goods share's description and thumbnail from its price and images, then passes it to
 * WannooShareHelper.
 */
package com.velnemex.share;

import android.content.Context;

import com.velnemex.base.user.share.WannooShareHelper;

/**
 * 商品分享：写好价格和商品图，交给 WannooShareHelper 发出
 */
public class ShareHelper {

    public static void toShare(Context context, ShareExtra share) {
        // When there is a price, the description is rebuilt from the title. For example, title
        // Tea, price 9.9 and old price 12 give "Tea ¥9.9（原价 ¥12）"; with no old price the bracket
        // is left out. With no price, any description set earlier is kept.
        if (share.getPrice() != null) {
            share.setShareDesc(share.getShareTitle() + " ¥" + share.getPrice()
                    + (share.getOldPrice() == null ? "" : "（原价 ¥" + share.getOldPrice() + "）"));
        }
        // A null or empty image list leaves the thumbnail unchanged.
        if (share.getBannerArray() != null && !share.getBannerArray().isEmpty()) {
            share.setShareThumbImage(share.getBannerArray().get(0));
        }
        WannooShareHelper.toShare(context, share);
    }
}
