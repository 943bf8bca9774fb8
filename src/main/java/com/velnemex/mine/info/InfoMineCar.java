/*
 * Carries one car record as seven strings, including owner id, plate, model, purchase date and
 * status, and can be passed between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order and the Parcel constructor reads them back in the same order, while
 * CREATOR gives Android the entry point for rebuilding instances. The only declared constructor is
 * protected and takes a Parcel, so the class has no no-argument constructor.
 */
package com.velnemex.mine.info;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoMineCar implements Parcelable {

    private String id;
    private String phone_id;
    private String plate_number;
    private String model_number;
    private String buy_date;
    private String status;
    private String create_time;


    /**
     * The read order must match writeToParcel exactly. A field added to one method must be added
     * at the same position in the other, or every later field will receive the wrong value.
     */
    protected InfoMineCar(Parcel in) {
        id = in.readString();
        phone_id = in.readString();
        plate_number = in.readString();
        model_number = in.readString();
        buy_date = in.readString();
        status = in.readString();
        create_time = in.readString();
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<InfoMineCar> CREATOR = new Creator<InfoMineCar>() {
        @Override
        public InfoMineCar createFromParcel(Parcel in) {
            return new InfoMineCar(in);
        }

        @Override
        public InfoMineCar[] newArray(int size) {
            return new InfoMineCar[size];
        }
    };

    @Override
    public String toString() {
        return "InfoMineCar{" +
                "id='" + id + '\'' +
                ", phone_id='" + phone_id + '\'' +
                ", plate_number='" + plate_number + '\'' +
                ", model_number='" + model_number + '\'' +
                ", buy_date='" + buy_date + '\'' +
                ", status='" + status + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }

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

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getModel_number() {
        return model_number;
    }

    public void setModel_number(String model_number) {
        this.model_number = model_number;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, id through create_time, is the contract the Parcel constructor relies
        // on.
        dest.writeString(id);
        dest.writeString(phone_id);
        dest.writeString(plate_number);
        dest.writeString(model_number);
        dest.writeString(buy_date);
        dest.writeString(status);
        dest.writeString(create_time);
    }
}
