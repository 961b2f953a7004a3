/*
 * Wraps a list of H5Type50ItemBean in control_devname, the same field name DeviceInfoListBean uses
 * for its ControlDevBean list.
 */
package com.minerix.myapplication.bean;

import java.util.List;

public class H5Type50Bean {
    public List<H5Type50ItemBean> control_devname;

    public List<H5Type50ItemBean> getControl_devname() {
        return control_devname;
    }

    public void setControl_devname(List<H5Type50ItemBean> control_devname) {
        this.control_devname = control_devname;
    }
}
