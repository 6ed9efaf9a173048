/*
 * Status-only reply, read through getState and getMsg alone.
 */
package com.telvavio.bean;

// Reply of user/apply_take.
public class SQ_TXBean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
