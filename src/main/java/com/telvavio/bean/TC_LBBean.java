/*
 * Holds a list of items, each with an id, a name, price as a float, months as an int and a vip
 * string. Numbers the reply omits read as 0, and strings it omits read as null.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of order/goods_list.
public class TC_LBBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;
        private float price;
        private int months;
        private String vip;

        public int getId() { return id; }
        public String getName() { return name; }
        public float getPrice() { return price; }
        public int getMonths() { return months; }
        public String getVip() { return vip; }
    }
}
