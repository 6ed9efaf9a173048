/*
 * Holds state and msg; every other reply key is dropped.
 */
package com.telvavio.bean;

// Reply of home/apply_self.
public class SQ_SHUJUBean {
    private String state;
    private String msg;

    public String getState() { return state; }
    public String getMsg() { return msg; }
}
