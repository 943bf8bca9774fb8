/*
 * Carries one shareable goods entry, with its title, prices, coupon figures, platform type, buy
 * URL, command text and image URL list. It can be passed between Android components as a
 * Parcelable. writeToParcel writes the seven strings and then the list. The Parcel constructor,
 * reached through CREATOR, reads them back in the same sequence.
 */
package com.velnemex.wsm9580.index.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InfoShareGoods implements Parcelable {

    private String goods_title;
    private String goods_price;
    private String coupon_price;
    private String coupon_amount;
    private String platform_type;
    private String buy_url;
    private String goods_command;
    /**
     * Unlike the lazy list getters in sibling classes, this list is returned as stored and may be
     * null.
     */
    private List<String> img_list_url;

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getPlatform_type() {
        return platform_type;
    }

    public void setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getGoods_command() {
        return goods_command;
    }

    public void setGoods_command(String goods_command) {
        this.goods_command = goods_command;
    }

    public List<String> getImg_list_url() {
        return img_list_url;
    }

    public void setImg_list_url(List<String> img_list_url) {
        this.img_list_url = img_list_url;
    }

    /**
     * Reads must follow the write order in writeToParcel exactly. Adding, removing or reordering a
     * field on one side only would shift every later value into the wrong field.
     */
    protected InfoShareGoods(Parcel in) {
        goods_title = in.readString();
        goods_price = in.readString();
        coupon_price = in.readString();
        coupon_amount = in.readString();
        platform_type = in.readString();
        buy_url = in.readString();
        goods_command = in.readString();
        // A null list written by writeStringList comes back as null here, and a non-null one comes
        // back as a new ArrayList.
        img_list_url = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_title);
        dest.writeString(goods_price);
        dest.writeString(coupon_price);
        dest.writeString(coupon_amount);
        dest.writeString(platform_type);
        dest.writeString(buy_url);
        dest.writeString(goods_command);
        dest.writeStringList(img_list_url);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable contract needs this public static field to rebuild instances. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<InfoShareGoods> CREATOR = new Creator<InfoShareGoods>() {
        @Override
        public InfoShareGoods createFromParcel(Parcel in) {
            return new InfoShareGoods(in);
        }

        @Override
        public InfoShareGoods[] newArray(int size) {
            return new InfoShareGoods[size];
        }
    };
}
