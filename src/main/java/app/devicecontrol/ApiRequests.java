/*
 * Builds and runs synchronous HTTP requests for login, registration, captchas, device binding,
 * device settings, schedules, control keys and lookups, and refreshes the local cache in
 * AppDataManager from the results. Each method subclasses RequestContext with a request-type code.
 * configureSign chooses the values that go into a SignBuilder, and configureParams writes the body
 * fields, including a check key taken from that builder. The context is wrapped in a BaseRequest
 * or SignedApiRequest and paired with a ResponseHandler whose ResponseSource usually gets the
 * request's sign key. executeAndLog sets the result class, runs the request and logs it; only
 * after it returns do callers read isSuccess or getResult and update AppDataManager.
 */
package app.devicecontrol;

import android.text.TextUtils;

import app.net.http.RequestExecutor;
import common.http.RequestHeaders;
import app.net.http.ResponseResult;
import app.net.request.BaseRequest;
import app.net.request.DeviceInfoResponse;
import app.net.request.LoginResponse;
import app.net.request.ParamBuilder;
import app.net.request.RequestContext;
import app.net.request.ResponseHandler;
import app.net.request.SignBuilder;
import app.net.request.SignedApiRequest;
import app.net.request.token.ResponseSource;
import app.util.Logger;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.carlock.R;
import com.minerix.myapplication.bean.AppBaseInfoBean;
import com.minerix.myapplication.bean.CodeMsgListBean;
import com.minerix.myapplication.bean.DeviceInfoListBean;
import com.minerix.myapplication.bean.LoginDataBean;
import com.minerix.myapplication.bean.UserInfoBean;

public class ApiRequests {
    /**
     * Log tag passed to Logger for every request summary written by executeAndLog.
     */
    public static final String TAG = "d";

    /**
     * Sets the result class on the handler before execution so the response can be turned into
     * dataClass, then runs the request with no extra argument and blocks until a ResponseResult
     * comes back. After that it writes one log entry with the URL, body, request type, parameter
     * JSON, any exception, the raw response and the decrypted JSON. It does not change or return
     * the outcome, so callers must check the handler themselves.
     */
    public static <T> void executeAndLog(BaseRequest baseRequest, ResponseHandler<T> response, Class<T> dataClass) {
        response.setResultType(dataClass);
        ResponseResult result = RequestExecutor.execute(baseRequest, response, null);
        // Stays empty when the result carries no exception, so the log line still prints the label
        // without a null.
        String exception = "";
        if (result.getException() != null) {
            exception = result.getException().toString();
        }
        Logger.logInfo(TAG, "POST\n"
                + "url:" + baseRequest.getUrl() + "\n"
                + "params:" + baseRequest.getBody() + "\n"
                + "type:" + baseRequest.getRequestContext().getRequestType() + "\n"
                + "word:" + baseRequest.getRequestContext().getParamBuilder().getJson() + "\n"
                + "IOException:" + exception + "\n"
                + "stringResponse:" + response.getRawResponse() + "\n"
                + "data:" + response.getDecryptedJson());
    }

    /**
     * Request type "10" signs nothing and sends no encoded parameters. Its handler is built with
     * an empty source rather than a sign key, and the handler object is returned whether or not
     * the call succeeded.
     */
    public static ResponseHandler<String> fetchServerTime() {
        BaseRequest baseRequest = new BaseRequest(new RequestContext("10") {
            @Override
            public void configureSign(SignBuilder builder) {

            }

            @Override
            public void configureParams(SignBuilder builder, ParamBuilder paramBuilder) {

            }

            @Override
            public String getEncodedParams() {
                return "";
            }
        });
        ResponseHandler<String> response = new ResponseHandler<String>(new ResponseSource("")) {
            @Override
            public void onSuccess() {
                // Offset between server clock and device clock. For example, server
                // 1,700,000,000,600 minus local 1,700,000,000,000 gives 600, which is stored for
                // later timestamps. A result that is not a plain integer makes Long.parseLong
                // throw NumberFormatException, and then nothing is stored.
                long differenceTimestamp = Long.parseLong(getResult()) - System.currentTimeMillis();
                AppDataManager.setDifferenceTimestamp(differenceTimestamp);
            }
        };

        executeAndLog(baseRequest, response, String.class);
        return response;
    }

