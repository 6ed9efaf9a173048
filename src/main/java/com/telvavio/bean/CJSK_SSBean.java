/*
 * Holds a list of rows, each with phone, tel, comp, address, key1 and key2 strings. The fields
 * have no setters, so they are filled from the JSON by field name, and any key the reply omits
 * stays null.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of system/search_bysouke, system/search_bycity, system/industry_data.
public class CJSK_SSBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String phone;
        private String key1;
        private String tel;
        private String key2;
        private String comp;
        private String address;

        public String getPhone() { return phone; }
        public String getKey1() { return key1; }
        public String getTel() { return tel; }
        public String getKey2() { return key2; }
        public String getComp() { return comp; }
        public String getAddress() { return address; }
    }
}
