/*
 * Parcelable order creation result: order id, total price String and delivery contact. The Parcel
 * constructor and writeToParcel both use one int followed by four strings, and must change
 * together.
 */
package com.mimevo.qualitygoods.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单结果 (每个品牌一单)
 */
public class OrderCreateBean implements Parcelable {
    private int id;
    private String tot_price;
    private String receiver;
    private String mobile;
    private String address;

    public int getId() {
        return id;
    }

    public String getTot_price() {
        return tot_price;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Reading out of order would shift every later string into the wrong field.
     */
    protected OrderCreateBean(Parcel in) {
        id = in.readInt();
        tot_price = in.readString();
        receiver = in.readString();
        mobile = in.readString();
        address = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(tot_price);
        dest.writeString(receiver);
        dest.writeString(mobile);
        dest.writeString(address);
    }

    /**
     * Lets the platform rebuild the bean from an Intent extra or saved state.
     */
    public static final Creator<OrderCreateBean> CREATOR = new Creator<OrderCreateBean>() {
        @Override
        public OrderCreateBean createFromParcel(Parcel in) {
            return new OrderCreateBean(in);
        }

        @Override
        public OrderCreateBean[] newArray(int size) {
            return new OrderCreateBean[size];
        }
    };
}
