/*
 * Status-only: state and msg are all that is parsed.
 */
package com.telvavio.bean;

// Reply of system/data_bymap.
public class SC_SS_JGBean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
