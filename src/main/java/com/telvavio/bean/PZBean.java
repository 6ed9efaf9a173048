package com.telvavio.bean;

import java.util.List;

// Reply of home/get_conf2: values in the order of the requested keys.
public class PZBean {
    private String state;
    private String msg;
    /**
     * Null, not empty, when the reply has no data; check it before indexing.
     */
    private List<String> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<String> getData() { return data; }
}
