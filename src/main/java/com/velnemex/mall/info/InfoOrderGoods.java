/*
 * One goods line of an order, held as strings and made Parcelable so it can travel between Android
 * components in an Intent or Bundle. writeToParcel and the Parcel constructor handle the seven
 * fields in one fixed order, and CREATOR is what Android uses to rebuild instances. Apart from
 * unparceling, the class has no way to set its fields.
 */
package com.velnemex.mall.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单（或待下单）里的一件商品
 */
public class InfoOrderGoods implements Parcelable {

    private String goods_id;
    private String sku_id;
    private String goods_name;
    private String goods_image;
    private String spec_str;
    private String price;
    private String quantity;

    /**
     * Reads must follow the exact order of writeToParcel; a new field has to be added to both at
     * the same position.
     */
    protected InfoOrderGoods(Parcel in) {
        goods_id = in.readString();
        sku_id = in.readString();
        goods_name = in.readString();
        goods_image = in.readString();
        spec_str = in.readString();
        price = in.readString();
        quantity = in.readString();
    }

    /**
     * Required static field: the framework calls createFromParcel for each instance and newArray
     * for typed arrays.
     */
    public static final Creator<InfoOrderGoods> CREATOR = new Creator<InfoOrderGoods>() {
        @Override
        public InfoOrderGoods createFromParcel(Parcel in) {
            return new InfoOrderGoods(in);
        }

        @Override
        public InfoOrderGoods[] newArray(int size) {
            return new InfoOrderGoods[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(sku_id);
        dest.writeString(goods_name);
        dest.writeString(goods_image);
        dest.writeString(spec_str);
        dest.writeString(price);
        dest.writeString(quantity);
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getSpec_str() {
        return spec_str;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }
}
