/*
 * Keeps the app's shared state in one static place: small settings and JSON-encoded beans in
 * SharedPreferences through SPStaticUtils, a list of controllable devices in memory mirrored to a
 * SnappyDB store, and code-message rows through the greenDAO session. Device methods are static
 * synchronized, and the background runnables lock the same class, so each change is seen whole.
 * Edits to a device (rename, default, removal, counter) end in notifyChanged, which writes an
 * encrypted copy that loadDevicesFromDb reads back and decrypts. A background handler derives
 * deviceMac from the default device's serial and advances its key counter.
 */
package app.devicecontrol;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.AesCipher;
import app.util.DeviceIdUtils;
import app.util.TaskRunner;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.minerix.android24gsdk.AppCommonJsonUtils;
import com.minerix.android24gsdk.bean.DeviceDataBean;
import com.minerix.carlock.R;
import com.minerix.carlock.database.greenDao.db.CodeMsgBeanDao;
import com.minerix.myapplication.base.MyApp;
import com.minerix.myapplication.bean.AppBaseInfoBean;
import com.minerix.myapplication.bean.CodeMsgBean;
import com.minerix.myapplication.bean.CodeMsgListBean;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.bean.LoginDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AppDataManager {
    /**
     * Shared mutable list; read and change it only while holding the AppDataManager.class lock,
     * since background runnables touch it too.
     */
    public static final ArrayList<ControlDevBean> controlDevices = new ArrayList<>();
    public static final Handler backgroundHandler;
    /**
     * Hex form of the default device's serial, written by updateDeviceMac on the background
     * handler; null until that first runs, empty when there is no default device or its serial is
     * not all digits.
     */
    public static String deviceMac;
    static {
        backgroundHandler = TaskRunner.createBackgroundHandler();
    }

    public static long getDifferenceTimestamp() {
        // Offset added to the local clock by getCurrentTimeMillis; 0 until one is stored.
        return SPStaticUtils.getLong("differenceTimestamp", 0L);
    }

    public static void setDifferenceTimestamp(long differenceTimestamp) {
        // The third argument true makes SPStaticUtils commit synchronously instead of applying in
        // the background.
        SPStaticUtils.put("differenceTimestamp", differenceTimestamp,true);
    }

    public static int getEffortsToSetUp() {
        // Defaults to 1 when nothing is stored.
        return SPStaticUtils.getInt("effortsToSetUp",1);
    }


    public static void setEffortsToSetUp(int effortsToSetUp) {
        SPStaticUtils.put("effortsToSetUp", effortsToSetUp);
    }

    public static String getLoginGesturePsw() {
        return SPStaticUtils.getString("logingesturepsw","");
    }

    public static void setHasGesturePassword(boolean hasGesturePassword) {
        SPStaticUtils.put("HAS_GESTURE_PASSWORD", hasGesturePassword);
    }

    public static boolean hasGesturePassword() {
        return SPStaticUtils.getBoolean("HAS_GESTURE_PASSWORD",false);
    }

    public static boolean isAgree() {
        return SPStaticUtils.getBoolean("isAgree", false);
    }

    public static void setAgreed(boolean isAgree) {
        SPStaticUtils.put("isAgree", isAgree,true);
    }

    public static String getCountryCode() {
        // Falls back to a string resource when no code is stored.
        return SPStaticUtils.getString("countryCode",StringUtils.getString(R.string.string_86));
    }

    public static void setCountryCode(String countryCode) {
        SPStaticUtils.put("countryCode", countryCode);
    }

    public static LoginDataBean getLoginData() {
        Class<LoginDataBean> clazz = LoginDataBean.class;
        // The default is the JSON of a new LoginDataBean, so a missing entry parses as a fresh
        // bean rather than from a missing string.
        String json = SPStaticUtils.getString("loginData", AppCommonJsonUtils.toJson(new LoginDataBean(), clazz));
        return AppCommonJsonUtils.getJsonElementFromJson(json, clazz);
    }

    public static void resetLoginData() {
        SPStaticUtils.put("loginData", AppCommonJsonUtils.objectToJson(new LoginDataBean()), true);
    }

    @NonNull
    public static void setLoginData(LoginDataBean loginData) {
        SPStaticUtils.put("loginData", AppCommonJsonUtils.objectToJson(loginData), true);
    }

    /**
     * Replaces the list with those input devices whose pdid equals "124"; others are dropped and
     * null counts as empty. It does not call notifyChanged, so the store is left as it was.
     */
    public static synchronized void setControlDevices(List<ControlDevBean> controlDevices) {
        if (controlDevices == null) {
            controlDevices = new ArrayList<>();
        }
        AppDataManager.controlDevices.clear();
        for (Iterator<ControlDevBean> it = controlDevices.iterator(); it.hasNext(); ) {
            ControlDevBean controlDevName = it.next();
            if (TextUtils.equals(controlDevName.getIbdr_pdid(), "124")) {
                AppDataManager.controlDevices.add(controlDevName);
                // updateDeviceMac only posts work; the runnable reads the default device under the
                // class lock, so it sees the list after this method has returned.
                if (AppHelper.DeviceInfo.isDefaultDevice(controlDevName)) {
                    updateDeviceMac();
                }
            }
        }
    }

    /**
     * Returns the first device that AppHelper.DeviceInfo.isDefaultDevice accepts, or null when
     * none does or the list is empty.
     */
    public static synchronized ControlDevBean getDefaultDevice() {
        ControlDevBean result = null;
        Iterator<ControlDevBean> it = controlDevices.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ControlDevBean controlDevName = it.next();
            if (AppHelper.DeviceInfo.isDefaultDevice(controlDevName)) {
                result = controlDevName;
                break;
            }
        }
        return result;
    }

    /**
     * Renames only the first device whose serial matches; a null name becomes "", and nothing is
     * saved when devSn is empty or matches no device.
     */
    public static synchronized void setDeviceName(String devSn, String newName) {
        if (!TextUtils.isEmpty(devSn)) {
            if (newName == null) {
                newName = "";
            }
            boolean needRefresh = false;
            Iterator<ControlDevBean> it = controlDevices.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ControlDevBean next = it.next();
                if (devSn.equals(next.getIbdr_devsn())) {
                    next.setIbdr_name(newName);
                    needRefresh = true;
                    break;
                }
            }
            if (needRefresh) {
                notifyChanged();
            }
        }
    }

    public static synchronized void setDefaultDevice(String devSn) {
        if (!TextUtils.isEmpty(devSn)) {
            Iterator<ControlDevBean> it = controlDevices.iterator();
            while (it.hasNext()) {
                ControlDevBean next = it.next();
                if (devSn.equals(next.getIbdr_devsn())) {
                    // Only devices with this serial get "10" and all others get "20"; when no
                    // serial matches, every device gets "20".
                    next.setIbdr_default_device("10");
                } else {
                    next.setIbdr_default_device("20");
                }
            }
            // Both run even when no serial matched, so the cleared flags are still stored and
            // deviceMac is recomputed.
            updateDeviceMac();
            notifyChanged();
        }
    }

    /**
     * Removes only the first device with this serial and saves only if one was removed.
     */
    public static synchronized void removeDevice(String devSn) {
        if (!TextUtils.isEmpty(devSn)) {
            boolean needRefresh = false;
            Iterator<ControlDevBean> it = controlDevices.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (devSn.equals(it.next().getIbdr_devsn())) {
                    it.remove();
                    needRefresh = true;
                    break;
                }
            }
            if (needRefresh) {
                notifyChanged();
            }
        }
    }

    /**
     * Parses the default device's counter string: "42" gives 42, while null, empty or non-digit
     * text such as "-1" gives 0, as does having no default device.
     */
    public static synchronized int getControlKeyNum() {
        int number = 0;
        ControlDevBean controlDevBean = getDefaultDevice();
        if (controlDevBean != null) {
            String controlKeyNum = controlDevBean.getIhdb_control_key_num();
            if (!TextUtils.isEmpty(controlKeyNum) && TextUtils.isDigitsOnly(controlKeyNum)) {
                number = Integer.parseInt(controlKeyNum);
            }
        }
        return number;
    }

    public static String getCurrentTimeMillis() {
        // Local clock plus the stored offset, as a decimal string: clock 1000 with offset -200
        // gives "800".
        return "" + (System.currentTimeMillis() + getDifferenceTimestamp());
    }

    /**
     * Copies the send count reported by the device into the default device's counter and saves;
     * nothing happens if either is null.
     */
    public static synchronized void updateControlKeyNum(DeviceDataBean deviceDataBean) {
        ControlDevBean controlDevBean = getDefaultDevice();
        if (!(controlDevBean == null || deviceDataBean == null)) {
            controlDevBean.setIhdb_control_key_num("" + deviceDataBean.getSendCounts());
            notifyChanged();
        }
    }

    public static void incrementControlKeyNum() {
        // Runs on the background handler, so the change lands after this call returns.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Locking the class makes the read, increment and write one step against the
                // synchronized methods, which use the same monitor; the nested calls reenter it.
                synchronized (AppDataManager.class) {
                    ControlDevBean controlDevBean = AppDataManager.getDefaultDevice();
                    if (controlDevBean != null) {
                        int keyNum = AppDataManager.getControlKeyNum() + 1;
                        // A stored 65535 gives 65536, which is reset to 0; a stored 41 simply
                        // gives 42.
                        if (keyNum > 65535) {
                            keyNum = 0;
                        }
                        controlDevBean.setIhdb_control_key_num("" + keyNum);
                        AppDataManager.notifyChanged();
                    }
                }
            }
        });
    }

    public static void setLoginGesturePsw(String loginGesturePsw) {
        SPStaticUtils.put("logingesturepsw",loginGesturePsw);
    }

    /**
     * Reads the stored array, decrypts each non-empty counter with the seed used as both key and
     * IV, as notifyChanged encrypted it, and passes the beans through setControlDevices, so the
     * "124" filter and deviceMac update apply. If no array comes back, the in-memory list is left
     * unchanged.
     */
    public static void loadDevicesFromDb() {
        DB snappyDB = null;
        try {
            snappyDB = DBFactory.open(Utils.getApp());
            ControlDevBean[] objectArray = snappyDB.getObjectArray("control_dev_name", ControlDevBean.class);
            if (objectArray != null) {
                for (ControlDevBean bean : objectArray) {
                    if (!TextUtils.isEmpty(bean.getIhdb_control_key_num())) {
                        // The seed comes from the device id, so counters only decrypt on a device
                        // with the same id.
                        String seed = getEncryptKey();
                        bean.setIhdb_control_key_num(AesCipher.decrypt(bean.getIhdb_control_key_num(), seed, seed));
                    }
                }
                setControlDevices(Arrays.asList(objectArray));
            }
            if (snappyDB != null) {
                try {
                    snappyDB.close();
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
            }
        } catch (SnappydbException e) {
            // A store error is printed and the database closed; it is not passed to the caller.
            e.printStackTrace();
            if (snappyDB != null) {
                try {
                    snappyDB.close();
                } catch (SnappydbException closeException) {
                    closeException.printStackTrace();
                }
            }
        } catch (Throwable th) {
            // Any other error still closes the database before being rethrown to the caller.
            if (snappyDB != null) {
                try {
                    snappyDB.close();
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
            }
            throw th;
        }
    }

    public static String getEncryptKey() {
        // The first 16 characters of the device's unique id; an id shorter than 16 throws
        // StringIndexOutOfBoundsException.
        return DeviceIdUtils.getUniqueId(Utils.getApp()).substring(0, 16);
    }


    public static void updateDeviceMac() {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared first so a missing or non-numeric serial leaves it empty rather than
                // stale.
                AppDataManager.deviceMac = "";
                ControlDevBean bean = AppDataManager.getDefaultDevice();
                if (bean != null && !TextUtils.isEmpty(bean.getIbdr_devsn()) && TextUtils.isDigitsOnly(bean.getIbdr_devsn())) {
                    long mac = Long.parseLong(bean.getIbdr_devsn());
                    // serial number as 6 big-endian bytes, stored as hex
                    byte[] bytes = new byte[6];
                    for (int i = 0; i < bytes.length; i++) {
                        // Byte i takes the bits from (5 - i) * 8 upward: serial "258" (0x102)
                        // gives 00 00 00 00 01 02, stored as "000000000102". Bits above the low 48
                        // are dropped.
                        bytes[i] = (byte) ((mac >> (((bytes.length - 1) - i) * 8)) & 255);
                    }
                    AppDataManager.deviceMac = ConvertUtils.bytes2HexString(bytes);
                }
            }
        });
    }

    /**
     * Stores the device list, each counter encrypted, for loadDevicesFromDb when the server can't
     * be reached.
     */
    public static synchronized void notifyChanged() {
        DB snappyDB = null;
        try {
            snappyDB = DBFactory.open(Utils.getApp());
            String seed = getEncryptKey();
            // Each bean is cloned before encryption so the in-memory list keeps plain counters for
            // getControlKeyNum and incrementControlKeyNum.
            ControlDevBean[] stored = new ControlDevBean[controlDevices.size()];
            for (int i = 0; i < stored.length; i++) {
                stored[i] = controlDevices.get(i).clone();
                if (!TextUtils.isEmpty(stored[i].getIhdb_control_key_num())) {
                    stored[i].setIhdb_control_key_num(AesCipher.encrypt(stored[i].getIhdb_control_key_num(), seed, seed));
                }
            }
            // Overwrites the whole array under one key; a store or clone error is only printed and
            // not passed on.
            snappyDB.put("control_dev_name", stored);
        } catch (SnappydbException | CloneNotSupportedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (snappyDB != null) snappyDB.close();
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts or replaces each message that has a non-empty code, so a row with the same key is
     * overwritten; a null body or list saves nothing.
     */
    public static void saveCodeMsgs(CodeMsgListBean body) {
        if (body != null) {
            List<CodeMsgBean> codeMsgs = body.getProgram_Msg_Code();
            if (codeMsgs != null) {
                AbstractDao codeMsgBeanDao = MyApp.instance.getRepository().getCodeMsgBeanDao();
                for (CodeMsgBean codeMsg : codeMsgs) {
                    if (!TextUtils.isEmpty(codeMsg.getCode())) {
                        codeMsgBeanDao.insertOrReplace(codeMsg);
                    }
                }
            }
        }
    }

    @NonNull
    public static void setAppBaseInfo(AppBaseInfoBean appBaseInfo) {
        SPStaticUtils.put("appBaseInfo", AppCommonJsonUtils.objectToJson(appBaseInfo != null ? appBaseInfo : new AppBaseInfoBean()), true);
    }

    public static AppBaseInfoBean getAppBaseInfo() {
        Class<AppBaseInfoBean> clazz = AppBaseInfoBean.class;
        String json = SPStaticUtils.getString("appBaseInfo", AppCommonJsonUtils.objectToJson(new AppBaseInfoBean()));
        return AppCommonJsonUtils.getJsonElementFromJson(json, clazz);
    }

    public static CodeMsgBean findCodeMsg(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        AbstractDao codeMsgBeanDao = MyApp.instance.getRepository().getCodeMsgBeanDao();
        // Clearing the identity cache makes the query return rows as stored now rather than
        // objects the session already holds.
        codeMsgBeanDao.detachAll();
        QueryBuilder queryBuilder = codeMsgBeanDao.queryBuilder();
        queryBuilder.where(CodeMsgBeanDao.Properties.Code.eq(code));
        // unique returns null when no row has this code and throws when more than one does.
        return (CodeMsgBean) queryBuilder.build().unique();
    }
}