    /**
     * Signs the login id, the timestamp and a truncated MD5 of the password, in that order. The
     * password itself is never put into the body, only the check key built from it. The anonymous
     * BaseRequest subclass reports version "2" instead of the default.
     */
    public static LoginResponse login(final String loginType, final String loginId, final String password) {
        // Captured once in a final local so configureSign and configureParams see the same string;
        // reading the clock twice could make the signed timestamp differ from the sent one.
        final String timestamp = AppDataManager.getCurrentTimeMillis();
        BaseRequest request = new BaseRequest(new RequestContext("30") {
            @Override
            public void configureSign(SignBuilder builder) {
                builder.append(loginId);
                builder.append(timestamp);
                builder.appendMd5Truncated(password);
            }

            @Override
            public void configureParams(SignBuilder signBuilder, ParamBuilder paramBuilder) {
                paramBuilder.putParam("Logintype", loginType);
                paramBuilder.putParam("Login_id", loginId);
                paramBuilder.putCheckKey(signBuilder.md5Truncated());
                paramBuilder.putType(timestamp);
                paramBuilder.putSystemType();
                paramBuilder.putImei();
                // The power key is sent only when the login type is exactly "50"; TextUtils.equals
                // also treats a null loginType as not equal.
                if (TextUtils.equals(loginType, "50")) {
                    paramBuilder.putPowerKey();
                }
            }
        }) {
            @Override
            public String getVersion() {
                return "2";
            }
        };
        // These header entries are added after the request object exists but before executeAndLog
        // runs, so they travel with this request; adding them after execution would have no
        // effect.
        RequestHeaders requestHeaders = request.getRequestContext().getParams();
        requestHeaders.put("address", AppHelper.LocationIpUtils.getLocationJson());
        requestHeaders.put("IP", AppHelper.LocationIpUtils.getIpAddressOrDefault());
        requestHeaders.put("bindsource", "10");

        // LoginResponse is created from the request's sign key, and LoginDataBean is given as the
        // result type.
        LoginResponse response = new LoginResponse(new ResponseSource(request.getSignKey()));

        executeAndLog(request, response, LoginDataBean.class);
        return response;
    }

    /**
     * Request type "103" signs only the email type, the platform and the timestamp, so the email
     * address and the password hash are sent unsigned. The password goes out as an MD5 hex digest,
     * and the check key uses md5TruncatedTwice. Unlike most calls here, the handler gets an empty
     * source rather than request.getSignKey().
     */
    public static ResponseHandler<String> registerByEmail(final String email, final String emailType, final String password) {
        final String timestamp = AppDataManager.getCurrentTimeMillis();
        BaseRequest baseRequest = new BaseRequest(new RequestContext("103") {
            @Override
            public void configureSign(SignBuilder builder) {
                builder.append(emailType);
                builder.appendPlatform();
                builder.append(timestamp);
            }

            @Override
            public void configureParams(SignBuilder builder, ParamBuilder paramBuilder) {
                paramBuilder.putParam("Email", email);
                paramBuilder.putParam("EmailType", emailType);
                paramBuilder.putParam("pwd", AppHelper.Md5Utils.md5Hex(password));
                paramBuilder.putSystemType();

                paramBuilder.putCheckKey(builder.md5TruncatedTwice());
                paramBuilder.putImei();
                paramBuilder.putType(timestamp);
            }
        });

        ResponseHandler<String> response = new ResponseHandler<>(new ResponseSource(""));

        executeAndLog(baseRequest, response, String.class);
        return response;
    }

