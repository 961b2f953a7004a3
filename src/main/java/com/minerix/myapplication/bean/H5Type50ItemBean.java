/*
 * Holds one flat device entry as sixteen string fields. It has every field of CarDeviceInfoBean,
 * plus ibdr_id and the authorization fields also found in ControlDevBean, plus the vehicle id
 * ibcr_id. Unlike those classes it is not Parcelable and has no toString, so it cannot go into a
 * Parcel directly and prints as a default object reference.
 */
package com.minerix.myapplication.bean;

public class H5Type50ItemBean {
    public String devname;         //设备名称
    /**
     * The authorization fields are kept as text, in the same form as in ControlDevBean; nothing
     * here converts or validates them.
     */
    public String ibdr_authorization_end_time;
    public String ibdr_authorization_start_time;
    public String ibdr_authorization_type;
    public String ibdr_id;
    public String ibdr_other_data;
    public String ihdb_control_key;
    public String ihdb_control_key_num;
    public String ihdc_id;         //控车ID
    public String pdid;        //设备ID
    /**
     * The field name is capitalised. Its accessors are getUrl and setUrl, and setUrl assigns
     * without this because its parameter is the lower-case url.
     */
    public String Url;             //Url
    public String devsn;           //设备编号
    public String diyname;         //自定义名称
    public String isdefault;       //是否默认（主车）
    public String last_time;       //更新时间
    /**
     * CarInfoBean uses the same field name, ibcr_id, for its vehicle id.
     */
    public String ibcr_id;         //车辆ID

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
}
