/*
 * Personal-center list where position 0 is the user header and the rest are menu items from
 * itemData.getMenu(), shifted by one. setItemData replaces the menu and redraws everything, while
 * setDataUser replaces the user and redraws only the header. Both holders send taps to one
 * OnItemListener<String>: the header sends -1 with null, and a menu row sends its menu index and
 * link.
 */
package com.velnemex.mine.adapter.index;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineIndexItem;
import com.velnemex.mine.info.InfoMineIndexNew;
import com.velnemex.mine.info.InfoMineIndexUser;

/**
 * 个人中心：第一行是用户头部（点击 position 为 -1），其后是菜单
 */
public class AdapterMineIndex extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnItemListener<String> listener;
    /**
     * Starts as an empty object, so getItemCount can call getMenu before setItemData runs.
     */
    private InfoMineIndexNew itemData = new InfoMineIndexNew();
    /**
     * Null means logged out, and the header then shows the login prompt.
     */
    private InfoMineIndexUser user;

    public AdapterMineIndex(OnItemListener<String> listener) {
        this.listener = listener;
    }

    public void setItemData(InfoMineIndexNew itemData) {
        this.itemData = itemData;
        notifyDataSetChanged();
    }

    /** null 为未登录 */
    public void setDataUser(InfoMineIndexUser user) {
        this.user = user;
        // Only the header reads user, so row 0 is the only row redrawn.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header in front of the menu.
        return itemData.getMenu().size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new HolderUser(inflater.inflate(R.layout.wannoo_item_mine_user, parent, false));
        }
        return new HolderItem(inflater.inflate(R.layout.wannoo_item_mine_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders take no item; menu rows read the menu at position - 1.
        if (holder instanceof HolderUser) {
            ((HolderUser) holder).bind();
        } else {
            ((HolderItem) holder).bind(itemData.getMenu().get(position - 1));
        }
    }

    class HolderUser extends RecyclerView.ViewHolder {
        /**
         * These initializers run right after super(view), so itemView is already set when the
         * views are looked up.
         */
        final ImageView bg = (ImageView) itemView.findViewById(R.id.wannoo_mine_user_bg);
        final ImageView image = (ImageView) itemView.findViewById(R.id.wannoo_mine_user_image);
        final TextView name = (TextView) itemView.findViewById(R.id.wannoo_mine_user_name);
        final TextView grade = (TextView) itemView.findViewById(R.id.wannoo_mine_user_grade);

        HolderUser(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header always reports -1 and null, which separates it from menu rows
                    // starting at 0.
                    listener.click(v, -1, null);
                }
            });
        }

        void bind() {
            // The background is loaded before the login check, so it appears for both logged-in
            // and logged-out users.
            ToolsImage.loader(itemView.getContext(), itemData.getUser_bg(), bg);
            if (user == null) {
                image.setImageResource(R.drawable.wannoo_ic_image_user);
                name.setText("登录/注册");
                grade.setText("");
                return;
            }
            ToolsImage.loaderUser(itemView.getContext(), user.getImage(), image);
            name.setText(user.getName());
            // The grade is followed by the verified or unverified label taken from user.isState().
            grade.setText(user.getGrade() + (user.isState() ? " · 已认证" : " · 未认证"));
        }
    }

    class HolderItem extends RecyclerView.ViewHolder {
        final View space = itemView.findViewById(R.id.wannoo_mine_menu_space);
        final ImageView icon = (ImageView) itemView.findViewById(R.id.wannoo_mine_menu_icon);
        final TextView title = (TextView) itemView.findViewById(R.id.wannoo_mine_menu_title);
        final TextView remark = (TextView) itemView.findViewById(R.id.wannoo_mine_menu_remark);
        /**
         * Set by bind; a click sends the link of the item bound to this holder most recently.
         */
        private InfoMineIndexItem item;

        HolderItem(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position minus one gives the menu index: the third row, at
                    // adapter position 3, reports 2.
                    listener.click(v, getAdapterPosition() - 1, item.getLink_url());
                }
            });
        }

        void bind(InfoMineIndexItem item) {
            this.item = item;
            // Each item decides whether the spacer above it is shown; recycled holders are reset
            // both ways.
            space.setVisibility(item.getSpace() ? View.VISIBLE : View.GONE);
            ToolsImage.loader(itemView.getContext(), item.getTitle_img(), icon);
            title.setText(item.getTitle());
            remark.setText(item.getRemark());
        }
    }
}
