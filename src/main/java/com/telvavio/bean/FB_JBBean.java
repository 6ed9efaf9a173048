/*
 * Only state and msg are parsed; any other reply keys are ignored.
 */
package com.telvavio.bean;

// Reply of home/add_report.
public class FB_JBBean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
