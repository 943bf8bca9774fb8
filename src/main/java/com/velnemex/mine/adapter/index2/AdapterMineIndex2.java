/*
 * Grid-version personal center built from one InfoMineIndex2: row 0 is the user header, then the
 * grid buttons, then full-width list buttons. Positions 1 to grid.size() map to grid buttons and
 * the rest map to list buttons. isGrid is public, so callers can size rows by position.
 * onBindViewHolder attaches a click that sends the row kind and button, fills either the header
 * from info.getTop() or the button, and then calls the bindBtn hook.
 */
package com.velnemex.mine.adapter.index2;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineIndex2;
import com.velnemex.mine.info.InfoMineIndex2Btn;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心（网格版）：第 0 行用户头部，其后网格按钮（占一列），再后整行按钮
 */
public class AdapterMineIndex2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnMineIndex2ItemClickListener listener;
    /** null 为没有数据（未登录或出错），只显示头部 */
    protected InfoMineIndex2 info;

    public AdapterMineIndex2(OnMineIndex2ItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(InfoMineIndex2 info) {
        this.info = info;
        notifyDataSetChanged();
    }

    private List<InfoMineIndex2Btn> getGrid() {
        // With null info both lists are empty, so the count is 1 and only the header shows.
        return info == null ? new ArrayList<InfoMineIndex2Btn>() : info.getGrid();
    }

    private List<InfoMineIndex2Btn> getList() {
        return info == null ? new ArrayList<InfoMineIndex2Btn>() : info.getList();
    }

    public boolean isGrid(int position) {
        // With 4 grid and 3 list buttons, positions 1–4 are grid rows and 5–7 are list rows.
        return position > 0 && position <= getGrid().size();
    }

    private InfoMineIndex2Btn getBtn(int position) {
        // Continuing that example, position 6 maps to list index 6 - 1 - 4, which is 1.
        return isGrid(position) ? getGrid().get(position - 1) : getList().get(position - 1 - getGrid().size());
    }

    @Override
    public int getItemCount() {
        return 1 + getGrid().size() + getList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is the view type, which onCreateViewHolder uses as an index into its layout
        // array.
        return (0 == position ? EnumMineIndex2ItemMode.USER : isGrid(position) ? EnumMineIndex2ItemMode.GRID : EnumMineIndex2ItemMode.LIST).ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The order must match EnumMineIndex2ItemMode: USER, GRID, LIST.
        int[] layouts = {R.layout.wannoo_item_mine_user, R.layout.wannoo_item_mine_grid, R.layout.wannoo_item_mine_menu};
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts[viewType], parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final View item = holder.itemView;
        final EnumMineIndex2ItemMode mode = EnumMineIndex2ItemMode.values()[getItemViewType(position)];
        // The header gets a null button, which also matches the listener's null info for the
        // header.
        final InfoMineIndex2Btn btn = 0 == position ? null : getBtn(position);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mode and btn are captured at bind time and sent unchanged on click.
                listener.onItemClick(v, mode, btn);
            }
        });
        if (null == btn) {
            ImageView image = (ImageView) item.findViewById(R.id.wannoo_mine_user_image);
            TextView name = (TextView) item.findViewById(R.id.wannoo_mine_user_name);
            TextView grade = (TextView) item.findViewById(R.id.wannoo_mine_user_grade);
            // Missing info or a missing top both show the logged-out header.
            if (null == info || null == info.getTop()) {
                image.setImageResource(R.drawable.wannoo_ic_image_user);
                name.setText("登录/注册");
                grade.setText("");
                return;
            }
            ToolsImage.loaderUser(item.getContext(), info.getTop().getHeadimgurl(), image);
            name.setText(info.getTop().getNickname());
            grade.setText(info.getTop().getLevel());
            return;
        }
        ToolsImage.loader(item.getContext(), btn.getIcon(), (ImageView) item.findViewById(R.id.wannoo_mine_menu_icon));
        ((TextView) item.findViewById(R.id.wannoo_mine_menu_title)).setText(btn.getTitle());
        // Only list rows hide the spacer from the shared menu layout.
        if (mode == EnumMineIndex2ItemMode.LIST) {
            item.findViewById(R.id.wannoo_mine_menu_space).setVisibility(View.GONE);
        }
        // The hook runs after the default binding, so subclass changes override it.
        bindBtn(item, btn);
    }

    /** 子类按需改按钮的样子 */
    protected void bindBtn(View item, InfoMineIndex2Btn btn) {
    }
}
