/*
 * Shows each service agent's avatar cropped to a circle and their name in the service item layout.
 * Unlike the menu-row adapters it does not touch a spacer or remark, and taps go to the listener
 * through the base class.
 */
package com.velnemex.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineServiceListService;

/**
 * 我的客服：客服头像和名字（横向）
 */
public class AdapterMineServiceService extends AdapterMineList<InfoMineServiceListService> {

    public AdapterMineServiceService(OnItemListener<InfoMineServiceListService> listener) {
        super(R.layout.wannoo_item_mine_service, listener);
    }

    @Override
    protected void bind(View item, InfoMineServiceListService data, int position) {
        ToolsImage.loaderCircle(item.getContext(), data.getHeadimgurl(), (ImageView) item.findViewById(R.id.wannoo_mine_menu_icon));
        ((TextView) item.findViewById(R.id.wannoo_mine_menu_title)).setText(data.getName());
    }
}
