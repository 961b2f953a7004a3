/*
 * Carries one vehicle record as five string fields plus a list of CarDeviceInfoBean devices, and
 * parcels the whole tree. writeToParcel writes the strings and then the typed list. The Parcel
 * constructor reads them back in the same order and hands each list element to
 * CarDeviceInfoBean.CREATOR.
 */
package com.minerix.myapplication.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 车辆信息对象类
 */
public class CarInfoBean implements Parcelable {
    public String ibcr_id;         //车辆ID
    public String ibcr_name;       //车辆名称
    public String ibcr_car_type;   //车辆分类（1：私家车，2：运营车）
    public String ibcr_license_plate;  //车牌号
    public String ibcr_addtime;    //添加时间
    public List<CarDeviceInfoBean> ibcr_cardevice; //车辆对应的关联设备


    public String getIbcr_addtime() {
        return ibcr_addtime;
    }

    public String getIbcr_car_type() {
        return ibcr_car_type;
    }

    public List<CarDeviceInfoBean> getIbcr_cardevice() {
        return ibcr_cardevice;
    }

    public String getIbcr_id() {
        return ibcr_id;
    }

    public String getIbcr_license_plate() {
        return ibcr_license_plate;
    }

    public String getIbcr_name() {
        return ibcr_name;
    }

    public void setIbcr_addtime(String ibcr_addtime) {
        this.ibcr_addtime = ibcr_addtime;
    }

    public void setIbcr_car_type(String ibcr_car_type) {
        this.ibcr_car_type = ibcr_car_type;
    }

    public void setIbcr_cardevice(List<CarDeviceInfoBean> ibcr_cardevice) {
        this.ibcr_cardevice = ibcr_cardevice;
    }

    public void setIbcr_id(String ibcr_id) {
        this.ibcr_id = ibcr_id;
    }

    public void setIbcr_license_plate(String ibcr_license_plate) {
        this.ibcr_license_plate = ibcr_license_plate;
    }

    public void setIbcr_name(String ibcr_name) {
        this.ibcr_name = ibcr_name;
    }

    @Override
    public String toString() {
        // The device list is appended through its own toString, which calls
        // CarDeviceInfoBean.toString on each element. A null list prints as null.
        return "CarInfoBean{" +
                "ibcr_id='" + ibcr_id + '\'' +
                ", ibcr_name='" + ibcr_name + '\'' +
                ", ibcr_car_type='" + ibcr_car_type + '\'' +
                ", ibcr_license_plate='" + ibcr_license_plate + '\'' +
                ", ibcr_addtime='" + ibcr_addtime + '\'' +
                ", ibcr_cardevice=" + ibcr_cardevice +
                '}';
    }

    public static final Creator<CarInfoBean> CREATOR = new Creator<CarInfoBean>() {
        @Override
        public CarInfoBean createFromParcel(Parcel in) {
            return new CarInfoBean(in);
        }

        @Override
        public CarInfoBean[] newArray(int size) {
            return new CarInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ibcr_id);
        dest.writeString(ibcr_name);
        dest.writeString(ibcr_car_type);
        dest.writeString(ibcr_license_plate);
        dest.writeString(ibcr_addtime);
        // writeTypedList accepts a null list and marks it as absent, and createTypedArrayList then
        // returns null. A missing device list therefore survives the round trip as null, not as an
        // empty list.
        dest.writeTypedList(ibcr_cardevice);
    }

    /**
     * No no-argument constructor is declared, so instances come only from this constructor,
     * normally through CREATOR.
     */
    public CarInfoBean(Parcel in) {
        ibcr_id = in.readString();
        ibcr_name = in.readString();
        ibcr_car_type = in.readString();
        ibcr_license_plate = in.readString();
        ibcr_addtime = in.readString();
        // Must stay last to match the write order. Each device is rebuilt by
        // CarDeviceInfoBean.CREATOR, so that class's read order must also match its own write
        // order.
        ibcr_cardevice = in.createTypedArrayList(CarDeviceInfoBean.CREATOR);
    }
}
