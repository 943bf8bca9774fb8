/*
 * Shows the cart lines in a RecyclerView, one row per RrgInfoShoppingCart, and passes every tap to
 * an ITShopCart listener. setData swaps in a new list, and setEdit switches each row between the
 * plain quantity and the minus/plus edit bar; both redraw every row. A row whose status is not "1"
 * shows "已失效" in place of its spec, and its checkbox is disabled. The adapter never changes
 * quantities or check flags itself; the listener gets the row's info and views and does that. Each
 * handler calls the listener directly, so setListener must run before any row can be tapped.
 */
package com.valravio.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravio.mall.R;
import com.valravio.mall.info.RrgInfoShoppingCart;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.ToolsImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表；编辑状态下每行显示数量加减
 */
public class RrgAdapterShoppingCart2 extends RecyclerView.Adapter<RrgAdapterShoppingCart2.Holder> {

    /**
     * sub and add receive both quantity TextViews, so the callee can show a new number in the
     * read-only view and in the edit bar without a rebind. itemCheck receives the state the
     * CheckBox has already toggled to.
     */
    public interface ITShopCart {
        void sub(RrgInfoShoppingCart cartInfo, TextView numText, TextView changeNumText, int position);

        void add(RrgInfoShoppingCart cartInfo, TextView numText, TextView changeNumText, int position);

        void itemClick(RrgInfoShoppingCart cartInfo, int position);

        void itemLongClick(RrgInfoShoppingCart cartInfo, int position);

        void itemCheck(int position, boolean checked);
    }

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before setData. setData keeps the caller's list object
     * itself, so setData(null) would make getItemCount throw.
     */
    private List<RrgInfoShoppingCart> data = new ArrayList<>();
    private ITShopCart listener;
    /**
     * When true, rows show the edit bar with minus/plus instead of the read-only quantity.
     */
    private boolean edit;

    public RrgAdapterShoppingCart2(Context context) {
        this.context = context;
    }

    public void setListener(ITShopCart listener) {
        this.listener = listener;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        // The flag changes the layout of every row, so all rows are rebound, not just the visible
        // ones.
        notifyDataSetChanged();
    }

    public void setData(List<RrgInfoShoppingCart> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.rrg_item_shopping_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // info is captured for the click handlers below, so a tap reports the item bound at that
        // moment.
        final RrgInfoShoppingCart info = data.get(position);
        // TextUtils.equals treats a null status as not equal to "1", so a row with no status
        // counts as no longer available.
        boolean enable = TextUtils.equals("1", info.getStatus());
        ToolsImage.loader(context, info.getGoods_image(), holder.image);
        holder.name.setText(info.getGoods_name());
        holder.spec.setText(enable ? info.getSpec_str() : "已失效");
        holder.price.setText(BaseApplication.CURRENCY + info.getPrice());
        holder.num.setText(info.getQuantity());
        holder.changeNum.setText(info.getQuantity());
        // num and editBar always take opposite visibility, so exactly one quantity display shows
        // at a time.
        holder.num.setVisibility(edit ? View.GONE : View.VISIBLE);
        holder.editBar.setVisibility(edit ? View.VISIBLE : View.GONE);
        holder.check.setEnabled(enable);
        // Holders are reused, so the checked state is set again on every bind from the model's
        // local flag.
        holder.check.setChecked(info.isCheck());
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current index rather than the one it was
                // bound at; RecyclerView returns NO_POSITION (-1) while the row is being removed.
                listener.itemCheck(holder.getAdapterPosition(), holder.check.isChecked());
            }
        });
        holder.sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callee receives both TextViews and can update them directly; the model's
                // quantity only changes if the callee calls setQuantity.
                listener.sub(info, holder.num, holder.changeNum, holder.getAdapterPosition());
            }
        });
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.add(info, holder.num, holder.changeNum, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(info, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.itemLongClick(info, holder.getAdapterPosition());
                // Returning true consumes the long press, so the plain click handler does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Looks up each child view once when the row is created, so binding does no view lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        CheckBox check;
        ImageView image;
        TextView name, spec, price, num, changeNum;
        View editBar, sub, add;

        Holder(View view) {
            super(view);
            check = (CheckBox) view.findViewById(R.id.rrg_item_check);
            image = (ImageView) view.findViewById(R.id.rrg_item_image);
            name = (TextView) view.findViewById(R.id.rrg_item_name);
            spec = (TextView) view.findViewById(R.id.rrg_item_spec);
            price = (TextView) view.findViewById(R.id.rrg_item_price);
            num = (TextView) view.findViewById(R.id.rrg_item_num);
            changeNum = (TextView) view.findViewById(R.id.rrg_item_change_num);
            editBar = view.findViewById(R.id.rrg_item_edit_bar);
            sub = view.findViewById(R.id.rrg_item_sub);
            add = view.findViewById(R.id.rrg_item_add);
        }
    }
}
