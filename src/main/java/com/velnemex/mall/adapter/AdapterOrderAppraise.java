/*
 * Drives an order review list: position 0 is a fixed shop row with three rating bars, and each
 * later position shows one ordered goods item. Each goods row's star rating, text and uploaded
 * images are written into a parallel list of PutOrderAppraiseGoods. setData fills both lists in
 * step, so goods.get(i) and appraise.get(i) describe the same item, and adapter position i+1 maps
 * to list index i. The host reads the collected entries through getAppraise and calls setImage or
 * removeImage after the listener's add or remove callbacks. Shop ratings go straight to the
 * listener and are not stored here.
 */
package com.velnemex.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velnemex.base.info.InfoUpload;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.mall.R;
import com.velnemex.mall.info.InfoOrderGoods;
import com.velnemex.mall.info.PutOrderAppraiseGoods;

import java.util.ArrayList;

/**
 * 订单评价：第一行是店铺三项评分，之后每件商品一行（星级、评价内容、最多 3 张图片）
 */
public class AdapterOrderAppraise extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Once a goods row holds this many images, its add button is hidden.
     */
    private static final int MAX_IMAGE = 3;

    private OnOrderAppraiseClickListener listener;
    private ArrayList<InfoOrderGoods> goods = new ArrayList<>();
    /**
     * One entry per goods item, in the same order as goods; it holds the user's input across view
     * recycling, because bound rows write straight into it.
     */
    private ArrayList<PutOrderAppraiseGoods> appraise = new ArrayList<>();

    public AdapterOrderAppraise(OnOrderAppraiseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces both lists; each new entry starts from PutOrderAppraiseGoods defaults, so any
     * earlier input is dropped.
     */
    public void setData(ArrayList<InfoOrderGoods> data) {
        goods.clear();
        appraise.clear();
        for (InfoOrderGoods info : data) {
            goods.add(info);
            appraise.add(new PutOrderAppraiseGoods(info.getGoods_id(), info.getSku_id()));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so later edits made in the rows still show up in it.
     */
    public ArrayList<PutOrderAppraiseGoods> getAppraise() {
        return appraise;
    }

    /**
     * position is the goods index, and the row to refresh sits one further down, e.g. goods index
     * 0 is adapter position 1.
     */
    public void setImage(int position, InfoUpload upload) {
        appraise.get(position).getImages().add(upload);
        notifyItemChanged(position + 1);
    }

    /**
     * imagePosition is the index within that item's image list, as passed to listener.remove.
     */
    public void removeImage(int position, int imagePosition) {
        appraise.get(position).getImages().remove(imagePosition);
        notifyItemChanged(position + 1);
    }

    @Override
    public int getItemCount() {
        // One extra row for the shop ratings at the top.
        return goods.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the shop row, type 1 every goods row.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.wannoo_item_order_appraise_shop, parent, false);
            // Array order sets the indicator sent to listener.rating: 0 describe, 1 logistics, 2
            // service.
            int[] ids = {R.id.wannoo_appraise_describe, R.id.wannoo_appraise_logistics, R.id.wannoo_appraise_service};
            for (int i = 0; i < ids.length; i++) {
                final int indicator = i;
                ((RatingBar) view.findViewById(ids[i])).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        // The float rating is truncated, e.g. 4.5 becomes 4; listeners are
                        // attached once here because the shop row has nothing to bind.
                        listener.rating(indicator, (int) rating);
                    }
                });
            }
            // An anonymous holder is enough because onBindViewHolder returns early for position 0.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new GoodsHolder(inflater.inflate(R.layout.wannoo_item_order_appraise_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (position == 0) {
            return;
        }
        final GoodsHolder holder = (GoodsHolder) viewHolder;
        // Adapter positions are offset by the shop row.
        final int index = position - 1;
        final PutOrderAppraiseGoods put = appraise.get(index);
        InfoOrderGoods info = goods.get(index);
        ToolsImage.loader(holder.itemView.getContext(), info.getGoods_image(), holder.image);
        holder.name.setText(info.getGoods_name());
        // The old listener is cleared first, otherwise setRating would fire it and write this
        // row's rating into the previously bound item's entry.
        holder.star.setOnRatingBarChangeListener(null);
        holder.star.setRating(put.getStar());
        holder.star.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                put.setStar((int) rating);
            }
        });
        // Same reason for the text: the previous watcher still points at the old item's entry, so
        // setText would overwrite its content; the holder keeps the watcher so the next bind can
        // remove it.
        holder.content.removeTextChangedListener(holder.watcher);
        holder.content.setText(put.getContent());
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                put.setContent(s.toString());
            }
        };
        holder.content.addTextChangedListener(holder.watcher);

        // Image views are rebuilt on every bind from the entry's image list.
        holder.images.removeAllViews();
        for (int i = 0; i < put.getImages().size(); i++) {
            final int imageIndex = i;
            ImageView image = (ImageView) LayoutInflater.from(holder.itemView.getContext())
                    .inflate(R.layout.wannoo_item_order_appraise_image, holder.images, false);
            ToolsImage.loader(holder.itemView.getContext(), put.getImages().get(i).getImage_url(), image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an image only asks the listener; nothing changes here until
                    // removeImage is called.
                    listener.remove(index, imageIndex);
                }
            });
            holder.images.addView(image);
        }
        holder.add.setVisibility(put.getImages().size() < MAX_IMAGE ? View.VISIBLE : View.GONE);
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the goods index and the adapter position, read at click time.
                listener.add(index, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Views of one goods row plus the watcher currently attached to its content field.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        RatingBar star;
        EditText content;
        LinearLayout images;
        View add;
        TextWatcher watcher;

        GoodsHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.wannoo_appraise_image);
            name = (TextView) view.findViewById(R.id.wannoo_appraise_name);
            star = (RatingBar) view.findViewById(R.id.wannoo_appraise_star);
            content = (EditText) view.findViewById(R.id.wannoo_appraise_content);
            images = (LinearLayout) view.findViewById(R.id.wannoo_appraise_images);
            add = view.findViewById(R.id.wannoo_appraise_add);
        }
    }
}
