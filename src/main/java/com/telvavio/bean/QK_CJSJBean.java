/*
 * No data field; state and msg describe the whole outcome.
 */
package com.telvavio.bean;

// Reply of system/clear_record.
public class QK_CJSJBean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
