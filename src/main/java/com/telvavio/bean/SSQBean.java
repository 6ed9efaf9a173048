/*
 * Holds a list of id and name pairs. getData returns null rather than an empty list when the reply
 * has no data.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of home/getAreaList.
public class SSQBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
