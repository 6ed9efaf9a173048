/*
 * Status-only reply; state and msg are its sole fields.
 */
package com.telvavio.bean;

// Reply of user/add_templat.
public class XZ_DXMBBean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
