/*
 * Two strings only, state and msg, filled from the reply.
 */
package com.telvavio.bean;

// Reply of wx/upload_wxuser.
public class SC_GRMPbean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
