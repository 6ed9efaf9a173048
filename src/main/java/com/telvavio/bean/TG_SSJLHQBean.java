/*
 * Holds a list of rows with phone, comp, address and tel strings. Each is filled by matching its
 * field name to a reply key, and stays null when that key is absent.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of system/record_list.
public class TG_SSJLHQBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String phone;
        private String comp;
        private String address;
        private String tel;

        public String getPhone() { return phone; }
        public String getComp() { return comp; }
        public String getAddress() { return address; }
        public String getTel() { return tel; }
    }
}
