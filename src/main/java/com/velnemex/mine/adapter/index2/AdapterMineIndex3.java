/*
 * Dims each button to 40% opacity when the info's lid is above the button's mlid, and sets every
 * other button back to full opacity so recycled rows are reset.
 */
package com.velnemex.mine.adapter.index2;

import android.view.View;

import com.velnemex.mine.info.InfoMineIndex2Btn;

/**
 * 个人中心（分等级版）：用户等级不够的按钮（lid 大于按钮的 mlid）变灰，点击时由页面提示
 */
public class AdapterMineIndex3 extends AdapterMineIndex2 {

    public AdapterMineIndex3(OnMineIndex2ItemClickListener listener) {
        super(listener);
    }

    @Override
    protected void bindBtn(View item, InfoMineIndex2Btn btn) {
        item.setAlpha(info.getLid() > btn.getMlid() ? 0.4f : 1f);
    }
}
