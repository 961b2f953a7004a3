/*
 * Plain holder for one device record, where every field is a String. Any numeric, flag or time
 * meaning has to be parsed by the caller. The class declares no constructor, so the default
 * no-argument one lets reflection-based libraries create and fill it.
 */
package com.minerix.myapplication.bean;

/**
 * 用户设备信息
 */
public class UserDeviceInfoBean {

    /**
     * The fields are public and also exposed through accessors. Direct writes and setter writes
     * change the same value.
     */
    public String isdefault;
    public String devsn;
    public String pdid;
    public String devname;
    public String diyname;
    public String ihdb_control_key;
    public String ihdb_control_key_num;
    public String last_time;

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getDevsn() {
        return devsn;
    }

    public void setDevsn(String devsn) {
        this.devsn = devsn;
    }

    public String getDiyname() {
        return diyname;
    }

    public void setDiyname(String diyname) {
        this.diyname = diyname;
    }

    public String getIhdb_control_key() {
        return ihdb_control_key;
    }

    public void setIhdb_control_key(String ihdb_control_key) {
        this.ihdb_control_key = ihdb_control_key;
    }

    public String getIhdb_control_key_num() {
        return ihdb_control_key_num;
    }

    public void setIhdb_control_key_num(String ihdb_control_key_num) {
        this.ihdb_control_key_num = ihdb_control_key_num;
    }

    /**
     * isdefault is text, not a boolean, so callers must compare its string value.
     */
    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * last_time is kept as the raw string, with no parsing or format check.
     */
    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getPdid() {
        return pdid;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }
}
