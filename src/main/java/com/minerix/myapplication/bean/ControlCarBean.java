/*
 * Wraps one list of CarInfoBean vehicles in control_car. The getter returns the stored list
 * itself.
 */
package com.minerix.myapplication.bean;

import java.util.List;

public class ControlCarBean {
    public List<CarInfoBean> control_car;

    public List<CarInfoBean> getControl_car() {
        return control_car;
    }

    public void setControl_car(List<CarInfoBean> control_car) {
        this.control_car = control_car;
    }
}
