/*
 * Wraps one list of ControlDevBean records in control_devname. The accessors hand out and store
 * the list reference itself, not a copy.
 */
package com.minerix.myapplication.bean;

import java.util.List;

public class DeviceInfoListBean {
    public List<ControlDevBean> control_devname;

    public List<ControlDevBean> getControl_devname() {
        return control_devname;
    }

    public void setControl_devname(List<ControlDevBean> control_devname) {
        this.control_devname = control_devname;
    }
}
