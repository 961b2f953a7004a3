/*
 * Holds two groups of identity strings for an account: plain fields, and a second group whose
 * fields are prefixed lend_. It passes them between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle all seven fields in one fixed order, and CREATOR rebuilds
 * each instance through that constructor. clone gives a shallow copy through Object.clone, which
 * is allowed because the class implements Cloneable.
 */
package com.minerix.myapplication.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * 身份信息实体
 */
public class IndentityBean implements Parcelable,Cloneable {

    public String login_id;
    public String aui_email;
    public String aui_name;

    public String lend_aui_id;
    public String lend_login_id;
    public String lend_aui_email;
    public String lend_aui_name;

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them. Every field is a
     * String, so a mismatched order does not fail; it quietly puts values into the wrong fields. A
     * new field must be added at the same position in both methods.
     */
    public IndentityBean(Parcel in) {
        login_id = in.readString();
        aui_email = in.readString();
        aui_name = in.readString();

        lend_aui_id = in.readString();
        lend_login_id = in.readString();
        lend_aui_email = in.readString();
        lend_aui_name = in.readString();
    }

    public String getAui_email() {
        return aui_email;
    }

    public String getAui_name() {
        return aui_name;
    }

    public String getLend_aui_email() {
        return lend_aui_email;
    }

    public String getLend_aui_id() {
        return lend_aui_id;
    }

    public String getLend_aui_name() {
        return lend_aui_name;
    }

    public String getLend_login_id() {
        return lend_login_id;
    }

    public void setAui_email(String aui_email) {
        this.aui_email = aui_email;
    }

    public void setAui_name(String aui_name) {
        this.aui_name = aui_name;
    }

    public void setLend_aui_email(String lend_aui_email) {
        this.lend_aui_email = lend_aui_email;
    }

    public void setLend_aui_id(String lend_aui_id) {
        this.lend_aui_id = lend_aui_id;
    }

    public void setLend_aui_name(String lend_aui_name) {
        this.lend_aui_name = lend_aui_name;
    }

    public void setLend_login_id(String lend_login_id) {
        this.lend_login_id = lend_login_id;
    }


    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    @Override
    public int describeContents() {
        // Zero declares that no special objects, such as file descriptors, are written into the
        // parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor's read order exactly.
        dest.writeString(login_id);
        dest.writeString(aui_email);
        dest.writeString(aui_name);

        dest.writeString(lend_aui_id);
        dest.writeString(lend_login_id);
        dest.writeString(lend_aui_email);
        dest.writeString(lend_aui_name);
    }

    @NonNull
    @Override
    public IndentityBean clone() throws CloneNotSupportedException {
        // Object.clone copies each field reference. Strings are immutable, so setting a field on
        // the copy leaves the original unchanged.
        return (IndentityBean) super.clone();
    }

    /**
     * Android finds this public static final CREATOR to rebuild instances; newArray returns an
     * array filled with nulls.
     */
    public static final Creator<IndentityBean> CREATOR = new Creator<IndentityBean>() {
        @Override
        public IndentityBean createFromParcel(Parcel in) {
            return new IndentityBean(in);
        }

        @Override
        public IndentityBean[] newArray(int size) {
            return new IndentityBean[size];
        }
    };
}
