/*
 * Holds one device record as a set of string fields and lets Android pass it between components as
 * a Parcelable. The fields are public and also have getter and setter pairs that read or assign
 * them directly, with no checks or conversion. writeToParcel flattens the object, and the Parcel
 * constructor, reached through CREATOR, rebuilds it. Both walk all 23 fields in one fixed order,
 * so a field added or moved in one must be mirrored at the same position in the other.
 */
package com.minerix.myapplication.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * After the no-argument constructor every field is null, and callers may fill fields directly or
 * through setters in any order.
 */
public class DeviceInfoBean implements Parcelable {
    public String lend_aui_id; // 双方关系表ID
    public String lend_login_id;
    public String lend_aui_email;
    public String lend_aui_name;
    public String login_id;
    public String aui_email;
    public String aui_name;
    /**
     * The authorization type and start and end times are kept as raw strings, and nothing in this
     * class parses or compares them.
     */
    public String ibdr_authorization_type;
    public String ibdr_authorization_start_time;
    public String ibdr_authorization_end_time;
    public String ibdr_id;  // 设备绑定关系表ID
    public String ibcr_id;  // 绑定认证关系表ID
    public String pdid;     // 平台设备ID
    public String ihdc_id;  // 硬件设备认证表ID
    public String Url;      // 图片地址
    public String ihdb_control_key;
    public String ihdb_control_key_num;
    public String devsn;
    public String devname;  // 本地存储使用，当前登录用户绑定的主设备名称，站点上不提供
    public String diyname;

    /**
     * These accessors sit above the field they wrap, which is declared further down. Source
     * placement has no effect on the parcel, where the field's position comes only from the read
     * and write order.
     */
    public String getIbdr_other_data() {
        return ibdr_other_data;
    }

    public void setIbdr_other_data(String ibdr_other_data) {
        this.ibdr_other_data = ibdr_other_data;
    }

    public String ibdr_other_data;
    public String isdefault; // 别名管理中，特殊标记，是默认新建的别名；设备授权中：是最后一台当前账号设置的默认设备
    public String last_time;

    public String getAui_email() {
        return aui_email;
    }

    public String getAui_name() {
        return aui_name;
    }

    public String getDevname() {
        return devname;
    }

    public String getDevsn() {
        return devsn;
    }

    public String getDiyname() {
        return diyname;
    }

    public String getIbcr_id() {
        return ibcr_id;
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

    public String getIbdr_id() {
        return ibdr_id;
    }

    public String getIhdb_control_key() {
        return ihdb_control_key;
    }

    public String getIhdb_control_key_num() {
        return ihdb_control_key_num;
    }

    public String getIhdc_id() {
        return ihdc_id;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public String getLast_time() {
        return last_time;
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

    public String getLogin_id() {
        return login_id;
    }

    public String getPdid() {
        return pdid;
    }

    public String getUrl() {
        return Url;
    }

    public void setAui_email(String aui_email) {
        this.aui_email = aui_email;
    }

    public void setAui_name(String aui_name) {
        this.aui_name = aui_name;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public void setDevsn(String devsn) {
        this.devsn = devsn;
    }

    public void setDiyname(String diyname) {
        this.diyname = diyname;
    }

    public void setIbcr_id(String ibcr_id) {
        this.ibcr_id = ibcr_id;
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

    public void setIbdr_id(String ibdr_id) {
        this.ibdr_id = ibdr_id;
    }

    public void setIhdb_control_key(String ihdb_control_key) {
        this.ihdb_control_key = ihdb_control_key;
    }

    public void setIhdb_control_key_num(String ihdb_control_key_num) {
        this.ihdb_control_key_num = ihdb_control_key_num;
    }

    public void setIhdc_id(String ihdc_id) {
        this.ihdc_id = ihdc_id;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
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

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }

    /**
     * Assigns the capitalized Url field, which getUrl also reads. The parameter differs from the
     * field only in case, so no this qualifier is needed.
     */
    public void setUrl(String url) {
        Url = url;
    }

    /**
     * Reads values back strictly by position, because a Parcel carries no field names. If this
     * order drifted from writeToParcel by one step, each later value would land in its neighbour's
     * field silently rather than throwing.
     */
    public DeviceInfoBean(Parcel in) {
        lend_aui_id = in.readString();
        lend_login_id = in.readString();
        lend_aui_email = in.readString();
        lend_aui_name = in.readString();
        login_id = in.readString();
        aui_email = in.readString();
        aui_name = in.readString();
        ibdr_authorization_type = in.readString();
        ibdr_authorization_start_time = in.readString();
        ibdr_authorization_end_time = in.readString();
        ibdr_id = in.readString();
        ibcr_id = in.readString();
        pdid = in.readString();
        ihdc_id = in.readString();
        Url = in.readString();
        ihdb_control_key = in.readString();
        ihdb_control_key_num = in.readString();
        devsn = in.readString();
        devname = in.readString();
        diyname = in.readString();
        // ibdr_other_data is read 21st, right after diyname, matching its write position even
        // though the field is declared below its accessors.
        ibdr_other_data = in.readString();
        isdefault = in.readString();
        last_time = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel. It must
     * stay public, static and named CREATOR.
     */
    public static final Creator<DeviceInfoBean> CREATOR = new Creator<DeviceInfoBean>() {
        @Override
        public DeviceInfoBean createFromParcel(Parcel in) {
            return new DeviceInfoBean(in);
        }

        @Override
        public DeviceInfoBean[] newArray(int size) {
            // Returns an array of the requested size holding only nulls, for the framework to
            // fill.
            return new DeviceInfoBean[size];
        }
    };

    /**
     * Needed alongside the Parcel constructor so the object can be created empty and populated
     * afterwards.
     */
    public DeviceInfoBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the four lend_ fields, then login_id, aui_email and
        // aui_name, the three authorization fields, the four ids, Url, the two control key fields,
        // devsn, devname, diyname, then ibdr_other_data, isdefault and last_time. writeString
        // accepts null, and readString returns null for it, so unset fields survive the round
        // trip.
        dest.writeString(lend_aui_id);
        dest.writeString(lend_login_id);
        dest.writeString(lend_aui_email);
        dest.writeString(lend_aui_name);
        dest.writeString(login_id);
        dest.writeString(aui_email);
        dest.writeString(aui_name);
        dest.writeString(ibdr_authorization_type);
        dest.writeString(ibdr_authorization_start_time);
        dest.writeString(ibdr_authorization_end_time);
        dest.writeString(ibdr_id);
        dest.writeString(ibcr_id);
        dest.writeString(pdid);
        dest.writeString(ihdc_id);
        dest.writeString(Url);
        dest.writeString(ihdb_control_key);
        dest.writeString(ihdb_control_key_num);
        dest.writeString(devsn);
        dest.writeString(devname);
        dest.writeString(diyname);
        // Written 21st, matching the constructor's read of ibdr_other_data.
        dest.writeString(ibdr_other_data);
        dest.writeString(isdefault);
        dest.writeString(last_time);
    }
}
