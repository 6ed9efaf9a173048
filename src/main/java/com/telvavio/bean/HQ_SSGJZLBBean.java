/*
 * Holds a list of keyword entries, each with a text_id int and a keywords string. A missing
 * text_id reads as 0, and missing keywords read as null.
 */
package com.telvavio.bean;

import java.util.List;

// Reply of system/text_list.
public class HQ_SSGJZLBBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() { return state; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int text_id;
        private String keywords;

        public int getText_id() { return text_id; }
        public String getKeywords() { return keywords; }
    }
}
