/*
 * Status-only reply; only state and msg are read from it.
 */
package com.telvavio.bean;

// Reply of order/is_share_code.
public class PD_YQMBean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
