/*
 * Callbacks from AdapterOrderAppraise; position and imageIndex are list indexes, not adapter
 * positions.
 */
package com.velnemex.mall.adapter;

/**
 * 订单评价列表的点击：加图片、删图片（商品下标、图片下标）、店铺评分（0 描述 1 物流 2 服务）
 */
public interface OnOrderAppraiseClickListener {

    void add(int position, int adapterPosition);

    void remove(int position, int imageIndex);

    void rating(int indicator, int grade);
}
