/*
 * Holds one device assignment record as seventeen string fields plus a nested IndentityBean, and
 * supports both Parcelable transfer and shallow cloning. writeToParcel writes the strings in
 * declaration order and then the nested bean. The Parcel constructor reads them back in that same
 * order, so the two methods must change together. clone copies field references, so a clone and
 * its original share one IndentityBean instance.
 */
package com.minerix.myapplication.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * 设备信息对象类
 */
public class ControlDevBean implements Parcelable, Cloneable {

    public String ibdr_id;
    public String ibdr_ibcr_id;
    public String ibdr_pid;
    public String ibdr_ihdcid;
    public String ibdr_pdid;
    public String ibdr_default_device; //是否是默认设备
    public String ibdr_devsn; //设备编码
    public String ibdr_name;
    public String ibdr_other_data; //其他信息 || 使用对象的内容信息
    public String ibdr_last_time;  //上一次刷新设备信息的时间戳（并非表中的时间戳）
    public String ibdr_authorization_type; // 授控权限类型（1为车辆控制，2为记录仪）
    public String ibdr_authorization_start_time; //授权开始时间（“0”表示不限制）
    public String ibdr_authorization_end_time; //授权结束时间（“0”表示不限制）

    public String ihdb_control_key;//控车密钥
    public String ihdb_control_key_num;//控车密钥数量
    public String devname;//设备型号
    public String devnameV2;//设备名称
    /**
     * Declared as IndentityBean. That type must be Parcelable for the writeParcelable and
     * readParcelable calls below to compile.
     */
    public IndentityBean identity_data;//设备对象的具体内容||使用者对象的具体内容

    public String getDevname() {
        return devname;
    }

    public String getDevnameV2() {
        return devnameV2;
    }

    public String getIbdr_authorization_end_time() {
        return ibdr_authorization_end_time;
    }

    public String getIbdr_authorization_start_time() {
        return ibdr_authorization_start_time;
    }

    public String getIbdr_authorization_type() {
        return ibdr_authorization_type;
    }

    public String getIbdr_default_device() {
        return ibdr_default_device;
    }

    public String getIbdr_devsn() {
        return ibdr_devsn;
    }

    public String getIbdr_ibcr_id() {
        return ibdr_ibcr_id;
    }

    public String getIbdr_id() {
        return ibdr_id;
    }

    public String getIbdr_ihdcid() {
        return ibdr_ihdcid;
    }

    public String getIbdr_last_time() {
        return ibdr_last_time;
    }

    public String getIbdr_name() {
        return ibdr_name;
    }

    public String getIbdr_other_data() {
        return ibdr_other_data;
    }

    public String getIbdr_pdid() {
        return ibdr_pdid;
    }

    public String getIbdr_pid() {
        return ibdr_pid;
    }

    public IndentityBean getIdentity_data() {
        return identity_data;
    }

    public String getIhdb_control_key() {
        return ihdb_control_key;
    }

