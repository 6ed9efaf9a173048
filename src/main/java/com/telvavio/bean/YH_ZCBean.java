/*
 * Two strings, state and msg, make up the whole reply.
 */
package com.telvavio.bean;

// Reply of home/user_reg.
public class YH_ZCBean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
