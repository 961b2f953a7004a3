/*
 * Checks whether a Bluetooth connection can start, and adds or removes one callback in the
 * app-wide MyApp.callbacks collection on behalf of a view. registerCallback and unregisterCallback
 * are meant to be called as a pair, because the collection outlives the view. isReadyToConnect
 * shows a toast for the first unmet condition and, when Bluetooth is off, also asks the platform
 * to turn it on through the view's activity.
 */
package app.ble.connect;

import android.content.Intent;
import android.text.TextUtils;

import app.devicecontrol.AppHelper;
import app.mvp.BaseView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.android24gsdk.BLEToothManager;
import com.minerix.carlock.R;
import com.minerix.myapplication.base.MyApp;

public class BleEnableHelper
{
    public BLEToothManager.ITjj24GCallback callback;
    public BaseView bleBase;

    public BleEnableHelper(BaseView bleBase, BLEToothManager.ITjj24GCallback callback)
    {
        this.bleBase = bleBase;
        this.callback = callback;
    }

    public void enableBluetooth()
    {
        // The enable request uses the view's activity only while the view is active; otherwise
        // nothing happens.
        if (bleBase.isActive())
        {
            BLEToothManager.getInstance().enable(bleBase.getActivity(), 111);
        }
    }

    /**
     * 功能描述: 注册callBack
     *
     */
    public void registerCallback()
    {
        MyApp.callbacks.add(callback);
    }

    /**
     * 功能描述: 准备好连接, 低功耗蓝牙
     *
     * @return : true准备好了
     */
    public boolean isReadyToConnect()
    {
        if (!BLEToothManager.getInstance().isEnabled())
        {
            ToastUtils.showShort(StringUtils.getString(R.string.string_ble_not_open));
            enableBluetooth();
            return false;
        }

        if (TextUtils.isEmpty(AppHelper.DeviceInfo.getDefaultDeviceSn()))
        {
            ToastUtils.showShort(StringUtils.getString(R.string.string_your_default_car_do_not_bind_device));
            return false;
        }

        // A missing secret key returns false with no toast, unlike the two checks above.
        if (!TextUtils.isEmpty(MyApp.keyStore.getSecretKey()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void unregisterCallback()
    {
        MyApp.callbacks.remove(callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
}
