/*
 * Opens the goods spec picker, Buy9580SpecDialog, as an activity and hands it the goods under the
 * extra key "goodsBeen".
 */
package com.valravio.mall.helper;

import android.content.Context;
import android.content.Intent;

import com.velnemex.info.InfoGoodsDetail;
import com.velnemex.mall.UI.Buy9580SpecDialog;

/**
 * 商城页面跳转
 */
public class ToolsSkipHelper {

    /** 打开规格选择 */
    public static void startSpec(Context context, InfoGoodsDetail.GoodsBean goods) {
        Intent intent = new Intent(context, Buy9580SpecDialog.class);
        // The picker must read the same key; putExtra only accepts goods because the bean is
        // Serializable or Parcelable.
        intent.putExtra("goodsBeen", goods);
        context.startActivity(intent);
    }
}
