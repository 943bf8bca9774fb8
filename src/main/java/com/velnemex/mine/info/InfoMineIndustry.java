/*
 * Holds one industry record of eight string fields and implements Parcelable so it can pass
 * between Android components. The constructor and writeToParcel must keep the same field order,
 * from id to create_time, because the parcel carries values by position only.
 */
package com.velnemex.mine.info;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoMineIndustry implements Parcelable{
    private String id;
    private String phone_id;
    private String name;
    private String position;
    /**
     * Kept as a String, not a boolean; no conversion is done here, so callers interpret its text
     * themselves.
     */
    private String iscontrol;
    private String desc;
    private String status;
    private String create_time;
    @Override
    public String toString() {
        return "InfoMineIndustry{"
            + "id='" + id + '\''
            + ", phone_id='" + phone_id + '\''
            + ", name='" + name + '\''
            + ", position='" + position + '\''
            + ", iscontrol='" + iscontrol + '\''
            + ", desc='" + desc + '\''
            + ", status='" + status + '\''
            + ", create_time='" + create_time + '\''
            + '}';
    }

    /**
     * Mirrors writeToParcel with eight readString calls in the same order, so a field added to one
     * method must be added at the same position in the other.
     */
    protected InfoMineIndustry(Parcel in) {
        id = in.readString();
        phone_id = in.readString();
        name = in.readString();
        position = in.readString();
        iscontrol = in.readString();
        desc = in.readString();
        status = in.readString();
        create_time = in.readString();
    }

    /**
     * A public static final CREATOR is required for Android to recreate instances; newArray yields
     * an array of nulls.
     */
    public static final Creator<InfoMineIndustry> CREATOR = new Creator<InfoMineIndustry>() {
        @Override
        public InfoMineIndustry createFromParcel(Parcel in) {
            return new InfoMineIndustry(in);
        }

        @Override
        public InfoMineIndustry[] newArray(int size) {
            return new InfoMineIndustry[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone_id() {
        return phone_id;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getIscontrol() {
        return iscontrol;
    }

    public void setIscontrol(String iscontrol) {
        this.iscontrol = iscontrol;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * No file descriptors are held, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field, null or not, is written as a string; the reader relies on this fixed count
        // of eight.
        dest.writeString(id);
        dest.writeString(phone_id);
        dest.writeString(name);
        dest.writeString(position);
        dest.writeString(iscontrol);
        dest.writeString(desc);
        dest.writeString(status);
        dest.writeString(create_time);
    }
}
