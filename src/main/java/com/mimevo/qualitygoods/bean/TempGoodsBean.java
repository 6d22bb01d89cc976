/*
 * Carries a goods line selected for checkout between screens as a Parcelable: id, count and unit
 * price. CREATOR rebuilds an instance through the Parcel constructor, which must read fields in
 * the same order that writeToParcel writes them.
 */
package com.mimevo.qualitygoods.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 结算商品: 购物车记录 id, 数量, 单价
 */
public class TempGoodsBean implements Parcelable {
    private int id;
    private int num;
    /**
     * A double, so totals pick up binary rounding; for example, 3 × 19.9 gives 59.699999999999996.
     */
    private double price;

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public double getPrice() {
        return price;
    }

    public TempGoodsBean(int id, int num, double price) {
        this.id = id;
        this.num = num;
        this.price = price;
    }

    /**
     * Reads int, int, double to mirror writeToParcel; reordering either side would put values in
     * the wrong fields.
     */
    protected TempGoodsBean(Parcel in) {
        id = in.readInt();
        num = in.readInt();
        price = in.readDouble();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(num);
        dest.writeDouble(price);
    }

    public static final Creator<TempGoodsBean> CREATOR = new Creator<TempGoodsBean>() {
        @Override
        public TempGoodsBean createFromParcel(Parcel in) {
            return new TempGoodsBean(in);
        }

        @Override
        public TempGoodsBean[] newArray(int size) {
            return new TempGoodsBean[size];
        }
    };
}
