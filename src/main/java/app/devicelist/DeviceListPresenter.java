/*
 * Loads the device list for a fragment whose "type" argument selects borrow, lend or neither mode.
 * init reads the mode once, and every resume calls loadDevices. loadDevices fetches the list on a
 * TaskRunner worker and swaps it into devices on the main thread before telling the view. The
 * adapter-facing list object is refilled rather than replaced, so getControlDevices always returns
 * the same instance.
 */
package app.devicelist;

import android.os.Bundle;
import android.text.TextUtils;

import app.devicecontrol.ApiRequests;
import app.net.request.ResponseHandler;
import app.util.TaskRunner;

import com.blankj.utilcode.util.StringUtils;
import com.minerix.carlock.R;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.bean.DeviceInfoListBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceListPresenter extends DeviceListPresenterBase {

    /**
     * Compared against the localized borrow and lend strings; stays null when the fragment has no
     * arguments, so neither mode is true.
     */
    public String deviceType;
    public final List<ControlDevBean> devices = new ArrayList<>();

    @Override
    public List<ControlDevBean> getControlDevices() {
        return devices;
    }

    @Override
    public boolean isBorrowMode() {
        return TextUtils.equals(deviceType, StringUtils.getString(R.string.string_borrow));
    }

    @Override
    public boolean isLendMode() {
        return TextUtils.equals(deviceType, StringUtils.getString(R.string.string_lend));
    }

    @Override
    public void init() {
        Bundle args = view.getFragment().getArguments();
        if (args != null) {
            deviceType = args.getString("type");
        }
    }

    @Override
    public DeviceListModelBase createModel() {
        return new DeviceListModel();
    }

    @Override
    public void resume() {
        loadDevices();
    }

    public final void loadDevices() {
        // A sync message is shown before the fetch; hideLoading follows it whether or not a list
        // came back.
        view.showMessage(StringUtils.getString(R.string.string_in_the_synchronous));

        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // Lend mode and the default mode both pass "10", so they request the same list.
                String source = isBorrowMode() ? "20" : "10";
                ResponseHandler<DeviceInfoListBean> response = ApiRequests.getDeviceList(source);
                DeviceInfoListBean deviceInfoListBean = response.getResult();
                if (deviceInfoListBean != null) {
                    final List<ControlDevBean> control_devname = deviceInfoListBean.getControl_devname();
                    // The old list is kept when the response or its list is missing. The shown
                    // list is replaced on the main thread, where the adapter reads it.
                    if (control_devname != null) {
                        TaskRunner.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                devices.clear();
                                devices.addAll(control_devname);
                                view.onDevicesLoaded();
                            }
                        });
                    }
                }
                // hideLoading runs on the worker and can run before the main-thread swap posted
                // above.
                view.hideLoading();
            }
        });
    }
}
