/*
 * Delivery address that can travel between Android components as a Parcelable. It has no public
 * constructor or setters, so values arrive only through the Parcel constructor or by reflection.
 * writeToParcel and the Parcel constructor must keep one field order and type sequence, because a
 * Parcel is read by position.
 */
package com.mimevo.qualitygoods.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class AddressBean implements Parcelable {
    private int id;
    private int default_state;
    private String receiver;
    private String gender;
    private String mobile;
    /**
     * province and city are int ids, while district is a String alongside its separate name
     * fields.
     */
    private int province;
    private int city;
    private String district;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;

    public int getId() {
        return id;
    }

    public int getDefault_state() {
        return default_state;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same place
     * in both methods, or every later field is misread.
     */
    protected AddressBean(Parcel in) {
        id = in.readInt();
        default_state = in.readInt();
        receiver = in.readString();
        gender = in.readString();
        mobile = in.readString();
        province = in.readInt();
        city = in.readInt();
        district = in.readString();
        province_name = in.readString();
        city_name = in.readString();
        district_name = in.readString();
        address = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the one the Parcel constructor reads: two ints, three strings, two
        // ints, then five strings.
        dest.writeInt(id);
        dest.writeInt(default_state);
        dest.writeString(receiver);
        dest.writeString(gender);
        dest.writeString(mobile);
        dest.writeInt(province);
        dest.writeInt(city);
        dest.writeString(district);
        dest.writeString(province_name);
        dest.writeString(city_name);
        dest.writeString(district_name);
        dest.writeString(address);
    }

    /**
     * Required by Android to rebuild instances from a Parcel, for example from an Intent extra.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            // Only allocates the array; the platform fills the slots.
            return new AddressBean[size];
        }
    };
}
