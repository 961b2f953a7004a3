/*
 * Shows one device's details as label/value rows and runs rename, set-default and unbind requests
 * for it. init reads the device from the launching intent's "deviceInfoBean" extra, builds the
 * rows in updateDeviceInfo and subscribes to the EventBus. Each request runs on a TaskRunner
 * worker, dismisses the view's dialogs, and on success updates deviceInfo or reloads the default
 * device, refills the rows and reports success. rebuildRows fills values by matching each row's
 * label text. A Type55Event received while a view is attached unsubscribes the presenter and
 * reports success.
 */
package app.deviceinfo;

import android.content.Intent;
import android.text.TextUtils;

import app.control.device.DeviceControlPresenter;
import app.control.device.DeviceControlRouter;
import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppDataManager;
import app.devicecontrol.AppHelper;
import app.event.Type55Event;
import app.net.request.ResponseHandler;
import app.util.TaskRunner;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.carlock.R;
import com.minerix.myapplication.bean.ControlDevBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *DeviceInfoPresenter 设备信息
 */
public class DeviceInfoPresenter extends DeviceControlPresenter {
    /**
     * The device shown; replaced by updateDeviceInfo and renamed in place by setDeviceName.
     */
    public ControlDevBean deviceInfo;
    /**
     * Each entry is {label, value}; the same list object is cleared and refilled, never replaced,
     * so the view can keep its reference.
     */
    public List<String[]> infoRows = new ArrayList<>();

    @Override
    public void init() {
        Intent intent = view.getActivity().getIntent();
        ControlDevBean deviceInfoBean = intent.getParcelableExtra("deviceInfoBean");
        updateDeviceInfo(deviceInfoBean);

        // The check keeps a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void destroy() {
        // Unsubscribing first stops onType55Event from reaching a destroyed view.
        unregisterBus();
        super.destroy();
    }

    @Override
    public DeviceControlRouter createModel() {
        return new DeviceInfoModel();
    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isAvailable() {
        // Available means the shown device is the default one; rebuildRows turns this into the
        // yes/no value of the default row.
        return AppHelper.DeviceInfo.isDefaultDevice(deviceInfo);
    }

    @Override
    public ControlDevBean getDevice() {
        return deviceInfo;
    }

    @Override
    public List<String[]> getInfoRows() {
        return infoRows;
    }

    @Override
    public String getDeviceSn() {
        return AppHelper.DeviceInfo.getDeviceSn(deviceInfo);
    }

    public final void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void updateDeviceInfo(ControlDevBean device) {
        deviceInfo = device;
        // Rows are rebuilt from scratch with empty values, so switching to a device without shared
        // authorization drops the lend row.
        infoRows.clear();
        infoRows.add(new String[]{StringUtils.getString(R.string.string_car_name), ""});
        infoRows.add(new String[]{StringUtils.getString(R.string.string_default_car), ""});
        infoRows.add(new String[]{StringUtils.getString(R.string.string_device_number), ""});


        // The fourth row appears only for a shared authorization, and its value stays empty
        // because rebuildRows fills none but the first three labels.
        if (AppHelper.DeviceInfo.isSharedAuthorization(device)) {
            infoRows.add(new String[]{StringUtils.getString(R.string.string_vehicle_lend), ""});
        }

        rebuildRows();
    }

    @Override
    public void setDeviceName(final String name) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // On failure deviceInfo keeps its old name; the dialogs are dismissed either way.
                String deviceSn = deviceInfo.getIbdr_devsn();
                ResponseHandler<String> response = ApiRequests.renameDevice(deviceSn, name);
                view.dismissDialogs();
                if (response.isSuccess()) {
                    // The local bean is renamed only after the server accepts the name, then
                    // rebuildRows shows it.
                    deviceInfo.setIbdr_name(name);
                    rebuildRows();
                    view.onOperationSuccess();
                }
            }
        });
    }

    public final void rebuildRows() {
        // Both values are computed once before the loop; an empty or missing serial shows the
        // not-bound text instead.
        int yesNoRes = isAvailable() ? R.string.string_yes : R.string.string_no;
        String deviceNumber = getDeviceSn();
        if (TextUtils.isEmpty(deviceNumber)) {
            deviceNumber = Utils.getApp().getString(R.string.string_not_bound);
        }
        // Rows are matched by label text, so a row whose label matches none of the three keeps its
        // current value.
        for (String[] row : infoRows) {
            if (TextUtils.equals(row[0], StringUtils.getString(R.string.string_car_name))) {
                row[1] = AppHelper.DeviceInfo.getDeviceName(deviceInfo);
            } else if (TextUtils.equals(row[0], StringUtils.getString(R.string.string_default_car))) {
                row[1] = Utils.getApp().getString(yesNoRes);
            } else if (TextUtils.equals(row[0], StringUtils.getString(R.string.string_device_number))) {
                row[1] = deviceNumber;
            }
        }
        // Reached from init and from the worker threads of setDeviceName and setAsDefault.
        view.refreshRows();

    }

    @Override
    public void setAsDefault() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // On success the default device is reloaded from AppDataManager, replacing
                // deviceInfo and rebuilding every row.
                ResponseHandler<String> response = ApiRequests.setDefaultDevice(getDeviceSn());
                view.dismissDialogs();
                if (response.isSuccess()) {
                    updateDeviceInfo(AppDataManager.getDefaultDevice());
                    view.onOperationSuccess();
                }
            }
        });
    }

    @Override
    public void unbind() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // A successful unbind reports success without changing deviceInfo or the rows.
                ResponseHandler<String> response = ApiRequests.unbindAccount(getDeviceSn());
                view.dismissDialogs();
                if (response.isSuccess()) {
                    view.onOperationSuccess();
                }
            }
        });
    }

    /**
     * Delivered on the main thread; with no view attached the event is ignored and the
     * subscription stays in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onType55Event(Type55Event event) {
        if (view != null) {
            unregisterBus();
            view.onOperationSuccess();
        }
    }
}
