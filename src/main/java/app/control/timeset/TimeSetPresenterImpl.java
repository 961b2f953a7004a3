/*
 * Backs the time-setting screen. init reads the source page, device and user from the launching
 * intent and hands them to the view. The four save actions pass a type code and an id into
 * saveTime. saveTime validates the strings on the main thread and shows a progress dialog. It then
 * sends the schedule request on a background task and returns to the main thread to close the
 * dialog. On success it posts a Type55Event and finishes the activity with RESULT_OK. init must
 * run before any save, because the saves read deviceBean and userInfo.
 */
package app.control.timeset;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppHelper;
import app.net.request.ResponseHandler;
import app.event.Type55Event;
import app.util.TaskRunner;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.carlock.R;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

public class TimeSetPresenterImpl extends TimeSetPresenter {
    /**
     * Filled by init from intent extras; null before init or when the extra is absent.
     */
    public String fromPage;
    public ControlDevBean deviceBean;
    public UserInfoBean userInfo;


    @Override
    public TimeSetRouter createRouter() {
        return new TimeSetRouterImpl();
    }

    @Override
    public void init() {
        Activity activity = view.getActivity();
        Intent intent = activity.getIntent();
        fromPage = intent.getStringExtra("fromPage");
        deviceBean = intent.getParcelableExtra("deviceInfoBean");
        userInfo = intent.getParcelableExtra("userInfoBean");
        view.showEditPage(fromPage, deviceBean, userInfo);
    }

    @Override
    public void start() {

    }

    @Override
    public void saveDeviceTime(final String startTime, final String endTime) {
        // Sends the user's id where the other saves send the device's lend id; the type code
        // matches saveSchedule.
        saveTime("10", AppHelper.UserInfoUtils.getUserId(userInfo), startTime, endTime);
    }

    @Override
    public void saveSchedule(String startTime, String endTime) {
        saveTime("10", AppHelper.DeviceInfo.getLendAuiId(deviceBean), startTime, endTime);
    }

    @Override
    public void saveOnceSchedule(String startTime, String endTime) {
        // Identical to saveSchedule; only saveRepeatSchedule sends type "20".
        saveTime("10", AppHelper.DeviceInfo.getLendAuiId(deviceBean), startTime, endTime);
    }

    @Override
    public void saveRepeatSchedule(String startTime, String endTime) {
        saveTime("20", AppHelper.DeviceInfo.getLendAuiId(deviceBean), startTime, endTime);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty start, empty end, then
     * an end that is not after the start. Only after all three pass is the dialog shown and the
     * request sent.
     */
    public final void saveTime(final String type, final String id, final String startTime, final String endTime) {
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showShort(R.string.string_please_choose_start_time);
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShort(R.string.string_please_choose_end_time);
            return;
        }

        long startLong = TimeUtils.string2Millis(startTime);
        long endLong = TimeUtils.string2Millis(endTime);
        // Equal times are rejected as well, since the comparison is >=. For example, a start one
        // hour after the end gives startLong > endLong, so nothing is sent.
        if (startLong >= endLong) {
            ToastUtils.showShort(R.string.string_end_time_must_exceed_start_time);
            return;
        }

        // Shown before the background task starts and closed in the main-thread callback after the
        // response.
        view.showProgressDialog(StringUtils.getString(R.string.string_modifying));

        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseHandler response = ApiRequests.setDeviceSchedule(AppHelper.DeviceInfo.getDeviceSn(deviceBean), type, id,
                        startTime, endTime, AppHelper.DeviceInfo.getDeviceId(deviceBean));
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have gone inactive while the request ran, so the dialog is
                        // only dismissed on an active view.
                        if (view.isActive()) {
                            view.dismissProgressDialog();
                        }
                        // On failure the dialog is closed and the screen stays open for another
                        // attempt; no message is shown here.
                        if (response.isSuccess()) {
                            // Other screens are notified of the change before this one returns
                            // RESULT_OK to its caller.
                            EventBus.getDefault().post(new Type55Event());
                            view.getActivity().setResult(Activity.RESULT_OK);
                            view.getActivity().finish();
                        }
                    }
                });
            }
        });
    }


}
