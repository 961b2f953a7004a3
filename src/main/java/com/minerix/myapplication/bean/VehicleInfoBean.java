/*
 * Vehicle record with eight String fields that moves between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel process the fields in one fixed order, from gvi_id to
 * gvi_car_logo. CREATOR is the entry point Android uses to call that constructor. clone returns a
 * shallow copy through Object.clone. The only declared constructor takes a Parcel, so copies are
 * made by cloning or by writing to and reading back from a parcel.
 */
package com.minerix.myapplication.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * 车辆信息实体
 */
public class VehicleInfoBean implements Parcelable, Cloneable {

    /**
     * gvi_id comes first in the parcel order. A new field must be added at the same position in
     * the constructor and in writeToParcel.
     */
    public String gvi_id;
    public String gvi_car_gcti_id;
    public String gvi_car_type_name;//车型名称 如奥迪B6
    public String gvi_car_engine_id;
    public String gvi_car_frame;
    public String gvi_car_production_time;
    public String gvi_car_pic;
    public String gvi_car_logo;//车标


    /**
     * Reads eight strings in the order writeToParcel writes them. A mismatch raises no error:
     * swapping the engine and frame reads, for example, would store the frame value in
     * gvi_car_engine_id.
     */
    public VehicleInfoBean(Parcel in) {
        gvi_id = in.readString();
        gvi_car_gcti_id = in.readString();
        gvi_car_type_name = in.readString();
        gvi_car_engine_id = in.readString();
        gvi_car_frame = in.readString();
        gvi_car_production_time = in.readString();
        gvi_car_pic = in.readString();
        gvi_car_logo = in.readString();
    }

    /**
     * Android finds this public static final CREATOR to rebuild instances. newArray returns an
     * array of nulls for the framework to fill.
     */
    public static final Creator<VehicleInfoBean> CREATOR = new Creator<VehicleInfoBean>() {
        @Override
        public VehicleInfoBean createFromParcel(Parcel in) {
            return new VehicleInfoBean(in);
        }

        @Override
        public VehicleInfoBean[] newArray(int size) {
            return new VehicleInfoBean[size];
        }
    };

    public String getGvi_car_engine_id() {
        return gvi_car_engine_id;
    }

    public void setGvi_car_engine_id(String gvi_car_engine_id) {
        this.gvi_car_engine_id = gvi_car_engine_id;
    }

    public String getGvi_car_frame() {
        return gvi_car_frame;
    }

    public void setGvi_car_frame(String gvi_car_frame) {
        this.gvi_car_frame = gvi_car_frame;
    }

    public String getGvi_car_gcti_id() {
        return gvi_car_gcti_id;
    }

    public void setGvi_car_gcti_id(String gvi_car_gcti_id) {
        this.gvi_car_gcti_id = gvi_car_gcti_id;
    }

    public String getGvi_car_logo() {
        return gvi_car_logo;
    }

    public void setGvi_car_logo(String gvi_car_logo) {
        this.gvi_car_logo = gvi_car_logo;
    }

    public String getGvi_car_pic() {
        return gvi_car_pic;
    }

    public void setGvi_car_pic(String gvi_car_pic) {
        this.gvi_car_pic = gvi_car_pic;
    }

    public String getGvi_car_production_time() {
        return gvi_car_production_time;
    }

    public void setGvi_car_production_time(String gvi_car_production_time) {
        this.gvi_car_production_time = gvi_car_production_time;
    }

    public String getGvi_car_type_name() {
        return gvi_car_type_name;
    }

    public void setGvi_car_type_name(String gvi_car_type_name) {
        this.gvi_car_type_name = gvi_car_type_name;
    }

    public String getGvi_id() {
        return gvi_id;
    }

    public void setGvi_id(String gvi_id) {
        this.gvi_id = gvi_id;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the constructor's read order, or unparcelled
        // objects get shifted values.
        dest.writeString(gvi_id);
        dest.writeString(gvi_car_gcti_id);
        dest.writeString(gvi_car_type_name);
        dest.writeString(gvi_car_engine_id);
        dest.writeString(gvi_car_frame);
        dest.writeString(gvi_car_production_time);
        dest.writeString(gvi_car_pic);
        dest.writeString(gvi_car_logo);
    }

    @NonNull
    @Override
    public VehicleInfoBean clone() throws CloneNotSupportedException {
        // Object.clone copies each field reference, and Strings are immutable, so changing a field
        // on the copy does not affect the original. Because the class implements Cloneable,
        // super.clone does not throw, but callers still have to handle the declared exception.
        return (VehicleInfoBean) super.clone();
    }

}
