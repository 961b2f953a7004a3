/*
 * Keeps the list of controllable devices that the view shows and reloads it from the device-list
 * request each time the presenter resumes. loadDevices shows a loading message and runs the
 * request on a background task. It then posts a main-thread step that replaces the contents of the
 * shared devices list and calls view.refresh. getControlDevices returns that same list instance,
 * so the view sees each update in place.
 */
package app.device.control;

import app.devicecontrol.ApiRequests;
import app.net.request.ResponseHandler;
import app.util.TaskRunner;

import com.blankj.utilcode.util.StringUtils;
import com.minerix.carlock.R;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.bean.DeviceInfoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP - presenter 实现类
 */
public class ControlPresenterImpl extends ControlPresenter {

    /**
     * This list is never reassigned, only cleared and refilled, so a reference returned by
     * getControlDevices stays current.
     */
    public final List<ControlDevBean> devices = new ArrayList<>();

    @Override
    public void init() {

    }

    @Override
    public void onResume() {
        // Every resume starts a fresh network load.
        loadDevices();
    }

    @Override
    public ControlModel createModel() {
        return new ControlModelImpl();
    }

    @Override
    public List<ControlDevBean> getControlDevices() {
        return devices;
    }

    public final void loadDevices() {
        view.showLoading(StringUtils.getString(R.string.string_in_the_synchronous));
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                ResponseHandler<DeviceInfoListBean> deviceListHandler = ApiRequests.getDeviceList("0");
                DeviceInfoListBean infoList = deviceListHandler.getResult();
                if (infoList != null) {
                    final List<ControlDevBean> deviceList = infoList.getControl_devname();
                    // On a null result or a null device list the previous devices are kept and
                    // refresh is skipped. The shown list is replaced on the main thread, where
                    // the adapter reads it.
                    if (deviceList != null) {
                        TaskRunner.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clear and addAll swap the contents in one main-thread step, so
                                // the adapter never sees a half-filled list.
                                devices.clear();
                                devices.addAll(deviceList);
                                view.refresh();
                            }
                        });
                    }
                }

                // This is reached on the null-result paths as well. It can run before the posted
                // refresh does.
                view.hideLoading();
            }
        });
    }
}