    /**
     * The template code "10" is added both to the signature and to the TemplateCode field, so
     * changing one without the other breaks the check key. The anonymous handler first runs the
     * base success handling and then shows a short toast from the string resource.
     */
    public static ResponseHandler<String> sendCaptcha(final String phone) {
        final String timestamp = AppDataManager.getCurrentTimeMillis();
        BaseRequest baseRequest = new BaseRequest(new RequestContext("60") {
            @Override
            public void configureSign(SignBuilder signBuilder) {
                signBuilder.append(phone);
                signBuilder.append("10");
                signBuilder.append(timestamp);
            }

            @Override
            public void configureParams(SignBuilder signBuilder, ParamBuilder paramBuilder) {
                paramBuilder.putParam("Mobile", phone);
                paramBuilder.putParam("TemplateCode", "10");
                paramBuilder.putType(timestamp);
                paramBuilder.putCheckKey(signBuilder.md5TruncatedTwice());
            }
        });

        ResponseHandler<String> response = new ResponseHandler<String>(new ResponseSource(baseRequest.getSignKey())) {
            @Override
            public void handleSuccess() {
                super.handleSuccess();
                ToastUtils.showShort(R.string.string_captcha_send_success);
            }
        };

        executeAndLog(baseRequest, response, String.class);
        return response;
    }

    /**
     * 解绑
     */
    public static ResponseHandler<String> unbindAccount(String deviceSN) {
        // Unbinding is bind type "30". With that type the parameter code puts only the serial
        // number, so the null device code and control key are never sent.
        return bindDeviceByType("30", deviceSN, null, null);
    }

    /**
     * Signs a fixed constant plus the timestamp with a single md5Truncated pass and no user
     * fields, so it can run before login.
     */
    public static ResponseHandler<AppBaseInfoBean> getAppBaseInfo() {
        final String timestamp = AppDataManager.getCurrentTimeMillis();
        BaseRequest request = new BaseRequest(new RequestContext("15") {
            @Override
            public void configureSign(SignBuilder signBuilder) {
                signBuilder.append("960124");
                signBuilder.append(timestamp);
            }

            @Override
            public void configureParams(SignBuilder signBuilder, ParamBuilder paramBuilder) {
                paramBuilder.putCheckKey(signBuilder.md5Truncated());
                paramBuilder.putSystemType();
                paramBuilder.putType(timestamp);
            }
        });

        ResponseHandler<AppBaseInfoBean> response = new ResponseHandler<>(new ResponseSource(request.getSignKey()));
        executeAndLog(request, response, AppBaseInfoBean.class);

        // On success, checkProgramCodeChanged gets the response before the new info is stored;
        // keep this order if both steps are moved. On failure the cached info is left unchanged.
        if (response.isSuccess()) {
            AppHelper.checkProgramCodeChanged(response);
            AppDataManager.setAppBaseInfo(response.getResult());
        }
        return response;
    }

    /**
     * Signs the serial, setting type, user id, power key, platform, IMEI and timestamp, in that
     * order. The name is not part of the signature.
     */
    public static ResponseHandler<String> updateDeviceSetting(final String deviceSN, final String type, final String deviceName) {
        final String timestamp = AppDataManager.getCurrentTimeMillis();
        BaseRequest request = new SignedApiRequest(new RequestContext("62") {
            @Override
            public void configureSign(SignBuilder builder) {
                builder.append(deviceSN);
                builder.append(type);
                builder.appendUserId();
                builder.appendPowerKey();
                builder.appendPlatform();
                builder.appendImei();
                builder.append(timestamp);
            }

            @Override
            public void configureParams(SignBuilder builder, ParamBuilder paramBuilder) {
                paramBuilder.putUserId();
                paramBuilder.putPowerKey();
                paramBuilder.putDeviceSn(deviceSN);
                paramBuilder.putParam("set_type", type);
                paramBuilder.putImei();
                paramBuilder.putSystemType();
                paramBuilder.putCheckKey(builder.md5TruncatedTwice());
                paramBuilder.putType(timestamp);
                // The name field goes out only for type "20"; for other types deviceName is
                // ignored, which is why setDefaultDevice can pass "".
                if ("20".equals(type)) {
                    paramBuilder.putParam("ibdr_name", deviceName);
                }
            }
        });

        ResponseHandler<String> response = new ResponseHandler<>(new ResponseSource(request.getSignKey()));

        executeAndLog(request, response, String.class);
        // The local cache changes only on success, and only for the two known types. "20" stores
        // the new name under the serial, "10" marks the serial as default, and any other type
        // leaves the cache untouched.
        if (response.isSuccess()) {
            if ("20".equals(type)) {
                AppDataManager.setDeviceName(deviceSN, deviceName);
            } else if ("10".equals(type)) {
                AppDataManager.setDefaultDevice(deviceSN);
            }
        }
        return response;
    }

