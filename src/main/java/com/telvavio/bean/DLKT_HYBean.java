/*
 * Status-only reply: callers read state and msg, nothing else.
 */
package com.telvavio.bean;

// Reply of home/open_vip.
public class DLKT_HYBean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
