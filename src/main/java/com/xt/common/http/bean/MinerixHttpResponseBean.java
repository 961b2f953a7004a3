/*
 * Holds the reply envelope: status, codes and type as strings, msg as any Object, and the payload
 * kept as an unparsed Gson JsonElement so it can be read into a typed result later.
 */
package com.xt.common.http.bean;

import com.google.gson.JsonElement;

/**
 * The envelope of every server answer.
 */
public class MinerixHttpResponseBean {
    public String type;
    public String status;
    public String errcode;
    public String returnData;
    public String msgcode;
    /**
     * Typed Object so a string, number or nested JSON value can all be held.
     */
    public Object msg;
    public JsonElement data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    /**
     * returnData has a setter but no getter; read the public field directly.
     */
    public void setReturnData(String returnData) {
        this.returnData = returnData;
    }

    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
        this.msgcode = msgcode;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
