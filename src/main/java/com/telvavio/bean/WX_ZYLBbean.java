/*
 * data is a flat list of strings, not objects, so each entry is a single value.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of wx/wx_industry.
public class WX_ZYLBbean {
    private String state;
    private String msg;
    private List<String> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<String> getData() { return data; }
}
