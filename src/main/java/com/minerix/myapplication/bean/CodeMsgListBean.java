/*
 * Wraps a single list of CodeMsgBean entries in the field Program_Msg_Code. The getter and setter
 * pass the list reference through without copying.
 */
package com.minerix.myapplication.bean;

import java.util.List;

public class CodeMsgListBean {
    public List<CodeMsgBean> Program_Msg_Code;

    public List<CodeMsgBean> getProgram_Msg_Code() {
        return Program_Msg_Code;
    }

    public void setProgram_Msg_Code(List<CodeMsgBean> program_Msg_Code) {
        Program_Msg_Code = program_Msg_Code;
    }
}
