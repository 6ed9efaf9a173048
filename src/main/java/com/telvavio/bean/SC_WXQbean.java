/*
 * Carries no payload beyond the state and msg strings.
 */
package com.telvavio.bean;

// Reply of wx/upload_wxqun.
public class SC_WXQbean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
