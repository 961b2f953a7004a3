/*
 * Pairs a device serial string with a binding-state string whose values 0 to 3 are listed in the
 * field comment. Both fields stay null unless the two-argument constructor is used.
 */
package com.minerix.myapplication.bean;

public class DeviceSnBean {
    public String deviceSn;
    /**
     * 0未绑定,1已绑定自己,2已绑定他人,3已绑定多人
     */
    public String bindState;

    public DeviceSnBean() {
    }

    public String getBindState() {
        return bindState;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setBindState(String bindState) {
        this.bindState = bindState;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public DeviceSnBean(String deviceSn, String bindState) {
        this.deviceSn = deviceSn;
        this.bindState = bindState;
    }
}