    /**
     * Delegates with type "10"; the empty name is never sent because only type "20" adds it.
     */
    public static ResponseHandler<String> setDefaultDevice(String deviceSN) {
        return updateDeviceSetting(deviceSN, "10", "");
    }

    /**
     * Both branches build the same request type "17" with identical sign and parameter logic.
     * shouldLogin only decides between the SignedApiRequest wrapper and a plain BaseRequest.
     */
    public static ResponseHandler<CodeMsgListBean> getCodeMsgList(boolean shouldLogin) {
        final String timestamp = AppDataManager.getCurrentTimeMillis();
        BaseRequest request;
        if (shouldLogin) {
            request = new SignedApiRequest(new RequestContext("17") {
                @Override
                public void configureSign(SignBuilder signBuilder) {
                    signBuilder.append("960124");
                    signBuilder.append(timestamp);
                }

                @Override
                public void configureParams(SignBuilder signBuilder, ParamBuilder paramBuilder) {
                    paramBuilder.putCheckKey(signBuilder.md5Truncated());
                    paramBuilder.putType(timestamp);
                }
            });
        } else {
            request = new BaseRequest(new RequestContext("17") {
                @Override
                public void configureSign(SignBuilder signBuilder) {
                    signBuilder.append("960124");
                    signBuilder.append(timestamp);
                }

                @Override
                public void configureParams(SignBuilder signBuilder, ParamBuilder paramBuilder) {
                    paramBuilder.putCheckKey(signBuilder.md5Truncated());
                    paramBuilder.putType(timestamp);
                }
            });
        }

        ResponseHandler<CodeMsgListBean> response = new ResponseHandler<>(new ResponseSource(request.getSignKey()));

        executeAndLog(request, response, CodeMsgListBean.class);

        // The code/message list is saved only on success, so a failed fetch keeps whatever list
        // was stored before.
        if (response.isSuccess()) {
            AppDataManager.saveCodeMsgs(response.getResult());
        }
        return response;
    }

    /**
     * The constant "124" appears both in the signature and in the pdid field, so the two must stay
     * equal. Unlike the bind and setting calls, the check key here uses a single md5Truncated
     * pass.
     */
    public static ResponseHandler<String> updateControlKey(final String deviceSN, final String updateType, final String controlKey, final String controlKeyNum) {
        final String timestamp = AppDataManager.getCurrentTimeMillis();
        BaseRequest request = new SignedApiRequest(new RequestContext("57") {
            @Override
            public void configureSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendImei();
                signBuilder.appendPlatform();
                signBuilder.append("124");
                signBuilder.append(deviceSN);
                signBuilder.append(timestamp);
            }

            @Override
            public void configureParams(SignBuilder signBuilder, ParamBuilder paramBuilder) {
                paramBuilder.putUserId();
                paramBuilder.putPowerKey();
                paramBuilder.putImei();
                paramBuilder.putSystemType();
                paramBuilder.putParam("pdid", "124");
                paramBuilder.putDeviceSn(deviceSN);
                paramBuilder.putParam("update_type", updateType);
                paramBuilder.putCheckKey(signBuilder.md5Truncated());
                paramBuilder.putType(timestamp);
                // TextUtils.isEmpty is true for both null and "", so either value leaves the key
                // out of the body, and the same holds for the key number below. Neither value is
                // signed, so leaving them out does not change the check key.
                if (!TextUtils.isEmpty(controlKey)) {
                    paramBuilder.putParam("ihdb_control_key", controlKey);
                }
                if (!TextUtils.isEmpty(controlKeyNum)) {
                    paramBuilder.putParam("ihdb_control_key_num", controlKeyNum);
                }
            }
        });
        ResponseHandler<String> response = new ResponseHandler<>(new ResponseSource(request.getSignKey()));

