/*
 * Builds a signing string from appended pieces: raw text, truncated MD5s, the login user id and
 * power key, the device id, and the platform name. It then hashes that string with one of two
 * Md5Utils routines. The last hash is kept as signature, and its first 16 characters serve as the
 * sign key.
 */
package app.net.request;

import android.text.TextUtils;

import app.devicecontrol.AppDataManager;
import app.devicecontrol.AppHelper;
import app.util.DeviceIdUtils;

import com.blankj.utilcode.util.Utils;

public class SignBuilder {
    /**
     * Pieces are concatenated with no separator, so the order of the append calls defines the
     * signed string.
     */
    public String buffer = "";
    public String signature = "";

    public SignBuilder append(String input){
        buffer += input;
        return this;
    }

    public SignBuilder appendMd5Truncated(String input){
        buffer += AppHelper.Md5Utils.md5Truncated(input);
        return this;
    }

    public SignBuilder appendUserId(){
        buffer += AppDataManager.getLoginData().getUserId();
        return this;
    }

    public SignBuilder appendPowerKey(){
        buffer += AppDataManager.getLoginData().getPowerKey();
        return this;
    }

    public SignBuilder appendImei(){
        String imei = DeviceIdUtils.getUniqueId(Utils.getApp());
        // A null or empty device id becomes "0", the same fallback ParamBuilder.putImei uses.
        if (TextUtils.isEmpty(imei)) {
            imei = "0";
        }
        buffer += imei;
        return this;
    }

    public SignBuilder appendPlatform(){
        buffer += "Android";
        return this;
    }

    public String md5TruncatedTwice(){
        this.signature = AppHelper.Md5Utils.md5TruncatedTwice(buffer);
        return this.signature;
    }

    public String md5Truncated(){
        this.signature = AppHelper.Md5Utils.md5Truncated(buffer);
        return this.signature;
    }

    public String getSignKey(){
        // Before either hash method is called, or if the hash is shorter than 16 characters, the
        // key is empty.
        if(!TextUtils.isEmpty(this.signature) && this.signature.length() >= 16){
            return this.signature.substring(0,16);
        }else{
            return "";
        }
    }
}
