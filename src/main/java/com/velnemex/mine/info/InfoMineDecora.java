/*
 * Holds one decoration order record as eleven strings: the from id, customer name, phone and
 * address, creation time, goods type, title, status, remark, and the id and phone of the user in
 * charge. The class implements Parcelable so a record can be put into an Intent or Bundle.
 * writeToParcel and the Parcel constructor handle the same fields in the same order, and CREATOR
 * connects the constructor to Android's unparceling. There is no no-argument constructor, so code
 * outside the class cannot create an instance with new and must go through CREATOR.
 */
package com.velnemex.mine.info;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoMineDecora implements Parcelable {

    private String from_id;
    private String user_name;
    private String user_phone;
    private String user_address;
    private String create_time;
    private String goods_type;
    private String title;
    private String status;
    private String remark;
    private String charge_user_id;
    private String charge_user_phone;

    /**
     * Includes every field, both phone numbers among them, so anything that logs this string logs
     * the contact details as well.
     */
    @Override
    public String toString() {
        return "InfoMineDecora{" +
                "from_id='" + from_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", user_address='" + user_address + '\'' +
                ", create_time='" + create_time + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", remark='" + remark + '\'' +
                ", charge_user_id='" + charge_user_id + '\'' +
                ", charge_user_phone='" + charge_user_phone + '\'' +
                '}';
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: from_id, user_name,
     * user_phone, user_address, create_time, goods_type, title, status, remark, charge_user_id,
     * charge_user_phone. Changing the order on one side only would shift every later value into
     * the wrong field.
     */
    protected InfoMineDecora(Parcel in) {
        from_id = in.readString();
        user_name = in.readString();
        user_phone = in.readString();
        user_address = in.readString();
        create_time = in.readString();
        goods_type = in.readString();
        title = in.readString();
        status = in.readString();
        remark = in.readString();
        charge_user_id = in.readString();
        charge_user_phone = in.readString();
    }

    /**
     * Android finds this field by its exact name when rebuilding the object from a parcel;
     * newArray serves typed array requests from the same process.
     */
    public static final Creator<InfoMineDecora> CREATOR = new Creator<InfoMineDecora>() {
        @Override
        public InfoMineDecora createFromParcel(Parcel in) {
            return new InfoMineDecora(in);
        }

        @Override
        public InfoMineDecora[] newArray(int size) {
            return new InfoMineDecora[size];
        }
    };

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCharge_user_id() {
        return charge_user_id;
    }

    public void setCharge_user_id(String charge_user_id) {
        this.charge_user_id = charge_user_id;
    }

    public String getCharge_user_phone() {
        return charge_user_phone;
    }

    public void setCharge_user_phone(String charge_user_phone) {
        this.charge_user_phone = charge_user_phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString also accepts null, and the matching readString returns null, so unset
        // fields survive a round trip as null.
        dest.writeString(from_id);
        dest.writeString(user_name);
        dest.writeString(user_phone);
        dest.writeString(user_address);
        dest.writeString(create_time);
        dest.writeString(goods_type);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeString(remark);
        dest.writeString(charge_user_id);
        dest.writeString(charge_user_phone);
    }
}
