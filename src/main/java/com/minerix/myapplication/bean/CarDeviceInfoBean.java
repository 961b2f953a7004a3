/*
 * Carries one device record as eleven string fields and lets it travel between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. The getters and setters touch
 * the fields directly, and toString lists every field for logging.
 */
package com.minerix.myapplication.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆设备信息对象类
 */
public class CarDeviceInfoBean implements Parcelable {
    public String pdid;        //设备ID
    public String ihdc_id;         //控车ID
    public String devsn;           //设备编号
    public String Url;             //Url
    public String devname;         //设备名称
    public String diyname;         //自定义名称
    public String isdefault;       //是否默认（主车）
    public String last_time;       //更新时间
    public String ibdr_other_data; //其他信息
    public String ihdb_control_key;//控车密钥
    public String ihdb_control_key_num;//控车密钥数量

    public String getDevname() {
        return devname;
    }

    public String getDevsn() {
        return devsn;
    }

    public String getDiyname() {
        return diyname;
    }

    public String getIbdr_other_data() {
        return ibdr_other_data;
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

    public String getPdid() {
        return pdid;
    }

    public String getUrl() {
        return Url;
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

    public void setIbdr_other_data(String ibdr_other_data) {
        this.ibdr_other_data = ibdr_other_data;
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

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }

    public void setUrl(String url) {
        Url = url;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, for example pdid='null', so a
        // null field and the literal string "null" look the same in logs.
        return "CarDeviceInfoBean{" +
                "pdid='" + pdid + '\'' +
                ", ihdc_id='" + ihdc_id + '\'' +
                ", devsn='" + devsn + '\'' +
                ", Url='" + Url + '\'' +
                ", devname='" + devname + '\'' +
                ", diyname='" + diyname + '\'' +
                ", isdefault='" + isdefault + '\'' +
                ", last_time='" + last_time + '\'' +
                ", ibdr_other_data='" + ibdr_other_data + '\'' +
                ", ihdb_control_key='" + ihdb_control_key + '\'' +
                ", ihdb_control_key_num='" + ihdb_control_key_num + '\'' +
                '}';
    }

    /**
     * Parcel readers use this to rebuild instances, including CarInfoBean's createTypedArrayList
     * for its device list. newArray only allocates an array of the given size filled with nulls.
     */
    public static final Creator<CarDeviceInfoBean> CREATOR = new Creator<CarDeviceInfoBean>() {
        @Override
        public CarDeviceInfoBean createFromParcel(Parcel in) {
            return new CarDeviceInfoBean(in);
        }

        @Override
        public CarDeviceInfoBean[] newArray(int size) {
            return new CarDeviceInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 reports that no special objects such as file descriptors are among the
        // written fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout. The Parcel constructor must read the same
        // fields in the same order, so adding, removing or reordering a field needs the same
        // change in both places; otherwise every later value lands in the wrong field.
        dest.writeString(pdid);
        dest.writeString(ihdc_id);
        dest.writeString(devsn);
        dest.writeString(Url);
        dest.writeString(devname);
        dest.writeString(diyname);
        dest.writeString(isdefault);
        dest.writeString(last_time);
        dest.writeString(ibdr_other_data);
        dest.writeString(ihdb_control_key);
        dest.writeString(ihdb_control_key_num);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. writeString keeps nulls, so a field
     * that was null comes back null.
     */
    public CarDeviceInfoBean(Parcel in) {
        pdid = in.readString();
        ihdc_id = in.readString();
        devsn = in.readString();
        Url = in.readString();
        devname = in.readString();
        diyname = in.readString();
        isdefault = in.readString();
        last_time = in.readString();
        ibdr_other_data = in.readString();
        ihdb_control_key = in.readString();
        ihdb_control_key_num = in.readString();
    }

    /**
     * Leaves every field null. It has to be declared explicitly, because declaring the Parcel
     * constructor removes the implicit no-argument one.
     */
    public CarDeviceInfoBean() {
    }
}
