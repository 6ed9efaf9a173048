/*
 * Holds a list of categories, each with an id, a type int and a name. getData returns the list as
 * parsed, or null when the reply carries none.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of supply/supply_types.
public class GX_LBBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private int type;
        private String name;

        public int getId() { return id; }
        public int getType() { return type; }
        public String getName() { return name; }
    }
}