    public String getIhdb_control_key_num() {
        return ihdb_control_key_num;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public void setDevnameV2(String devnameV2) {
        this.devnameV2 = devnameV2;
    }

    public void setIbdr_authorization_end_time(String ibdr_authorization_end_time) {
        this.ibdr_authorization_end_time = ibdr_authorization_end_time;
    }

    public void setIbdr_authorization_start_time(String ibdr_authorization_start_time) {
        this.ibdr_authorization_start_time = ibdr_authorization_start_time;
    }

    public void setIbdr_authorization_type(String ibdr_authorization_type) {
        this.ibdr_authorization_type = ibdr_authorization_type;
    }

    public void setIbdr_default_device(String ibdr_default_device) {
        this.ibdr_default_device = ibdr_default_device;
    }

    public void setIbdr_devsn(String ibdr_devsn) {
        this.ibdr_devsn = ibdr_devsn;
    }

    public void setIbdr_ibcr_id(String ibdr_ibcr_id) {
        this.ibdr_ibcr_id = ibdr_ibcr_id;
    }

    public void setIbdr_id(String ibdr_id) {
        this.ibdr_id = ibdr_id;
    }

    public void setIbdr_ihdcid(String ibdr_ihdcid) {
        this.ibdr_ihdcid = ibdr_ihdcid;
    }

    public void setIbdr_last_time(String ibdr_last_time) {
        this.ibdr_last_time = ibdr_last_time;
    }

    public void setIbdr_name(String ibdr_name) {
        this.ibdr_name = ibdr_name;
    }

    public void setIbdr_other_data(String ibdr_other_data) {
        this.ibdr_other_data = ibdr_other_data;
    }

    public void setIbdr_pdid(String ibdr_pdid) {
        this.ibdr_pdid = ibdr_pdid;
    }

    public void setIbdr_pid(String ibdr_pid) {
        this.ibdr_pid = ibdr_pid;
    }

    public void setIdentity_data(IndentityBean identity_data) {
        this.identity_data = identity_data;
    }

    public void setIhdb_control_key(String ihdb_control_key) {
        this.ihdb_control_key = ihdb_control_key;
    }

    public void setIhdb_control_key_num(String ihdb_control_key_num) {
        this.ihdb_control_key_num = ihdb_control_key_num;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout and must match the constructor exactly. A
        // mismatch shifts every later value into the wrong field.
        dest.writeString(ibdr_id);
        dest.writeString(ibdr_ibcr_id);
        dest.writeString(ibdr_pid);
        dest.writeString(ibdr_ihdcid);
        dest.writeString(ibdr_pdid);
        dest.writeString(ibdr_default_device);
        dest.writeString(ibdr_devsn);
        dest.writeString(ibdr_name);
        dest.writeString(ibdr_other_data);
        dest.writeString(ibdr_last_time);
        dest.writeString(ibdr_authorization_type);
        dest.writeString(ibdr_authorization_start_time);
        dest.writeString(ibdr_authorization_end_time);
        dest.writeString(ihdb_control_key);
        dest.writeString(ihdb_control_key_num);
        dest.writeString(devname);
        dest.writeString(devnameV2);
        // writeParcelable records the nested object's class name before its contents and accepts
        // null. A missing identity_data therefore comes back as null.
        dest.writeParcelable(identity_data, flags);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the contents.
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor. newArray returns an array
     * filled with nulls.
     */
    public static final Creator<ControlDevBean> CREATOR = new Creator<ControlDevBean>() {
        @Override
        public ControlDevBean createFromParcel(Parcel in) {
            return new ControlDevBean(in);
        }

        @Override
        public ControlDevBean[] newArray(int size) {
            return new ControlDevBean[size];
        }
    };

    /**
     * This is the only declared constructor, so instances come either from a Parcel or from clone;
     * the class has no empty constructor.
     */
    public ControlDevBean(Parcel in) {
        ibdr_id = in.readString();
        ibdr_ibcr_id = in.readString();
        ibdr_pid = in.readString();
        ibdr_ihdcid = in.readString();
        ibdr_pdid = in.readString();
        ibdr_default_device = in.readString();
        ibdr_devsn = in.readString();
        ibdr_name = in.readString();
        ibdr_other_data = in.readString();
        ibdr_last_time = in.readString();
        ibdr_authorization_type = in.readString();
        ibdr_authorization_start_time = in.readString();
        ibdr_authorization_end_time = in.readString();
        ihdb_control_key = in.readString();
        ihdb_control_key_num = in.readString();
        devname = in.readString();
        devnameV2 = in.readString();
        // Passes IndentityBean's class loader so the class name written by writeParcelable can be
        // resolved. It is read last because it was written last.
        identity_data = in.readParcelable(IndentityBean.class.getClassLoader());
    }

    @NonNull
    @Override
    public ControlDevBean clone() throws CloneNotSupportedException {
        return (ControlDevBean) super.clone();
    }
}
