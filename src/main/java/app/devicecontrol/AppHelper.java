/*
 * Static helpers shared by the app's screens, grouped into nested classes that keep no instance
 * state except the password toggle. The top-level methods retry server calls, and reload the
 * message lists when the program code hash in a fresh response differs from the cached one. The
 * device and user helpers read beans or the device list held in AppDataManager, lock on that class
 * while iterating, and turn null or empty fields into "". The other groups check and prompt for
 * location service, build a location JSON, escape strings, choose server base URLs from a
 * persisted flag, hash with MD5, and drive a show/hide password icon.
 */
package app.devicecontrol;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.widget.ItemViewHolder;
import app.listener.ThrottledClickListener;
import app.net.request.ResponseHandler;
import app.util.JsonUtils;
import app.util.TaskRunner;
import app.util.TextVisibilityUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.carlock.R;
import com.minerix.myapplication.bean.AppBaseInfoBean;
import com.minerix.myapplication.bean.CodeMsgListBean;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.bean.IndentityBean;
import com.minerix.myapplication.bean.UserInfoBean;
import com.minerix.myapplication.dialog.My1ButtonDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppHelper {

    /**
     * Calls the server once per attempt and recurses until one succeeds or the attempts run out.
     * With maxRetryCount 5 there are at most 5 calls, and a count of 0 or less still makes exactly
     * one. The last handler is returned whether or not it succeeded.
     */
    public static ResponseHandler<String> fetchServerTimeWithRetry(int maxRetryCount) {
        ResponseHandler<String> handler = ApiRequests.fetchServerTime();
        int nextRetry = maxRetryCount - 1;
        if (handler.isSuccess()) {
            return handler;
        } else if (nextRetry > 0) {
            return fetchServerTimeWithRetry(nextRetry);
        } else {
            return handler;
        }
    }

    /**
     * Same retry scheme as fetchServerTimeWithRetry, with shouldLogin passed unchanged to every
     * attempt.
     */
    public static ResponseHandler<CodeMsgListBean> loadCodeMsgsWithRetry(boolean shouldLogin, int maxRetryCount) {
        ResponseHandler<CodeMsgListBean> handler = ApiRequests.getCodeMsgList(shouldLogin);
        int nextRetry = maxRetryCount - 1;
        if (handler.isSuccess()) {
            return handler;
        } else if (nextRetry > 0) {
            return loadCodeMsgsWithRetry(shouldLogin, nextRetry);
        } else {
            return handler;
        }
    }

    /**
     * Compares the program code hash in the new response with the one cached in AppDataManager. A
     * missing bean on either side is replaced by a new empty bean, so the comparison never
     * dereferences null. On a difference it reloads both message lists, the non-login list first
     * and then the login list, each with up to 5 attempts, and ignores their results here.
     */
    public static void checkProgramCodeChanged(ResponseHandler<AppBaseInfoBean> responseHandler) {
        AppBaseInfoBean freshInfo = responseHandler.getResult();
        AppBaseInfoBean oldInfo = AppDataManager.getAppBaseInfo();
        if (freshInfo == null) {
            freshInfo = new AppBaseInfoBean();
        }
        if (oldInfo == null) {
            oldInfo = new AppBaseInfoBean();
        }
        if (!TextUtils.equals(freshInfo.getProgramCodeMD5(), oldInfo.getProgramCodeMD5())) {
            loadCodeMsgsWithRetry(false, 5);
            loadCodeMsgsWithRetry(true, 5);
        }
    }

    /**
     * location helper
     */
    public static class LocationHelper {

        /**
         * Picks the check by platform level. From P it uses the manager's overall switch, and from
         * M only whether the GPS provider is on. From KitKat it reads the secure LOCATION_MODE
         * setting and returns false if that setting cannot be read. Before KitKat it checks
         * whether the allowed-providers string is non-empty.
         */
        public static boolean isLocationEnabled() {
            Application app = Utils.getApp();
            LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return locationManager.isLocationEnabled();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int locationMode = Settings.Secure.LOCATION_MODE_OFF;
                try {
                    locationMode = Settings.Secure.getInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } else {
                String locationProviders = Settings.Secure.getString(app.getContentResolver(),
                        Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                return !TextUtils.isEmpty(locationProviders);
            }
        }

        /**
         * The enabled check runs on the calling thread and only the dialog is posted to the main
         * thread. Nothing is shown when location is already on.
         */
        public static void promptEnableLocation(final Activity activity) {
            if (!LocationHelper.isLocationEnabled()) {
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        final My1ButtonDialog dialog = new My1ButtonDialog(activity);
                        dialog.show();
                        dialog.getContentView().setText(StringUtils.getString(R.string.string_please_open_location_service));

                        TextView okView = dialog.getOkView();
                        okView.setText(StringUtils.getString(R.string.string_confirm));
                        okView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                //跳转系统定位服务设置界面
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Request code 0 is the code the activity receives in
                                // onActivityResult when the user comes back from the settings
                                // screen.
                                activity.startActivityForResult(intent, 0);
                            }
                        });
                    }
                });
            }
        }

    }

    /**
     * Device info helper
     */
    public static class DeviceInfo {

        /**
         * Takes the device from AppDataManager.getDefaultDevice(); a null there yields "" through
         * getDeviceSn.
         */
        public static String getCurrentDeviceSn() {
            ControlDevBean device = AppDataManager.getDefaultDevice();
            return getDeviceSn(device);
        }

        /**
         * Returns the deviceMac field as stored, without the empty-string fallback that the bean
         * getters apply.
         */
        public static String getDefaultDeviceSn() {
            return AppDataManager.deviceMac;
        }

        /**
         * Get name of default device
         */
        public static String getDefaultDeviceName() {
            // Walks the shared list while holding the AppDataManager class lock and returns the
            // name of the first device whose default flag matches. It returns "" when no device
            // matches or the list is empty. The list reference is read before the lock is taken.
            List<ControlDevBean> devices = AppDataManager.controlDevices;
            synchronized (AppDataManager.class) {
                for (ControlDevBean device : devices) {
                    if (isDefaultDevice(device)) {
                        return getDeviceName(device);
                    }
                }
            }
            return "";
        }

        /**
         * Like the other bean getters below, maps a null bean and a null or empty field alike to
         * "", so callers never receive null.
         */
        public static String getDeviceName(ControlDevBean bean) {
            if (bean == null) {
                return "";
            }
            String result = bean.getIbdr_name();
            if (TextUtils.isEmpty(result)) {
                return "";
            }
            return result;
        }

        public static String getDeviceSn(ControlDevBean bean) {
            if (bean == null) {
                return "";
            }
            String result = bean.getIbdr_devsn();
            if (TextUtils.isEmpty(result)) {
                return "";
            }
            return result;
        }

        public static String getAuthorizationEndTime(ControlDevBean bean) {
            if (bean == null) {
                return "";
            }
            String result = bean.getIbdr_authorization_end_time();
            if (TextUtils.isEmpty(result)) {
                return "";
            }
            return result;
        }

        public static String getDeviceId(ControlDevBean bean) {
            if (bean == null) {
                return "";
            }
            String result = bean.getIbdr_id();
            if (TextUtils.isEmpty(result)) {
                return "";
            }
            return result;
        }

        public static String getLendAuiEmail(ControlDevBean bean) {
            if (bean == null) {
                return "";
            }
            // Identity fields sit one level deeper, so a missing identity bean also yields "".
            IndentityBean indentityBean = bean.getIdentity_data();
            if (indentityBean == null) {
                return "";
            }
            String mail = indentityBean.getLend_aui_email();
            if (TextUtils.isEmpty(mail)) {
                return "";
            }
            return mail;
        }

        public static String getLendLoginId(ControlDevBean bean) {
            if (bean == null) {
                return "";
            }
            IndentityBean indentityBean = bean.getIdentity_data();
            if (indentityBean == null) {
                return "";
            }
            String loginId = indentityBean.getLend_login_id();
            if (TextUtils.isEmpty(loginId)) {
                return "";
            }
            return loginId;
        }

        public static String getLoginId(ControlDevBean bean) {
            if (bean == null) {
                return "";
            }
            IndentityBean indentityBean = bean.getIdentity_data();
            if (indentityBean == null) {
                return "";
            }
            String loginId = indentityBean.getLogin_id();
            if (TextUtils.isEmpty(loginId)) {
                return "";
            }
            return loginId;
        }

        public static String getAuthorizationStartTime(ControlDevBean bean) {
            if (bean == null) {
                return "";
            }
            String result = bean.getIbdr_authorization_start_time();
            if (TextUtils.isEmpty(result)) {
                return "";
            }
            return result;
        }

        /**
         * Whether the auth type of the device is shared
         */
        public static boolean isSharedAuthorization(ControlDevBean bean) {
            if (bean == null) {
                return false;
            }
            // True only when the authorization type equals the string "10"; a null type compares
            // as false.
            return TextUtils.equals(bean.getIbdr_authorization_type(), "10");
        }

        public static boolean isDefaultDevice(ControlDevBean bean) {
            if (bean == null) {
                return false;
            }
            // Same string test as isSharedAuthorization, applied to the default-device flag.
            return TextUtils.equals(bean.getIbdr_default_device(), "10");
        }

        /**
         * Returns one of three values. It returns null when the bean or the end time is missing,
         * or when the end time does not parse. Otherwise it is true only when the end instant is
         * at or before now and the authorization is not permanent, so a permanent grant never
         * counts as expired.
         */
        public static Boolean isAuthorizationExpired(ControlDevBean bean) {
            if (bean == null) {
                return null;
            }
            String end = bean.getIbdr_authorization_end_time();
            if (TextUtils.isEmpty(end)) {
                return null;
            }
            Boolean permanent = isPermanentAuthorization(bean);
            if (permanent == null) {
                return null;
            }
            Boolean isLoseEfficacy = null;
            try {
                // The pattern holds the seconds as the literal "00", so the seconds in the text
                // must read 00 and the parsed time always has zero seconds. Text that does not fit
                // throws ParseException, which leaves the result null.
                long endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").parse(end).getTime();
                isLoseEfficacy = endTime <= System.currentTimeMillis() && !permanent;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return isLoseEfficacy;
        }

        /**
         * Returns null when the bean or the end time is missing. Otherwise it is true only for an
         * exact match with one fixed end-time string, so any other spelling of that same moment
         * counts as not permanent.
         */
        public static Boolean isPermanentAuthorization(ControlDevBean bean) {
            if (bean == null) {
                return null;
            }
            String end = bean.getIbdr_authorization_end_time();
            if (TextUtils.isEmpty(end)) {
                return null;
            }
            return TextUtils.equals(end, "2099-01-01 00:00:00");
        }

        /**
         * Makes an exact, case-sensitive match of the serial against each listed device under the
         * AppDataManager class lock. A null deviceSn matches only a device whose serial is also
         * null.
         */
        public static boolean containsDeviceSn(String deviceSn) {
            List<ControlDevBean> devices = AppDataManager.controlDevices;
            synchronized (AppDataManager.class) {
                for (ControlDevBean device : devices) {
                    if (TextUtils.equals(device.getIbdr_devsn(), deviceSn)) {
                        return true;
                    }
                }
            }
            return false;
        }

        public static String getLendAuiId(ControlDevBean bean) {
            if (bean == null) {
                return "";
            }
            IndentityBean indentityBean = bean.getIdentity_data();
            if (indentityBean == null) {
                return "";
            }
            String auiId = indentityBean.getLend_aui_id();
            if (TextUtils.isEmpty(auiId)) {
                return "";
            }
            return auiId;
        }

        public static String getAuiEmail(ControlDevBean bean) {
            if (bean == null) {
                return "";
            }
            IndentityBean indentityBean = bean.getIdentity_data();
            if (indentityBean == null) {
                return "";
            }
            String auiEmail = indentityBean.getAui_email();
            if (TextUtils.isEmpty(auiEmail)) {
                return "";
            }
            return auiEmail;
        }
    }

    /**
     * Method directly operating user info
     */
    public static class UserInfoUtils {

        /**
         * Masks the part before the first "@" and keeps the rest. A local part longer than three
         * characters loses its last three to "***", so abcdef becomes abc***. A local part of one
         * to three characters is replaced by as many stars as it had. Null becomes "", and text
         * without "@", or starting with "@", is returned unchanged.
         */
        public static String maskEmail(String email) {
            if (TextUtils.isEmpty(email)) {
                email = "";
            }
            if (email.contains("@")) {
                String emailMain = email.substring(0, email.indexOf("@"));
                String emailSuffix = email.substring(email.indexOf("@"));
                if (emailMain.length() > 3) {
                    email = emailMain.substring(0, emailMain.length() - 3) + "***" + emailSuffix;
                } else if (emailMain.length() == 3) {
                    email = "***" + emailSuffix;
                } else if (emailMain.length() == 2) {
                    email = "**" + emailSuffix;
                } else if (emailMain.length() == 1) {
                    email = "*" + emailSuffix;
                }
            }
            return email;
        }

        /**
         * Masks only input of exactly 11 characters, turning characters 3 to 6 into "****", so
         * abcdefghijk becomes abc****hijk. Null becomes "", and other lengths pass through
         * unchanged.
         */
        public static String maskPhone(String phone) {
            if (TextUtils.isEmpty(phone)) {
                phone = "";
            }
            if (phone.length() == 11) {
                String left = phone.substring(0, 3);
                String right = phone.substring(7);
                phone = left + "****" + right;
            }
            return phone;
        }

        /**
         * Same null-or-empty-to-"" rule as the device getters, applied to the user bean.
         */
        public static String getUserEmail(UserInfoBean bean) {
            if (bean == null) {
                return "";
            }
            String auiEmail = bean.getAui_email();
            if (TextUtils.isEmpty(auiEmail)) {
                return "";
            }
            return auiEmail;
        }

        public static String getUserLoginId(UserInfoBean bean) {
            if (bean == null) {
                return "";
            }
            String loginId = bean.getAui_login_id();
            if (TextUtils.isEmpty(loginId)) {
                return "";
            }
            return loginId;
        }

        public static String getUserName(UserInfoBean bean) {
            if (bean == null) {
                return "";
            }
            String name = bean.getAui_name();
            if (TextUtils.isEmpty(name)) {
                return "";
            }
            return name;
        }

        public static String getUserId(UserInfoBean bean) {
            if (bean == null) {
                return "";
            }
            String id = bean.getAui_id();
            if (TextUtils.isEmpty(id)) {
                return "";
            }
            return id;
        }
    }

    public static class LocationIpUtils {
        /**
         * Asks for the best enabled provider that gives fine accuracy, altitude and bearing at low
         * power, with cost allowed. A fix is read only when both location permissions are granted.
         * It is the last known fix, so no new fix is requested. An empty provider name falls back
         * to GPS, and without a fix both coordinates stay 0.
         */
        public static String getLocationJson() {
            LocationManager locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            /*精度*/
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            /*返回海拔，默认false */
            criteria.setAltitudeRequired(true);
            /*返回方向，默认false */
            criteria.setBearingRequired(true);
            /*允许付费，默认false */
            criteria.setCostAllowed(true);
            /*低电量*/
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            String providerName = "";
            if (locationManager != null) {
                providerName = locationManager.getBestProvider(criteria, true);
            }
            Location location = null;
            Application app = Utils.getApp();
            if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && locationManager != null) {
                if (TextUtils.isEmpty(providerName)) {
                    providerName = LocationManager.GPS_PROVIDER;
                }
                location = locationManager.getLastKnownLocation(providerName);
            }
            double latitude = 0;
            double longitude = 0;
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
            // Coordinates are stored as strings built by double concatenation, so 0 becomes "0.0".
            // The address is always empty.
            Map<String, String> locationData = new HashMap<>();
            locationData.put("latitude", latitude + "");
            locationData.put("longitude", longitude + "");
            locationData.put("address", "");
            return JsonUtils.toJson(locationData);
        }

        public static String getIpAddressOrDefault() {
            String ipAddress = NetworkUtils.getIPAddress(true);
            if (TextUtils.isEmpty(ipAddress)) {
                ipAddress = "0.0.0.0";
            }
            return ipAddress;
        }
    }

    public static class UrlEncoder {

        /**
         * Doubles every backslash. src must be non-null, since replace is called on it directly.
         */
        @NonNull
        public static String escapeBackslash(String src) {
            return src.replace("\\", "\\\\");
        }

        /**
         * Percent-encodes only plus, equals and slash, and returns null or empty input as it is.
         * "%" itself is left alone, so decoding also turns any of these sequences already present
         * in the input into their characters.
         */
        public static String encodeUrlSpecialChars(String src) {
            if (TextUtils.isEmpty(src)) {
                return src;
            }
            src = src.replace("+", "%2B");
            src = src.replace("=", "%3D");
            src = src.replace("/", "%2F");
            return src;
        }

        /**
         * Reverses encodeUrlSpecialChars for the same three sequences.
         */
        public static String decodeUrlSpecialChars(String src) {
            if (TextUtils.isEmpty(src)) {
                return src;
            }
            src = src.replace("%2B", "+");
            src = src.replace("%3D", "=");
            src = src.replace("%2F", "/");
            return src;
        }

        /**
         * Replaces each double quote with %22 before doubling backslashes, so a"b\c becomes
         * a%22b\\c.
         */
        public static String encodeJsonQuotes(String src) {
            if (TextUtils.isEmpty(src)) {
                return src;
            }
            src = src.replace("\"", "%22");
            return escapeBackslash(src);
        }

        /**
         * Doubles existing backslashes first and only then turns %22 into a backslash-quote pair.
         * This order keeps the inserted backslashes from being doubled as well: a%22b\c becomes
         * a\"b\\c.
         */
        public static String decodeJsonQuotes(String src) {
            if (TextUtils.isEmpty(src)) {
                return src;
            }
            src = escapeBackslash(src);
            return src.replace("%22", "\\\"");
        }
    }

    public static class ServerEnvironment {
        /**
         * Read once from preferences when the class loads, defaulting to true when nothing is
         * stored.
         */
        public static Boolean formal = SPStaticUtils.getBoolean("isAppFormal", true);

        /**
         * Flips the flag in memory and writes the new value under the same key it was read from,
         * so the choice survives a restart.
         */
        public static void toggleEnvironment() {
            formal = !isFormalEnvironment();
            SPStaticUtils.put("isAppFormal", isFormalEnvironment(), true);
        }

        /**
         * The base URL is chosen on every call from the current flag.
         */
        public static String getApiBaseUrl() {
            if (isFormalEnvironment()) {
                return "http://apiv3.apph5.iot.prod-server.example:30036/";
            } else {
                return "http://apiv3.apph5.iot.test-server.example:30036/";
            }
        }

        public static String getAlluserUrl() {
            if (isFormalEnvironment()) {
                return "http://apiv3.alluser.prod-server.example:30038/";
            } else {
                return "http://apiv3.alluser.test-server.example:30038/";
            }
        }

        public static Boolean isFormalEnvironment() {
            return formal;
        }

        /**
         * The dialog shows the message for switching to the other environment. Confirming flips
         * and persists the flag, clears login data, and replaces the cached base info with an
         * empty bean. It then finishes all activities and exits the process. Persisting comes
         * before the exit, so the next launch starts logged out against the other server.
         */
        public static void bindEnvironmentSwitch(final ItemViewHolder holder) {
            holder.switchView.setOnClickListener(new ThrottledClickListener(10) {
                @Override
                public void onSingleClick(View view) {
                    final String msg;
                    if (isFormalEnvironment()) {
                        msg = StringUtils.getString(R.string.string_change_test);
                    } else {
                        msg = StringUtils.getString(R.string.string_change_formal);
                    }
                    final My1ButtonDialog dialog = new My1ButtonDialog(holder.switchView.getContext());
                    dialog.show();
                    dialog.getContentView().setText(msg);

                    TextView okView = dialog.getOkView();
                    okView.setText(R.string.string_confirm);
                    okView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleEnvironment();
                            AppDataManager.resetLoginData();
                            AppDataManager.setAppBaseInfo(new AppBaseInfoBean());
                            ActivityUtils.finishAllActivities();
                            System.exit(0);
                        }
                    });
                }
            });
        }
    }

    public static class Md5Utils {

        /**
         * Returns null instead of throwing when the platform lacks the algorithm.
         */
        public static byte[] digest(byte[] data, String algorithm) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                digest.update(data);
                return digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Hashes the content, keeps the first 15 hex characters, then hashes twice more;
         * md5Truncated stops after the second hash.
         */
        public static String md5TruncatedTwice(String content) {
            String md5 = md5Hex(content);
            md5 = md5.substring(0, 15);
            md5 = md5Hex(md5);
            return md5Hex(md5);
        }

        /**
         * A null content yields "" rather than null. Otherwise the 32-character hex digest is cut
         * to its first 15 characters and hashed again.
         */
        public static String md5Truncated(String content) {
            if (content == null) {
                return "";
            }
            String md5 = md5Hex(content);
            md5 = md5.substring(0, 15);
            return md5Hex(md5);
        }

        /**
         * A null input gives null output.
         */
        public static String md5Hex(String src) {
            if (src == null) {
                return null;
            }
            // String.getBytes uses the platform default charset, so non-ASCII text hashes
            // according to that charset. The 16 digest bytes become 32 hex characters.
            byte[] md5Bytes = digest(src.getBytes(), "MD5");
            return ConvertUtils.bytes2HexString(md5Bytes);
        }
    }

    public static class PasswordVisibilityToggle {
        /**
         * Current state, shared by the click listener and updateIcon; it starts false.
         */
        public boolean visible;

        /**
         * Starts hidden and applies that state at once, so icon and input agree before the first
         * click. Each click flips the state and applies it again.
         */
        public PasswordVisibilityToggle(final ImageView icon, final EditText input) {
            visible = false;
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    visible = !visible;
                    updateIcon(icon, input);
                }
            });
            updateIcon(icon, input);
        }

        /**
         * Sets the open-eye or closed-eye background to match the state, then shows or hides the
         * input's text to match.
         */
        public void updateIcon(ImageView icon, EditText input) {
            if (visible) {
                icon.setBackgroundResource(R.mipmap.icon_openeyes_gray);
            } else {
                icon.setBackgroundResource(R.mipmap.icon_closeeyes_gray);
            }
            TextVisibilityUtils.setPasswordVisible(visible, input);
        }
    }

}
