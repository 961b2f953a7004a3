/*
 * Maps the fields of a login response from JSON with Gson. @SerializedName links each JSON key,
 * such as "auid_name", to a camelCase field. Fields without the annotation are matched by their
 * own Java names. The getters and setters only read and write the public fields, with no checks.
 */
package com.minerix.myapplication.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录后返回的数据--集合
 */
public class LoginDataBean {

    public String getPowerKey() {
        return powerKey;
    }

    public void setPowerKey(String powerKey) {
        this.powerKey = powerKey;
    }

    /**
     * The JSON key must be exactly "powerkey" in lower case, because Gson matching is
     * case-sensitive. A key spelled "powerKey" would leave this field null.
     */
    @SerializedName("powerkey")
    public String powerKey;
    /**
     * 登录ID
     */
    @SerializedName("login_id")
    public String loginId;
    /**
     * 用户ID
     */
    @SerializedName("userid")
    public String userId;
    /**
     * 性别
     */
    @SerializedName("auid_sex")
    public String auidSex;
    /**
     * 姓名
     */
    @SerializedName("auid_name")
    public String auidName;
    /**
     * 备注
     */
    @SerializedName("auid_signature")
    public String auidSignature;
    /**
     * 头像地址
     */
    @SerializedName("auid_face")
    public String auidFace;
    /**
     * 地址
     */
    @SerializedName("auid_position")
    public String auidPosition;
    /**
     * 邮箱
     */
    public String aui_email;
    public String carModelID;
    public String carModelName;
    //手势密码
    public String gesture_pwd;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuidSex() {
        return auidSex;
    }

    public void setAuidSex(String auidSex) {
        this.auidSex = auidSex;
    }

    public String getAuidName() {
        return auidName;
    }

    public void setAuidName(String auidName) {
        this.auidName = auidName;
    }

    public String getAuidSignature() {
        return auidSignature;
    }

    public void setAuidSignature(String auidSignature) {
        this.auidSignature = auidSignature;
    }

    public String getAuidFace() {
        return auidFace;
    }

    public void setAuidFace(String auidFace) {
        this.auidFace = auidFace;
    }

    public String getAuidPosition() {
        return auidPosition;
    }

    public void setAuidPosition(String auidPosition) {
        this.auidPosition = auidPosition;
    }

    /**
     * The aui_email field keeps its snake_case name in both the field and its accessors. It
     * therefore maps to the JSON key "aui_email" by default.
     */
    public String getAui_email() {
        return aui_email;
    }

    public void setAui_email(String aui_email) {
        this.aui_email = aui_email;
    }

    public String getCarModelID() {
        return carModelID;
    }

    public void setCarModelID(String carModelID) {
        this.carModelID = carModelID;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }


    /**
     * The gesture password is stored and returned as the plain string that was received. No checks
     * are done here.
     */
    public String getGesture_pwd() {
        return gesture_pwd;
    }

    public void setGesture_pwd(String gesture_pwd) {
        this.gesture_pwd = gesture_pwd;
    }


}
