/*
 * No payload; only state and msg are parsed.
 */
package com.telvavio.bean;

// Reply of home/get_phone_code.
public class YZMbean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
