/*
 * data is a bare list of strings rather than objects, so each entry is one value as sent.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of user/prefix_list, user/phone_list.
public class HD_QZBean {
    private String state;
    private String msg;
    private List<String> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<String> getData() { return data; }
}
