/*
 * Parcelable holder for an order's transaction number and amount, both kept as strings.
 * writeToParcel and the Parcel constructor must use the same field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.velnemex.base.info;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoOfflineSearchOrder implements Parcelable {

    private String txn_no;
    private String amount;

    public String getTxn_no() {
        return txn_no;
    }

    public void setTxn_no(String txn_no) {
        this.txn_no = txn_no;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order txn_no then amount must match the read order in the Parcel constructor,
        // or the two values swap.
        parcel.writeString(txn_no);
        parcel.writeString(amount);
    }

    public InfoOfflineSearchOrder() {
    }

    protected InfoOfflineSearchOrder(Parcel in) {
        txn_no = in.readString();
        amount = in.readString();
    }

    public static final Creator<InfoOfflineSearchOrder> CREATOR = new Creator<InfoOfflineSearchOrder>() {
        @Override
        public InfoOfflineSearchOrder createFromParcel(Parcel source) {
            // Goes through the protected constructor, which reads the fields in the order they
            // were written.
            return new InfoOfflineSearchOrder(source);
        }

        @Override
        public InfoOfflineSearchOrder[] newArray(int size) {
            return new InfoOfflineSearchOrder[size];
        }
    };
}
