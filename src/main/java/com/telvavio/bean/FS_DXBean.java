/*
 * Two-string reply with no data field; either string may be null.
 */
package com.telvavio.bean;

// Reply of user/send_sms.
public class FS_DXBean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
