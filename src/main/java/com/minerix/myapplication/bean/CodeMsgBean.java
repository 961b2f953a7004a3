/*
 * Pairs a code string with two message strings, cn_msg and en_msg. The three-argument constructor
 * takes code first, which differs from the order the fields are declared in.
 */
package com.minerix.myapplication.bean;

public class CodeMsgBean {
    public String cn_msg;
    public String code;
    public String en_msg;

    public CodeMsgBean(String code,String cn_msg, String en_msg) {
        this.code = code;
        this.cn_msg = cn_msg;
        this.en_msg = en_msg;
    }

    /**
     * Leaves all three fields null.
     */
    public CodeMsgBean() {
    }

    public String getCn_msg() {
        return cn_msg;
    }

    public String getCode() {
        return code;
    }

    public String getEn_msg() {
        return en_msg;
    }

    public void setCn_msg(String cn_msg) {
        this.cn_msg = cn_msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEn_msg(String en_msg) {
        this.en_msg = en_msg;
    }

}
