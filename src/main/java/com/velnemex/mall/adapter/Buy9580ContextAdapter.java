/*
 * Binds each InfoMallContext to a row showing its title and its icon.
 */
package com.velnemex.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.info.InfoMallContext;
import com.velnemex.mall.R;

import java.util.List;

/**
 * 会员中心入口列表
 */
public class Buy9580ContextAdapter extends BaseQuickAdapter<InfoMallContext, BaseViewHolder> {

    public Buy9580ContextAdapter(int layoutResId, List<InfoMallContext> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoMallContext item) {
        helper.setText(R.id.buy9580_context_title, item.getTitle());
        // getIcon is used as a drawable resource id, since it goes to setImageResource.
        helper.setImageResource(R.id.buy9580_context_icon, item.getIcon());
    }
}
