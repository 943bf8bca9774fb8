/*
 * Carries one house record of nine string fields, covering ids, license fields, village name and
 * address, dates and status, and can be moved between Android components through Parcel. The
 * constructor reads and writeToParcel writes in the same field order, from id to create_time. The
 * field declarations are split around the class, so that read and write order, not the source
 * layout, is what must be kept in step.
 */
package com.velnemex.mine.info;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoMineHouse implements Parcelable {
    private String village_name;
    private String village_address;

    @Override
    public String toString() {
        return "InfoMineHouse{"
            + "id='" + id + '\''
            + ", phone_id='" + phone_id + '\''
            + ", license='" + license + '\''
            + ", fixedly_license='" + fixedly_license + '\''
            + ", village_name='" + village_name + '\''
            + ", village_address='" + village_address + '\''
            + ", buy_date='" + buy_date + '\''
            + ", status='" + status + '\''
            + ", create_time='" + create_time + '\''
            + '}';
    }

    /**
     * The only declared constructor rebuilds an instance from a Parcel. Each readString must match
     * the write at the same position, and inserting a field on one side only would shift every
     * later value.
     */
    protected InfoMineHouse(Parcel in) {
        id = in.readString();
        phone_id = in.readString();
        license = in.readString();
        fixedly_license = in.readString();
        village_name = in.readString();
        village_address = in.readString();
        buy_date = in.readString();
        status = in.readString();
        create_time = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<InfoMineHouse> CREATOR = new Creator<InfoMineHouse>() {
        @Override
        public InfoMineHouse createFromParcel(Parcel in) {
            return new InfoMineHouse(in);
        }

        @Override
        public InfoMineHouse[] newArray(int size) {
            return new InfoMineHouse[size];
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

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getFixedly_license() {
        return fixedly_license;
    }

    public void setFixedly_license(String fixedly_license) {
        this.fixedly_license = fixedly_license;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getVillage_address() {
        return village_address;
    }

    public void setVillage_address(String village_address) {
        this.village_address = village_address;
    }

    public String getBuy_date() {
        return buy_date;
    }

    public void setBuy_date(String buy_date) {
        this.buy_date = buy_date;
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
     * These fields are declared after the accessors but still take part in toString and parceling,
     * with id first in both.
     */
    private String id;
    private String phone_id;
    private String license;
    private String fixedly_license;

    private String buy_date;
    private String status;
    private String create_time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written too, since writeString accepts null, and the constructor reads
        // them back as null.
        dest.writeString(id);
        dest.writeString(phone_id);
        dest.writeString(license);
        dest.writeString(fixedly_license);
        dest.writeString(village_name);
        dest.writeString(village_address);
        dest.writeString(buy_date);
        dest.writeString(status);
        dest.writeString(create_time);
    }
}