        executeAndLog(request, response, String.class);
        return response;
    }

    /**
     * Only the inquire type and the timestamp are signed. The user id, login id, email and account
     * type are sent unsigned and may be null, with whatever handling ParamBuilder.putParam gives
     * null. The request is a plain BaseRequest.
     */
    public static ResponseHandler<UserInfoBean> queryUserInfo(final String inquireType, final String userId, final String loginId, final String email, final String type) {
        final String timestamp = AppDataManager.getCurrentTimeMillis();
        BaseRequest request = new BaseRequest(new RequestContext("41") {
            @Override
            public void configureSign(SignBuilder signBuilder) {
                signBuilder.append(inquireType);
                signBuilder.append(timestamp);
            }

            @Override
            public void configureParams(SignBuilder signBuilder, ParamBuilder paramBuilder) {
                paramBuilder.putParam("inquire_type", inquireType);
                paramBuilder.putParam("aui_id", userId);
                paramBuilder.putParam("aui_login_id", loginId);
                paramBuilder.putParam("aui_email", email);
                paramBuilder.putParam("aui_type", type);
                paramBuilder.putCheckKey(signBuilder.md5TruncatedTwice());
                paramBuilder.putType(timestamp);
            }
        });

        ResponseHandler<UserInfoBean> response = new ResponseHandler<>(new ResponseSource(request.getSignKey()));

        executeAndLog(request, response, UserInfoBean.class);
        return response;
    }

    /**
     * Passes a null serial, so bindType must not be "30"; with "30" the body would carry only the
     * null serial and drop the code and key.
     */
    public static ResponseHandler<String> bindDevice(String bindType, String deviceCode, String controlKey) {
        return bindDeviceByType(bindType, null, deviceCode, controlKey);
    }

    /**
     * 绑定一个指定的设备, 若为解绑则参数deviceSN不可缺失
     */
    public static ResponseHandler<String> bindDeviceByType(final String bindType, String deviceSN, final String deviceCode, final String controlKey) {
        // Bind type "30" sends only the serial number. Any other type sends the device code and
        // control key, asks for the device to become the default with "10", and fixes the key
        // number at "0". The signature covers the bind type, user id, power key, platform, IMEI
        // and timestamp, but not the serial or code.
        final String timestamp = AppDataManager.getCurrentTimeMillis();
        BaseRequest request = new SignedApiRequest(new RequestContext("60") {
            @Override
            public void configureSign(SignBuilder signBuilder) {
                signBuilder.append(bindType);
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendPlatform();
                signBuilder.appendImei();
                signBuilder.append(timestamp);
            }

            @Override
            public void configureParams(SignBuilder signBuilder, ParamBuilder paramBuilder) {
                paramBuilder.putParam("bindtype", bindType);
                paramBuilder.putUserId();
                paramBuilder.putPowerKey();
                paramBuilder.putCheckKey(signBuilder.md5TruncatedTwice());
                paramBuilder.putType(timestamp);
                paramBuilder.putSystemType();
                paramBuilder.putImei();
                if ("30".equals(bindType)) {
                    paramBuilder.putDeviceSn(deviceSN);
                } else {
                    paramBuilder.putParam("content", deviceCode);
                    paramBuilder.putParam("is_set_default_device", "10");
                    paramBuilder.putParam("ihdb_control_key", controlKey);
                    paramBuilder.putParam("ihdb_control_key_num", "0");
                }
            }
        });

        // After the base success handling, any non-empty server message is shown as a toast; an
        // empty or null message shows nothing.
        ResponseHandler<String> response = new ResponseHandler<String>(new ResponseSource(request.getSignKey())) {
            @Override
            public void handleSuccess() {
                super.handleSuccess();
                String msg = getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
            }
        };

        executeAndLog(request, response, String.class);
        // The device is removed from the local cache only after a successful unbind; a failed
        // unbind or any other bind type leaves the cache alone.
        if ("30".equals(bindType) && response.isSuccess()) {
            AppDataManager.removeDevice(deviceSN);
        }
        return response;
    }

    /**
     * Signs the operation type, serial, power key, user id and timestamp, in that order, which
     * differs from the order of the body fields. The schedule user id, start time, end time and
     * device id are sent but not signed, and the check key uses a single md5Truncated pass.
     */
    public static ResponseHandler<String> setDeviceSchedule(final String deviceSN, final String optType, final String auiId, final String firstTime, final String secondTime, final String deviceId) {
        final String timestamp = AppDataManager.getCurrentTimeMillis();
        BaseRequest request = new SignedApiRequest(new RequestContext("55") {
            @Override
            public void configureSign(SignBuilder signBuilder) {
                signBuilder.append(optType);
                signBuilder.append(deviceSN);
                signBuilder.appendPowerKey();
                signBuilder.appendUserId();
                signBuilder.append(timestamp);
            }

            @Override
            public void configureParams(SignBuilder signBuilder, ParamBuilder paramBuilder) {
                paramBuilder.putDeviceSn(deviceSN);
                paramBuilder.putParam("opt_type", optType);
                paramBuilder.putParam("aui_id", auiId);
                paramBuilder.putParam("start_time", firstTime);
                paramBuilder.putParam("end_time", secondTime);
                paramBuilder.putParam("ibdr_id", deviceId);
                paramBuilder.putUserId();
                paramBuilder.putPowerKey();
                paramBuilder.putCheckKey(signBuilder.md5Truncated());
                paramBuilder.putType(timestamp);
                paramBuilder.putSystemType();
                paramBuilder.putImei();
            }
        });
        ResponseHandler<String> response = new ResponseHandler<String>(new ResponseSource(request.getSignKey()));
        executeAndLog(request, response, String.class);
        return response;
    }

    /**
     * Delegates with type "20", so a successful call also updates the cached name for this serial.
     */
    public static ResponseHandler<String> renameDevice(String deviceSN, String deviceName) {
        return updateDeviceSetting(deviceSN, "20", deviceName);
    }

    /**
     * The identity type is both signed and sent as identity_type. The query type "20" and pdid
     * "124" are fixed and not signed, and the check key uses md5TruncatedTwice.
     */
    public static ResponseHandler<DeviceInfoListBean> getDeviceList(String type) {
        final String timestamp = AppDataManager.getCurrentTimeMillis();
        BaseRequest request = new SignedApiRequest(new RequestContext("61") {
            @Override
            public void configureSign(SignBuilder signBuilder) {
                signBuilder.append(type);
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendPlatform();
                signBuilder.appendImei();
                signBuilder.append(timestamp);
            }

            @Override
            public void configureParams(SignBuilder signBuilder, ParamBuilder paramBuilder) {
                paramBuilder.putParam("identity_type", type);
                paramBuilder.putParam("query_type", "20");
                paramBuilder.putParam("pdid", "124");
                paramBuilder.putUserId();
                paramBuilder.putPowerKey();
                paramBuilder.putImei();
                paramBuilder.putSystemType();
                paramBuilder.putCheckKey(signBuilder.md5TruncatedTwice());
                paramBuilder.putType(timestamp);
            }
        });
        // DeviceInfoResponse is given the same identity type as the request, along with the
        // sign-key source, so it receives the type the list was queried with.
        DeviceInfoResponse response = new DeviceInfoResponse(new ResponseSource(request.getSignKey()), type);

        executeAndLog(request, response, DeviceInfoListBean.class);
        return response;
    }

}
