/*
 * Collects request parameters as string pairs, passing each value through encodeJsonQuotes. It
 * then serialises them to JSON with Gson, AES-encrypts that JSON with a key chosen by server
 * environment, and URL-encodes special characters in the ciphertext. Helper putters fill fixed
 * keys from the device id and the stored login data. RequestContext calls buildEncryptedJson once
 * while it is being constructed, so every put must happen inside configureParams.
 */
package app.net.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.devicecontrol.AppDataManager;
import app.devicecontrol.AppHelper;
import app.util.AesCipher;
import app.util.DeviceIdUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class ParamBuilder {
    public String json;

    /**
     * A repeated key keeps its last value, and the JSON member order follows HashMap iteration,
     * not insertion order.
     */
    public Map<String, String> params = new HashMap<>();

    public ParamBuilder putParam(String key, String value) {
        params.put(key, AppHelper.UrlEncoder.encodeJsonQuotes(value));
        return this;
    }

    public ParamBuilder putDeviceSn(String value) {
        putParam("devsn", value);
        return this;
    }

    public ParamBuilder putType(String value) {
        putParam("Tp", value);
        return this;
    }

    public ParamBuilder putImei() {
        String imei = DeviceIdUtils.getUniqueId(Utils.getApp());
        // A null or empty device id is sent as "0", so the IMEI key is always present.
        if (TextUtils.isEmpty(imei)) {
            imei = "0";
        }
        putParam("IMEI", imei);
        return this;
    }


    public ParamBuilder putPowerKey() {
        putParam("powerkey", AppDataManager.getLoginData().getPowerKey());
        return this;
    }

    public ParamBuilder putSystemType() {
        putParam("systemtype", "Android");
        return this;
    }

    public ParamBuilder putUserId() {
        putParam("userid", AppDataManager.getLoginData().getUserId());
        return this;
    }

    public ParamBuilder putCheckKey(String key) {
        putParam("CheckKey", key);
        return this;
    }


    public String buildEncryptedJson() {
        // With no parameters the result is the empty string, and json keeps its previous value,
        // which is null if it was never built.
        if (params.entrySet().size() > 0) {
            // HTML escaping is off, so characters such as < and = stay literal in the JSON before
            // it is encrypted.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            json = gson.toJson(params, Map.class);
            return AppHelper.UrlEncoder.encodeUrlSpecialChars(AesCipher.encrypt(json, getEncryptKey()));
        }
        return "";
    }

    public String getJson() {
        return json;
    }

    @NonNull
    public String getEncryptKey() {
        String keyString;
        if (AppHelper.ServerEnvironment.isFormalEnvironment()) {
            keyString = "YOUR_FORMAL_KEY";
        } else {
            keyString = "YOUR_TEST_KEY";
        }
        return keyString;
    }
}
