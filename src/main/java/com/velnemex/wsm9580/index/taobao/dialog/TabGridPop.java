/*
 * A popup that shows category titles in a four-column grid, with AdapterTabGrid marking the
 * selected one. A tap goes from the adapter's listener to this popup and then to the ItTabPop set
 * with setListener, so setListener must be called before the user can tap. A touch outside the
 * popup closes it.
 */
package com.velnemex.wsm9580.index.taobao.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.adapter.taobao.AdapterTabGrid;

import java.util.List;

/**
 * 分类的网格弹窗：选中的分类高亮，点一个分类把位置交给 ItTabPop；点弹窗外面关闭
 */
public class TabGridPop extends PopupWindow {

    private ItTabPop mListener;

    public interface ItTabPop {
        /**
         * Receives the position, within titles, of the title that was tapped.
         */
        void setTabPosition(int position);
    }

    public TabGridPop(Context context, List<String> titles, int selectedPos) {
        // Full width, as tall as the grid, and focusable, which the final true sets.
        super(LayoutInflater.from(context).inflate(R.layout.pop_tab_grid, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // Works together with setOutsideTouchable: older Android versions close a popup on an
        // outside touch only when it has a background. The colour is opaque white.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        RecyclerView recycler = (RecyclerView) getContentView().findViewById(R.id.recycler_tab_grid);
        recycler.setLayoutManager(new GridLayoutManager(context, 4));
        AdapterTabGrid adapter = new AdapterTabGrid(context);
        adapter.setListener(new AdapterTabGrid.ItTabListner() {
            @Override
            public void setTabPosition(int tabPosition) {
                // Requires setListener to have run already, because mListener stays null until
                // then.
                mListener.setTabPosition(tabPosition);
            }
        });
        // selectedPos is passed to the adapter, which marks that title.
        adapter.setData(titles, selectedPos);
        recycler.setAdapter(adapter);
    }

    public void setListener(ItTabPop listener) {
        mListener = listener;
    }
}
