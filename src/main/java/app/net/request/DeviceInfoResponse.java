/*
 * Response handler that, after a successful device-info reply, stores the control device names in
 * AppDataManager and calls notifyChanged, except in one case.
 */
package app.net.request;

import android.text.TextUtils;

import app.devicecontrol.AppDataManager;

import com.minerix.myapplication.bean.DeviceInfoListBean;

public class DeviceInfoResponse extends ResponseHandler<DeviceInfoListBean> {
    public String deviceId;

    public DeviceInfoResponse(TokenSource tokenSource, String deviceId) {
        super(tokenSource);
        this.deviceId = deviceId;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        // Storing is skipped only when the reply type is "61" and deviceId is not "0". Type "61"
        // with deviceId "0" still updates, as does any other type.
        if (isSuccess() && !(TextUtils.equals(getResponseType(), "61") && !TextUtils.equals(deviceId, "0"))) {
            AppDataManager.setControlDevices(getResult().getControl_devname());
            AppDataManager.notifyChanged();
        }

    }
}
