/*
 * Declares the save actions the time-setting screen can trigger. Each action takes a start time
 * string and an end time string for the device schedule.
 */
package app.control.timeset;

import app.mvp.BasePresenter;

public abstract class TimeSetPresenter extends BasePresenter<TimeSetView, TimeSetRouter> {

    public abstract void saveDeviceTime(String startTime, String endTime);

    public abstract void saveSchedule(String startTime, String endTime);

    public abstract void saveOnceSchedule(String startTime, String endTime);

    public abstract void saveRepeatSchedule(String startTime, String endTime);
}
