/*
 * Carries no payload; state and msg are its only content.
 */
package com.telvavio.bean;

// Reply of supply/push_supply.
public class FB_GXbean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
