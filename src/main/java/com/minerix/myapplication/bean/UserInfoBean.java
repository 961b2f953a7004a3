/*
 * Carries five account strings and passes them between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel use the order aui_id, aui_login_id, aui_name, aui_type,
 * aui_email. CREATOR rebuilds instances through that constructor. The only declared constructor
 * takes a Parcel.
 */
package com.minerix.myapplication.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户(车辆绑定者)信息
 */
public class UserInfoBean implements Parcelable {

    public String aui_id;
    public String aui_login_id;
    public String aui_name;
    public String aui_type;

    public String getAui_id() {
        return aui_id;
    }

    public void setAui_id(String aui_id) {
        this.aui_id = aui_id;
    }

    public String getAui_login_id() {
        return aui_login_id;
    }

    public void setAui_login_id(String aui_login_id) {
        this.aui_login_id = aui_login_id;
    }

    public String getAui_name() {
        return aui_name;
    }

    public void setAui_name(String aui_name) {
        this.aui_name = aui_name;
    }

    public String getAui_type() {
        return aui_type;
    }

    public void setAui_type(String aui_type) {
        this.aui_type = aui_type;
    }

    public String getAui_email() {
        return aui_email;
    }

    public void setAui_email(String aui_email) {
        this.aui_email = aui_email;
    }

    /**
     * This field is declared after its accessors, but it is still fifth in the parcel order.
     */
    public String aui_email;

    /**
     * The reads must follow writeToParcel's order. Every field is a String, so a swapped pair such
     * as aui_name and aui_type would not fail; it would just exchange their values.
     */
    public UserInfoBean(Parcel in) {
        aui_id = in.readString();
        aui_login_id = in.readString();
        aui_name = in.readString();
        aui_type = in.readString();
        aui_email = in.readString();
    }


    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aui_id);
        dest.writeString(aui_login_id);
        dest.writeString(aui_name);
        dest.writeString(aui_type);
        dest.writeString(aui_email);
    }

    /**
     * Android looks up this public static final field to rebuild instances. newArray returns an
     * array of nulls for the framework to fill.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };


}
